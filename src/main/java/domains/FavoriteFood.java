package domains;

/**
 * A favourite food within a feeding.
 */
public class FavoriteFood extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public FavoriteFood(String wid, String name) {
		// The System 1 distance never compares favourite foods.
		super(wid, name);
	}
}
