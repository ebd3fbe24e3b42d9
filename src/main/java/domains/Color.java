package domains;

/**
 * A colour, as a point of the CIELab colour space.
 */
public class Color extends Feature {

	/**
	 * A gap between two colours is divided by 100 and capped at 1 in the System 1 distance.
	 */
	private float l;
	private float a;
	private float b;

	/**
	 * @param wid
	 *            the world state id
	 * @param name
	 *            the name of the colour
	 * @param l
	 *            the lightness
	 * @param a
	 *            the green-red coordinate
	 * @param b
	 *            the blue-yellow coordinate
	 */
	public Color(String wid, String name, float l, float a, float b) {
		// The name is kept only for display and extraction. Colours are compared by these
		// coordinates.
		super(wid, name);
		this.l = l;
		this.a = a;
		this.b = b;
	}

	/**
	 * @return the lightness
	 */
	public float getL() {
		return l;
	}

	/**
	 * @return the green-red coordinate
	 */
	public float getA() {
		return a;
	}

	/**
	 * @return the blue-yellow coordinate
	 */
	public float getB() {
		return b;
	}
}
