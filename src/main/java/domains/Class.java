package domains;

/**
 * A class (taxonomic class) of the concept.
 */
public class Class extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Class(String wid, String name) {
		// The System 1 distance matches classes by name only, never by wid.
		super(wid, name);
	}
}
