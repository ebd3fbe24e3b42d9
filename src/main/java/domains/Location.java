package domains;

import java.util.ArrayList;

/**
 * A location where the concept lives, with its physical values and its
 * favourite places.
 */
public class Location extends Feature {

	/**
	 * Unset values stay 0, and the parser also gives 0 for a missing attribute, so 0 cannot be
	 * told apart from absent.
	 */
	private float altitude;
	private float humidity;
	private float temperature;
	private float vegetation;
	/**
	 * The parser truncates the time attribute to int, so 1.9 becomes 1.
	 */
	private int time;
	/**
	 * Never null. The parser appends favourite places to it in document order.
	 */
	private ArrayList<FavoriteLocation> favoriteLocations = new ArrayList<FavoriteLocation>();

	/**
	 * Creates a location with no wid, no name and no values.
	 */
	public Location() {
		// Until setName is called, this location counts as missing in every System 1 distance.
		super(null, null);
	}

	/** @return the altitude */
	public float getAltitude() {
		return altitude;
	}

	/** @param altitude the altitude */
	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	/** @return the humidity */
	public float getHumidity() {
		return humidity;
	}

	/** @param humidity the humidity */
	public void setHumidity(float humidity) {
		this.humidity = humidity;
	}

	/** @return the temperature */
	public float getTemperature() {
		return temperature;
	}

	/** @param temperature the temperature */
	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	/** @return the vegetation */
	public float getVegetation() {
		return vegetation;
	}

	/** @param vegetation the vegetation */
	public void setVegetation(float vegetation) {
		this.vegetation = vegetation;
	}

	/** @return the time of the day */
	public int getTime() {
		return time;
	}

	/** @param time the time of the day */
	public void setTime(int time) {
		this.time = time;
	}

	/** @return the favourite places within this location */
	public ArrayList<FavoriteLocation> getFavoriteLocations() {
		return favoriteLocations;
	}
}
