package domains;

/**
 * A family of the concept.
 */
public class Family extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Family(String wid, String name) {
		// The System 1 distance matches families by name only.
		super(wid, name);
	}
}
