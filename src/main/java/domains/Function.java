package domains;

/**
 * A function of the concept.
 */
public class Function extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Function(String wid, String name) {
		// The System 1 distance matches functions by name only.
		super(wid, name);
	}
}
