package integration;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import util.ConfigIntegration;

/**
 * A stand-in for the ACT-R host, which is not shipped: it does with
 * SystemController what the ACT-R model does. It reads the request chunk of
 * the generated model file, asks System 1 for the nearest representation and
 * System 2 for its concept, then prints the representations and the concepts.
 */
public class ACTRHostExample {

	/**
	 * @param args
	 *            the wids that System 1 must not retrieve
	 * @throws Exception
	 *             if the model file cannot be read or a retrieval fails
	 */
	public static void main(String[] args) throws Exception {
		String model = new String(Files.readAllBytes(Paths
				.get(ConfigIntegration.getNewModelPath())), "UTF-8");
		// The chunk runs from its opening parenthesis to the first ')' after it, so it must hold
		// no nested parenthesis. If the name is absent, indexOf gives -1 and substring throws.
		int start = model.indexOf("(" + ACTRPreprocessor.REQUEST_INSTANCE_NAME);
		String requestChunk = model.substring(start,
				model.indexOf(")", start) + 1);

		ChunkConverter converter = new ChunkConverter();
		SystemController controller = new SystemController();
		// The arguments become the exclusion list. With none, nothing is excluded.
		HashMap<String, String> s1Answer = controller.S1Retrieval(
				converter.chunkStringToHashMap(requestChunk),
				new ArrayList<String>(Arrays.asList(args)));
		System.out.println("### S1 answer ###");
		System.out.println(s1Answer);
		// A null S1 answer skips S2. The two lists below are printed either way.
		if (s1Answer != null) {
			HashMap<String, String> s2Answer = controller.S2Retrieval(s1Answer);
			System.out.println("### S2 answer ###");
			System.out.println(s2Answer);
		}
		System.out.println("### Representations in S1 ###");
		System.out.println(controller.getAllRepresentations());
		System.out.println("### Concepts in S2 ###");
		System.out.println(controller.getAllAbstractConcepts());
	}
}
