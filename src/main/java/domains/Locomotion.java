package domains;

/**
 * How the concept moves: the type of movement and its speed.
 */
public class Locomotion extends Feature {

	/**
	 * The parser truncates movement to int and gives 0 when the attribute is absent.
	 */
	private int movement;
	private float speed;

	/**
	 * Creates a locomotion with no wid, no name and no values.
	 */
	public Locomotion() {
		// Until setName is called, this locomotion never matches by name.
		super(null, null);
	}

	/** @return the type of movement */
	public int getMovement() {
		return movement;
	}

	/** @param movement the type of movement */
	public void setMovement(int movement) {
		this.movement = movement;
	}

	/** @return the speed */
	public float getSpeed() {
		return speed;
	}

	/** @param speed the speed */
	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
