package domains;

/**
 * A product of the concept.
 */
public class Product extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public Product(String wid, String name) {
		// The System 1 distance matches products by name only.
		super(wid, name);
	}
}
