package main;

/**
 * A concept of System 2: the wid and the name shared by its representations
 * in System 1.
 */
public class Concept {

	/**
	 * Both come from the first representation with this wid. checkS2Concept matches on conceptID
	 * only.
	 */
	private String conceptID;
	private String conceptName;

	/**
	 * @param conceptID
	 *            the world state id of the concept
	 * @param conceptName
	 *            the name of the concept
	 */
	public Concept(String conceptID, String conceptName) {
		this.conceptID = conceptID;
		this.conceptName = conceptName;
	}

	/**
	 * @return the world state id of the concept
	 */
	public String getConceptID() {
		return conceptID;
	}

	/**
	 * @return the name of the concept
	 */
	public String getConceptName() {
		return conceptName;
	}
}
