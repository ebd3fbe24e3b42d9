/*
 * Checks SystemController's two retrieval stages against the data it holds after default
 * construction: S1Retrieval picks the nearest stored representation for a request chunk, skipping
 * excluded wids, and S2Retrieval turns that result into an abstract concept or clears its
 * identity. Each request is built by ChunkConverter from a chunk string.
 */
package integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class SystemControllerTest {

	private SystemController controller = new SystemController();
	private ChunkConverter converter = new ChunkConverter();

	/**
	 * Wraps the slots in a request chunk with nil wid and name, and passes the given wids as the
	 * exclusion list; with none given, nothing is excluded.
	 */
	private HashMap<String, String> s1(String slots, String... excludedIds)
			throws Exception {
		return controller.S1Retrieval(
				converter.chunkStringToHashMap("(request isa instance wid nil name nil "
						+ slots + ")"),
				new ArrayList<String>(Arrays.asList(excludedIds)));
	}

	@Test
	public void s1RetrievesTheNearestRepresentationNotExcluded()
			throws Exception {
		String yellowInSavanna = "color_1_wid yellow color_1_name yellow color_1_l 85 color_1_a 5 color_1_b 75"
				+ " location_1_wid savanna location_1_name savanna";
		HashMap<String, String> first = s1(yellowInSavanna);
		assertEquals("w_lion", first.get("wid"));
		assertEquals("exemplar", first.get("isa"));
		// the canary is as yellow, but the zebra shares the savanna
		assertEquals("w_zebra", s1(yellowInSavanna, "w_lion").get("wid"));
		// With all four animals excluded, S1 returns null rather than an empty map.
		assertNull(s1(yellowInSavanna, "w_lion", "w_zebra", "w_canary", "w_cow"));
	}

	@Test
	public void s1WeighsTheNearestColourAndTheSize() throws Exception {
		// the zebra's second colour is white
		assertEquals("w_zebra",
				s1("color_1_wid white color_1_name white color_1_l 95 color_1_a 0 color_1_b 0")
						.get("wid"));
		assertEquals("w_canary", s1("size_x 0.1 size_y 0.1 size_z 0.1")
				.get("wid"));
	}

	@Test
	public void s2ReturnsTheConceptOrClearsTheChunk() throws Exception {
		HashMap<String, String> concept = controller.S2Retrieval(s1(
				"class_1_wid mammal class_1_name mammal"));
		assertEquals("w_lion", concept.get("wid"));
		assertEquals("lion", concept.get("name"));

		HashMap<String, String> canary = s1("class_1_wid bird class_1_name bird");
		// The canary has no concept, so S2 returns the chunk with wid and name cleared but its
		// other slots, such as the class name, kept.
		HashMap<String, String> cleared = controller.S2Retrieval(canary);
		assertNull(cleared.get("wid"));
		assertNull(cleared.get("name"));
		assertEquals("bird", cleared.get("class_1_name"));
	}

	@Test
	public void s2HoldsTheConceptsThatReachTheThreshold() {
		ArrayList<String> wids = new ArrayList<String>();
		for (HashMap<String, String> concept : controller.getAllAbstractConcepts()) {
			assertEquals("concept", concept.get("isa"));
			wids.add(concept.get("wid"));
		}
		// Compares lists, so the order of returned concepts is asserted as well as their
		// membership.
		assertEquals(Arrays.asList("w_lion", "w_zebra"), wids);
	}
}
