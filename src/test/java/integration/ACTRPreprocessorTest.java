/*
 * Tests ACTRPreprocessor.generateModel, which takes a text stimulus, a model template path and an
 * output path and writes a model file. One test overwrites the instance file at
 * ACTRPreprocessor.instanceFilePath, so the file's bytes are read before each test and written
 * back after it. Each test writes to its own temporary model file, which is deleted afterwards.
 */
package integration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ACTRPreprocessorTest {

	/**
	 * The instance file's bytes as they were before the test, written back by restoreInstanceFile.
	 */
	private byte[] shippedInstance;
	private File model;

	@Before
	public void saveInstanceFile() throws Exception {
		shippedInstance = Files.readAllBytes(Paths
				.get(ACTRPreprocessor.instanceFilePath));
		model = File.createTempFile("model", ".lisp");
	}

	@After
	public void restoreInstanceFile() throws Exception {
		// Runs even when a test fails, so a broken instance file never reaches the next test.
		Files.write(Paths.get(ACTRPreprocessor.instanceFilePath),
				shippedInstance);
		model.delete();
	}

	@Test
	public void textFeaturesReplaceTheMarkerInTheModel() throws Exception {
		new ACTRPreprocessor().generateModel(
				"A Yellow animal of the savanna with black stripes, far from cages",
				ACTRPreprocessor.modelTemplatePath, model.getPath());

		String text = new String(Files.readAllBytes(model.toPath()), "UTF-8");
		assertFalse(text.contains(ACTRPreprocessor.REQUEST_CHUNK_MARKER));
		String chunk = text.substring(text.indexOf("(add-dm"));
		// The request chunk must follow add-dm straight after a newline, with wid and name both
		// nil.
		assertTrue(chunk.startsWith("(add-dm\n("
				+ ACTRPreprocessor.REQUEST_INSTANCE_NAME
				+ " isa instance wid nil name nil"));
		assertTrue(chunk.contains(" color_1_name yellow color_1_l 85.0"));
		assertTrue(chunk.contains(" color_2_name black "));
		assertTrue(chunk.contains(" location_1_name savanna "));
		assertTrue(chunk.contains(" haspart_1_name black_stripes "));
		// each kind and name once, whole words only
		assertFalse(chunk.contains("color_3"));
		// Only cages stands in the text, so cage inside that longer word must not match.
		assertFalse(chunk.contains("cage"));
	}

	@Test(expected = Exception.class)
	public void instanceFileBreakingTheSchemaFails() throws Exception {
		// Writes an element named colour rather than color, so the instance file no longer meets
		// the schema and generateModel is expected to throw.
		Files.write(Paths.get(ACTRPreprocessor.instanceFilePath),
				"<instances><instance><colour name=\"red\"/></instance></instances>"
						.getBytes("UTF-8"));
		new ACTRPreprocessor().generateModel(null,
				ACTRPreprocessor.modelTemplatePath, model.getPath());
	}
}
