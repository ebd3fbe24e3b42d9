package integration;

import controllers1s2.ControllerS1S2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import main.Concept;
import main.Instance;

/**
 * Interface to enable the communication between the ACT-R model and the Java
 * code. It is in charge to create the System 1 and System 2 controllers and to
 * pre-process the information extracted from the Act-R model
 */
public class SystemController {

	/**
	 * One converter and one controller serve every call made on this object.
	 */
	private ChunkConverter converter = new ChunkConverter();
	private ControllerS1S2 s1s2 = new ControllerS1S2();

	public SystemController() {
	}

	/**
	 * Interpret the input chunk and return the corresponding chunk retrieved by
	 * system 1
	 * 
	 * @param chunk
	 *            whose fields are: wid - worldstate id stimulus - string type -
	 *            classification to retrieve (a version of) color -
	 *            classification to retrieve
	 * @param excludedIds
	 *            a list of world state IDs that were already tried by the model
	 *            and thus must be not retrieved
	 * @return the id, stimulus, type and color fields of the instance retrieved
	 *         by S1
	 * @throws Exception
	 */
	public HashMap<String, String> S1Retrieval(
			HashMap<String, String> chunk, ArrayList<String> excludedIds)
			throws Exception {

		Instance requestInstance = converter.singleChunkToInstance(chunk);

		System.out.println("#### Encoded stimulus to classify ###");
		System.out.println(requestInstance);

		// excludedIds is passed on unchanged, so IDs the model has already tried are filtered by
		// the controller.
		Instance response = s1s2.getS1Concept(requestInstance, excludedIds);

		return converter.instanceToChunkMap(response, false);
	}

	/**
	 * Interpret the input chunk and return the corresponding chunk if it is
	 * found as a concept in S2
	 * 
	 * @param inputChunk
	 *            whose fields are: wid - worldstate id stimulus - string type -
	 *            classification to retrieve (a version of) color -
	 *            classification to retrieve
	 * @return the chunk of the concept if found in S2, otherwise the input
	 *         chunk with the wid and name fields set to null.
	 * @throws IOException
	 */
	public HashMap<String, String> S2Retrieval(
			HashMap<String, String> inputChunk) throws IOException {

		Instance requestInstance = converter
				.singleChunkToInstance(inputChunk);

		System.out.println("### Instance to check in S2 ###");
		System.out.println(requestInstance);

		Instance response = s1s2.checkS2Concept(requestInstance);

		// A null response means S2 holds no matching concept.
		if (response != null) {
			return converter.instanceToChunkMap(response, false);
		} else {
			// not found: clear the wid and name fields of the input chunk
			inputChunk.put("wid", null);
			inputChunk.put("name", null);
			return inputChunk;
		}

	}

	/**
	 * Extract a list of the representation instances in S1
	 * 
	 * @return the representation instances converted into chunk maps
	 */
	public ArrayList<HashMap<String, String>> getAllRepresentations() {
		ArrayList<Instance> allRep = s1s2.getAllRepresentationInstances();
		ArrayList<HashMap<String, String>> convertedRep = new ArrayList<HashMap<String, String>>();

		// One map per instance, in the order the controller returns them. An empty list yields an
		// empty result.
		for (Instance rep : allRep)
			convertedRep.add(converter.instanceToChunkMap(rep, false));

		return convertedRep;
	}

	/**
	 * Extract a list of the concepts in S2, defined as a subset of S1
	 * representation based on a certain threshold.
	 * 
	 * @return an array of
	 *         concepts represented with fields: wid - world state id, stimulus,
	 *         type, (a version of) color, count - number of occurrences,
	 *         threshold - concept threshold.
	 */
	public ArrayList<HashMap<String, String>> getAllAbstractConcepts() {
		ArrayList<Concept> allConc = s1s2.getAllConcepts();
		ArrayList<HashMap<String, String>> convertedConc = new ArrayList<HashMap<String, String>>();

		// One map per concept, in the order given by getAllConcepts.
		for (Concept concept : allConc)
			convertedConc.add(converter.conceptToChunkMap(concept));

		return convertedConc;
	}
}
