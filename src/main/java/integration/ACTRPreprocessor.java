package integration;

import ie.InformationExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import main.Instance;
import main.KnowledgeType;

import util.ConfigIntegration;
import util.InstanceParser;

/**
 * Java interface that prepares the text information for the ACT-R model.
 *
 */
public class ACTRPreprocessor {

	/**
	 * Read once when the class loads. A missing property makes ConfigIntegration throw, so class
	 * initialization fails before main runs.
	 */
	public static String instanceSchemaFilePath = ConfigIntegration
			.getInstanceSchemaFilePath();
	public static String instanceFilePath = ConfigIntegration
			.getInstanceFilePath();
	public static String modelTemplatePath = ConfigIntegration
			.getModelTemplatePath();
	public static String newModelPath = ConfigIntegration.getNewModelPath();

	public static String REQUEST_CHUNK_MARKER = "*INSERT_REQUEST_CHUNK_HERE*";
	public static String REQUEST_INSTANCE_NAME = "requestchunk_0";

	/**
	 * Null until a conversion succeeds. It is reset at the start of every generateModel call.
	 */
	private String lastChunk = null;

	/**
	 * Run the main to extract the stimulus that must be used as the model
	 * request, convert the information into ACT-R chunks and integrate in the
	 * model file
	 *
	 * @param args
	 * @throws IOException
	 *             in case of errors related to the model generation
	 * @throws Exception
	 */
	public static void main(String[] args) throws IOException, Exception {

		String textualStimulus = null;

		// Read input parameters
		if (args.length > 0)
			try {
				textualStimulus = args[0];
			} catch (Exception e) {
				e.printStackTrace();
			}

		ACTRPreprocessor preprocessor = new ACTRPreprocessor();
		try {
			// With no argument, textualStimulus stays null, so extraction is skipped and the
			// instance file is converted as it stands.
			preprocessor.generateModel(textualStimulus, modelTemplatePath,
					newModelPath);
			System.out.println("The new model file was generated in: ");
			System.out.println(newModelPath);
		} catch (Exception e) {
			// Any failure is reported the same way. If the chunk was already built, it is still
			// printed below.
			System.out
					.println("Automatic model generation failed. Check your configuration file.");
		}

		if (preprocessor.getLastGeneratedChunk() != null) {
			System.out
					.println("The generated chunk is the following, you can also copy it directly into your model file.");
			System.out.println(preprocessor.getLastGeneratedChunk());
		}
	}

	/**
	 * Execute the extraction from natural language of the stimulus, the
	 * conversion into ACT-R chunks and the integration in the model file.
	 *
	 * @param inputText
	 *            the text stimulus; if it is not null, its information is
	 *            extracted before the instance file is parsed
	 * @param modelTemplateFilePath
	 *            the model template file that contains, among the others, a
	 *            point (REQUEST_CHUNK_MARKER) where the stimulus chunk must be
	 *            added
	 * @param newModelFilePath
	 *            the new (generated) model file.
	 * @throws FileNotFoundException
	 *             is the model file is missing
	 * @throws IOException
	 *             in case of IO failures
	 * @throws Exception
	 *             if the instance file or the instance schema are missing.
	 */
	public void generateModel(String inputText, String modelTemplateFilePath,
			String newModelFilePath) throws FileNotFoundException,
			IOException, Exception {

		// reset lastChunk
		lastChunk = null;

		// Extract the information from the input text, if any
		if (inputText != null)
			InformationExtractor.parseInformations(inputText);

		// Load instance file path and schema file path, parse and create
		// instance objects
		InstanceParser ip = new InstanceParser(instanceFilePath,
				instanceSchemaFilePath, KnowledgeType.INSTANCE);
		// Only the first parsed instance becomes the request. An empty result throws
		// IndexOutOfBoundsException.
		Instance instance = ip.run().get(0);

		// Convert into ACT-R format
		ChunkConverter cc = new ChunkConverter();
		boolean isaQuery = true;
		String requestChunks = cc.instanceToChunkString(instance,
				REQUEST_INSTANCE_NAME, isaQuery);
		// Stored before the file is written, so a write failure still leaves the chunk available
		// to the caller.
		lastChunk = requestChunks;

		// Write the file
		BufferedReader in = null;
		BufferedWriter out = null;
		try {
			in = new BufferedReader(new FileReader(new File(
					modelTemplateFilePath)));
			out = new BufferedWriter(new FileWriter(new File(newModelFilePath)));
			String line = in.readLine();
			while (line != null) {
				if (line.contains(REQUEST_CHUNK_MARKER)) {
					// String.replace substitutes every occurrence on the line, and every line
					// holding the marker gets the same chunk.
					line = line.replace(REQUEST_CHUNK_MARKER, requestChunks);
				}
				// readLine strips line terminators, so every line is written back ending in "\n",
				// whatever the template used.
				out.write(line + "\n");
				line = in.readLine();
			}
		} finally {
			// close streams
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	/**
	 * Return the last generated stimulus chunk string.
	 *
	 * @return the string or null if not available
	 */
	private String getLastGeneratedChunk() {
		return lastChunk;
	}

}
