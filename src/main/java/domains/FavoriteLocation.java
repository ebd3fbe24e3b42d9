package domains;

/**
 * A favourite place within a location.
 */
public class FavoriteLocation extends Feature {

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name
	 */
	public FavoriteLocation(String wid, String name) {
		// The System 1 distance never compares favourite places.
		super(wid, name);
	}
}
