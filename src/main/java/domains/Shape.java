package domains;

/**
 * A shape of the concept or of one of its parts.
 */
public class Shape extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Shape(String wid, String name) {
		// The System 1 distance matches shapes by name only.
		super(wid, name);
	}
}
