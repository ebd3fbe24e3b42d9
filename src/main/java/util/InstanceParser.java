package util;

import java.io.File;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import main.Instance;
import main.KnowledgeType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import domains.Color;
import domains.FavoriteFood;
import domains.FavoriteLocation;
import domains.Family;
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
 * Reads the instances of one knowledge type from an instance file, checked
 * against the instance XML schema.
 */
public class InstanceParser {

	private String filePath;
	private String schemaFilePath;
	private KnowledgeType type;

	/**
	 * @param filePath
	 *            the instance file
	 * @param schemaFilePath
	 *            the instance XML schema file
	 * @param type
	 *            the knowledge type of the elements to read
	 */
	public InstanceParser(String filePath, String schemaFilePath,
			KnowledgeType type) {
		this.filePath = filePath;
		this.schemaFilePath = schemaFilePath;
		this.type = type;
	}

	/**
	 * Validate the file against the schema and read its elements of the
	 * knowledge type.
	 * 
	 * @return an Instance for each element of the knowledge type, in document
	 *         order
	 * @throws Exception
	 *             if the file or the schema are missing, or the file breaks
	 *             the schema
	 */
	public ArrayList<Instance> run() throws Exception {
		// Validation runs first, so a file that breaks the schema throws before any instance is
		// built. The file is then read a second time for parsing.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(new File(schemaFilePath)).newValidator()
				.validate(new StreamSource(new File(filePath)));
		Element root = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(new File(filePath))
				.getDocumentElement();

		ArrayList<Instance> result = new ArrayList<Instance>();
		for (Element e : children(root)) {
			// The tag must equal the lower-cased enum name exactly, so EXEMPLAR reads exemplar
			// elements. Other children of the root are skipped.
			if (e.getTagName().equals(type.name().toLowerCase())) {
				Instance inst = new Instance();
				inst.setKnowledgeType(type);
				// A missing wid or name attribute gives null, not an empty string.
				inst.setId(text(e, "wid"));
				inst.setName(text(e, "name"));
				for (Element f : children(e))
					addFeature(inst, f);
				result.add(inst);
			}
		}
		return result;
	}

	/**
	 * Tags are compared exactly and with case. Any tag not listed reaches the last branch and is
	 * stored as a partof.
	 */
	private void addFeature(Instance inst, Element f) {
		String tag = f.getTagName();
		String wid = text(f, "wid");
		String name = text(f, "name");
		// A later size replaces an earlier one, while every other feature is appended.
		if (tag.equals("class"))
			inst.getClassTypes().add(new domains.Class(wid, name));
		else if (tag.equals("family"))
			inst.getFamilies().add(new Family(wid, name));
		else if (tag.equals("shape"))
			inst.getShapes().add(new Shape(wid, name));
		else if (tag.equals("function"))
			inst.getFunctions().add(new Function(wid, name));
		else if (tag.equals("symbol"))
			inst.getSymbols().add(new Symbol(wid, name));
		else if (tag.equals("product"))
			inst.getProducts().add(new Product(wid, name));
		else if (tag.equals("color"))
			inst.getColors().add(color(f));
		else if (tag.equals("size"))
			inst.setSize(size(f));
		else if (tag.equals("location")) {
			Location l = new Location();
			l.setId(wid);
			l.setName(name);
			// A missing numeric attribute reads as 0. A non-numeric one makes Double.parseDouble
			// throw NumberFormatException.
			l.setAltitude((float) number(f, "altitude"));
			l.setHumidity((float) number(f, "humidity"));
			l.setTemperature((float) number(f, "temperature"));
			l.setTime((int) number(f, "time"));
			l.setVegetation((float) number(f, "vegetation"));
			// Every element child is taken as a favourite place, whatever its tag.
			for (Element fav : children(f))
				l.getFavoriteLocations().add(
						new FavoriteLocation(text(fav, "wid"), text(fav, "name")));
			inst.getLocations().add(l);
		} else if (tag.equals("feeding")) {
			Feeding fe = new Feeding();
			fe.setId(wid);
			fe.setName(name);
			fe.setFoodQuantity((float) number(f, "quantity"));
			fe.setFoodType((int) number(f, "foodType"));
			for (Element fav : children(f))
				fe.getFavoriteFoods().add(
						new FavoriteFood(text(fav, "wid"), text(fav, "name")));
			inst.getFeedings().add(fe);
		} else if (tag.equals("locomotion")) {
			Locomotion lo = new Locomotion();
			lo.setId(wid);
			lo.setName(name);
			lo.setMovement((int) number(f, "movement"));
			lo.setSpeed((float) number(f, "speed"));
			inst.getLocomotions().add(lo);
		} else {
			// haspart or partof
			PartConcept pc = new PartConcept();
			pc.setId(wid);
			pc.setName(name);
			pc.setNumber((int) number(f, "number"));
			// Any child that is not a shape or a color is read as a size, and the last such child
			// wins.
			for (Element p : children(f)) {
				if (p.getTagName().equals("shape"))
					pc.getShapes().add(
							new Shape(text(p, "wid"), text(p, "name")));
				else if (p.getTagName().equals("color"))
					pc.getColors().add(color(p));
				else
					pc.setSize(size(p));
			}
			// Only the exact tag haspart goes to hasParts. Everything else that reaches here goes
			// to partsOf.
			if (tag.equals("haspart"))
				inst.getHasParts().add(pc);
			else
				inst.getPartsOf().add(pc);
		}
	}

	private Color color(Element e) {
		return new Color(text(e, "wid"), text(e, "name"),
				(float) number(e, "l"), (float) number(e, "a"),
				(float) number(e, "b"));
	}

	private Size size(Element e) {
		return new Size(number(e, "x"), number(e, "y"), number(e, "z"));
	}

	// the attribute's value, or null when the element does not have it
	private String text(Element e, String attribute) {
		// hasAttribute separates absent from empty, so only an absent attribute gives null.
		return e.hasAttribute(attribute) ? e.getAttribute(attribute) : null;
	}

	// the attribute's number, or 0 when the element does not have it
	private double number(Element e, String attribute) {
		// Example: x="2.5" gives 2.5, and no x gives 0.
		return e.hasAttribute(attribute) ? Double.parseDouble(e
				.getAttribute(attribute)) : 0;
	}

	private ArrayList<Element> children(Element e) {
		ArrayList<Element> result = new ArrayList<Element>();
		// Only direct element children are kept, in document order. Text and comments between them
		// are skipped.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				result.add((Element) n);
		return result;
	}
}
