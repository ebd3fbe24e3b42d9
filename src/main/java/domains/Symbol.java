package domains;

/**
 * Something the concept is a symbol of.
 */
public class Symbol extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Symbol(String wid, String name) {
		// The System 1 distance matches symbols by name only.
		super(wid, name);
	}
}
