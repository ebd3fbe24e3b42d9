package main;

import java.util.ArrayList;

import domains.Color;
import domains.Family;
import domains.Feature;
import domains.Feeding;
import domains.Function;
import domains.Location;
import domains.Locomotion;
import domains.PartConcept;
import domains.Product;
import domains.Shape;
import domains.Size;
import domains.Symbol;

/**
 * A stimulus, an exemplar or a prototype: its wid, its name and its features
 * in every domain of the conceptual spaces.
 */
public class Instance {

	/**
	 * Null until set. ChunkConverterTest requires that an instance without it gives no chunk map.
	 */
	private KnowledgeType knowledgeType;
	/**
	 * The wid is also the concept key: representations that share it make one System 2 concept.
	 */
	private String id;
	private String name;
	/**
	 * The feature lists are never null, and the getters return them as they are, so the parser and
	 * the tests fill them by adding to the returned lists.
	 */
	private ArrayList<domains.Class> classTypes = new ArrayList<domains.Class>();
	private ArrayList<Family> families = new ArrayList<Family>();
	private ArrayList<Color> colors = new ArrayList<Color>();
	private ArrayList<Shape> shapes = new ArrayList<Shape>();
	private ArrayList<Location> locations = new ArrayList<Location>();
	private ArrayList<Feeding> feedings = new ArrayList<Feeding>();
	private ArrayList<Locomotion> locomotions = new ArrayList<Locomotion>();
	private ArrayList<PartConcept> hasParts = new ArrayList<PartConcept>();
	private ArrayList<PartConcept> partsOf = new ArrayList<PartConcept>();
	private ArrayList<Function> functions = new ArrayList<Function>();
	private ArrayList<Symbol> symbols = new ArrayList<Symbol>();
	private ArrayList<Product> products = new ArrayList<Product>();
	/**
	 * Null means no size. The System 1 distance then adds nothing for a request and 1 for a
	 * representation.
	 */
	private Size size;

	/**
	 * Creates an instance with no knowledge type, wid, name or feature.
	 */
	public Instance() {
	}

	/** @return the knowledge type */
	public KnowledgeType getKnowledgeType() {
		return knowledgeType;
	}

	/** @param knowledgeType the knowledge type */
	public void setKnowledgeType(KnowledgeType knowledgeType) {
		this.knowledgeType = knowledgeType;
	}

	/** @return the world state id */
	public String getId() {
		return id;
	}

	/** @param id the world state id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @param name the name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the classes */
	public ArrayList<domains.Class> getClassTypes() {
		return classTypes;
	}

	/** @return the families */
	public ArrayList<Family> getFamilies() {
		return families;
	}

	/** @return the colours */
	public ArrayList<Color> getColors() {
		return colors;
	}

	/** @return the shapes */
	public ArrayList<Shape> getShapes() {
		return shapes;
	}

	/** @return the locations */
	public ArrayList<Location> getLocations() {
		return locations;
	}

	/** @return the feedings */
	public ArrayList<Feeding> getFeedings() {
		return feedings;
	}

	/** @return the locomotions */
	public ArrayList<Locomotion> getLocomotions() {
		return locomotions;
	}

	/** @return the parts it has */
	public ArrayList<PartConcept> getHasParts() {
		return hasParts;
	}

	/** @return the wholes it is part of */
	public ArrayList<PartConcept> getPartsOf() {
		return partsOf;
	}

	/** @return the functions */
	public ArrayList<Function> getFunctions() {
		return functions;
	}

	/** @return what it is a symbol of */
	public ArrayList<Symbol> getSymbols() {
		return symbols;
	}

	/** @return the products */
	public ArrayList<Product> getProducts() {
		return products;
	}

	/** @return the size, or null */
	public Size getSize() {
		return size;
	}

	/** @param size the size */
	public void setSize(Size size) {
		this.size = size;
	}

	/**
	 * @return the knowledge type, wid, name and the names of the features
	 */
	@Override
	public String toString() {
		// The lists keep the field order. Size has no name, so it is printed apart, and a nameless
		// feature prints as null.
		ArrayList<Feature> features = new ArrayList<Feature>();
		features.addAll(classTypes);
		features.addAll(families);
		features.addAll(colors);
		features.addAll(shapes);
		features.addAll(locations);
		features.addAll(feedings);
		features.addAll(locomotions);
		features.addAll(hasParts);
		features.addAll(partsOf);
		features.addAll(functions);
		features.addAll(symbols);
		features.addAll(products);
		// Example: an exemplar lion with one colour, yellow, prints "EXEMPLAR wid w_lion name lion
		// features: yellow".
		String result = knowledgeType + " wid " + id + " name " + name
				+ " features:";
		for (Feature f : features)
			result += " " + f.getName();
		if (size != null)
			result += " size " + size.getX() + " " + size.getY() + " "
					+ size.getZ();
		return result;
	}
}
