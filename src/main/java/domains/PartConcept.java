package domains;

import java.util.ArrayList;

/**
 * A part that the concept has, or a whole that the concept is part of, with
 * its number, shapes, colours and size.
 */
public class PartConcept extends Feature {

	/**
	 * Read from the number attribute, truncated to int, and 0 when the attribute is absent.
	 */
	private int number;
	/**
	 * Never null. The System 1 distance compares a part by its name only, never by these shapes,
	 * colours or size.
	 */
	private ArrayList<Shape> shapes = new ArrayList<Shape>();
	private ArrayList<Color> colors = new ArrayList<Color>();
	/**
	 * Null when the part has no size child. When there are several, the last one read wins.
	 */
	private Size size;

	/**
	 * Creates a part with no wid, no name and no values.
	 */
	public PartConcept() {
		super(null, null);
	}

	/** @return how many of this part there are */
	public int getNumber() {
		return number;
	}

	/** @param number how many of this part there are */
	public void setNumber(int number) {
		this.number = number;
	}

	/** @return the shapes of the part */
	public ArrayList<Shape> getShapes() {
		return shapes;
	}

	/** @return the colours of the part */
	public ArrayList<Color> getColors() {
		return colors;
	}

	/** @return the size of the part, or null */
	public Size getSize() {
		return size;
	}

	/** @param size the size of the part */
	public void setSize(Size size) {
		this.size = size;
	}
}
