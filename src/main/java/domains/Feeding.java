package domains;

import java.util.ArrayList;

/**
 * How the concept feeds: the type and quantity of its food and its favourite
 * foods.
 */
public class Feeding extends Feature {

	private int foodType;
	private float foodQuantity;
	/**
	 * Never null. The parser appends to the list this getter returns.
	 */
	private ArrayList<FavoriteFood> favoriteFoods = new ArrayList<FavoriteFood>();

	/**
	 * Creates a feeding with no wid, no name and no values.
	 */
	public Feeding() {
		// The parser sets the wid and the name afterwards. Until then this feeding can never match
		// by name.
		super(null, null);
	}

	/** @return the type of food */
	public int getFoodType() {
		return foodType;
	}

	/** @param foodType the type of food */
	public void setFoodType(int foodType) {
		this.foodType = foodType;
	}

	/** @return the quantity of food */
	public float getFoodQuantity() {
		return foodQuantity;
	}

	/** @param foodQuantity the quantity of food */
	public void setFoodQuantity(float foodQuantity) {
		this.foodQuantity = foodQuantity;
	}

	/** @return the favourite foods */
	public ArrayList<FavoriteFood> getFavoriteFoods() {
		return favoriteFoods;
	}
}
