package domains;

/**
 * Base of the domain values: the world state id (wid) and the name that a
 * feature of a conceptual space domain is known by.
 */
public class Feature {

	/**
	 * Either may be null. Size and the no-argument features start with both null.
	 */
	private String wid;
	private String name;

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name of the feature
	 */
	public Feature(String wid, String name) {
		// The System 1 distance matches features by name alone and never reads the wid.
		this.wid = wid;
		this.name = name;
	}

	/**
	 * @return the world state id
	 */
	public String getId() {
		return wid;
	}

	/**
	 * @param wid
	 *            the world state id
	 */
	public void setId(String wid) {
		this.wid = wid;
	}

	/**
	 * @return the name of the feature
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name of the feature
	 */
	public void setName(String name) {
		this.name = name;
	}
}
