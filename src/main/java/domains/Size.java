package domains;

/**
 * A size, as a point of the three dimensional size space. It has no wid and
 * no name of its own.
 */
public class Size extends Feature {

	/**
	 * The System 1 distance takes the Euclidean gap between two sizes, capped at 1. (0,0,0) to
	 * (0.3,0.4,0) gives 0.5.
	 */
	private double x;
	private double y;
	private double z;

	/**
	 * @param x
	 *            the first dimension
	 * @param y
	 *            the second dimension
	 * @param z
	 *            the third dimension
	 */
	public Size(double x, double y, double z) {
		// With no name, a size never takes part in name matching.
		super(null, null);
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * @return the first dimension
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return the second dimension
	 */
	public double getY() {
		return y;
	}

	/**
	 * @return the third dimension
	 */
	public double getZ() {
		return z;
	}
}
