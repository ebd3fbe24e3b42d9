package controllers1s2;

import java.util.ArrayList;

import main.Concept;
import main.Instance;
import main.KnowledgeType;
import util.ConfigIntegration;
import util.InstanceParser;
import domains.Color;
import domains.Feature;
import domains.Size;

/**
 * The System 1 and System 2 controller. System 1 holds the exemplars and the
 * prototypes of the knowledge base and retrieves the one nearest to a
 * stimulus in the conceptual spaces; System 2 holds the concepts that have
 * enough representations in System 1.
 */
public class ControllerS1S2 {

	/**
	 * The number of representations in System 1 that make a concept of System
	 * 2.
	 */
	public static final int CONCEPT_THRESHOLD = 2;

	/**
	 * Filled once by the constructor, exemplars first and then prototypes.
	 * getAllRepresentationInstances returns this list itself, so a caller that changes it changes
	 * retrieval and the concepts too.
	 */
	private ArrayList<Instance> representations = new ArrayList<Instance>();

	/**
	 * Load the exemplars and the prototypes of the knowledge base.
	 * 
	 * @throws RuntimeException
	 *             if the knowledge base cannot be read
	 */
	public ControllerS1S2() {
		try {
			// The order of this array sets the order of the list, and so which representation wins
			// a distance tie in getS1Concept.
			KnowledgeType[] types = { KnowledgeType.EXEMPLAR,
					KnowledgeType.PROTOTYPE };
			for (KnowledgeType type : types)
				representations.addAll(new InstanceParser(ConfigIntegration
						.getKnowledgeFilePath(), ConfigIntegration
						.getInstanceSchemaFilePath(), type).run());
		} catch (Exception e) {
			// Any failure, a schema violation included, ends construction, so no controller exists
			// with only the exemplars loaded.
			throw new RuntimeException("Knowledge base not loaded: "
					+ e.getMessage(), e);
		}
	}

	/**
	 * @return the representations of System 1: the exemplars, then the
	 *         prototypes, in file order
	 */
	public ArrayList<Instance> getAllRepresentationInstances() {
		return representations;
	}

	/**
	 * Retrieve the representation of System 1 nearest to the request in the
	 * conceptual spaces.
	 * 
	 * @param request
	 *            the stimulus
	 * @param excludedIds
	 *            the wids of the representations not to retrieve
	 * @return the nearest representation, the first of them on a tie, or null
	 *         when none is left
	 */
	public Instance getS1Concept(Instance request, ArrayList<String> excludedIds) {
		Instance nearest = null;
		double nearestDistance = 0;
		for (Instance rep : representations) {
			// excludedIds must not be null. A null entry excludes the representations that have no
			// wid.
			if (excludedIds.contains(rep.getId()))
				continue;
			double d = distance(request, rep);
			// The null check takes the first candidate whatever its distance. The strict less-than
			// then keeps the earliest of equal distances.
			if (nearest == null || d < nearestDistance) {
				nearest = rep;
				nearestDistance = d;
			}
		}
		return nearest;
	}

	/**
	 * @return the concepts of System 2: those with at least CONCEPT_THRESHOLD
	 *         representations in System 1, in the order of first appearance
	 */
	public ArrayList<Concept> getAllConcepts() {
		ArrayList<Concept> concepts = new ArrayList<Concept>();
		ArrayList<String> seen = new ArrayList<String>();
		for (Instance rep : representations) {
			// Each wid is counted once, at its first appearance, so a concept is added once and
			// takes the name of its first representation. With CONCEPT_THRESHOLD 2, a wid held by
			// one exemplar and one prototype makes a concept, but a wid held once does not.
			if (seen.contains(rep.getId()))
				continue;
			seen.add(rep.getId());
			int count = 0;
			for (Instance other : representations)
				if (rep.getId().equals(other.getId()))
					count++;
			if (count >= CONCEPT_THRESHOLD)
				concepts.add(new Concept(rep.getId(), rep.getName()));
		}
		return concepts;
	}

	/**
	 * Look for the concept of the request in System 2.
	 * 
	 * @param request
	 *            the instance whose wid names the concept
	 * @return the concept as an instance with its wid and name, or null when
	 *         System 2 does not hold it
	 */
	public Instance checkS2Concept(Instance request) {
		// The concept list is rebuilt on every call. A hit returns a new INSTANCE holding only the
		// wid and the name, not a stored representation.
		for (Concept c : getAllConcepts()) {
			if (c.getConceptID().equals(request.getId())) {
				Instance concept = new Instance();
				concept.setKnowledgeType(KnowledgeType.INSTANCE);
				concept.setId(c.getConceptID());
				concept.setName(c.getConceptName());
				return concept;
			}
		}
		return null;
	}

	// the sum over the request's features of their distances to the
	// representation's, each at most 1
	private double distance(Instance request, Instance rep) {
		double d = 0;
		// Only the request's features count. Extra features of the representation add nothing, and
		// an empty request is at distance 0 from every representation.
		d += missing(request.getClassTypes(), rep.getClassTypes());
		d += missing(request.getFamilies(), rep.getFamilies());
		d += missing(request.getShapes(), rep.getShapes());
		d += missing(request.getLocations(), rep.getLocations());
		d += missing(request.getFeedings(), rep.getFeedings());
		d += missing(request.getLocomotions(), rep.getLocomotions());
		d += missing(request.getHasParts(), rep.getHasParts());
		d += missing(request.getPartsOf(), rep.getPartsOf());
		d += missing(request.getFunctions(), rep.getFunctions());
		d += missing(request.getSymbols(), rep.getSymbols());
		d += missing(request.getProducts(), rep.getProducts());
		// Each requested colour adds its CIELab distance to the nearest held colour, divided by
		// 100 and capped at 1. With no held colour it adds 1. Example: (50,0,0) to (50,30,40) is
		// 50, which adds 0.5.
		for (Color c : request.getColors()) {
			double nearest = 1;
			for (Color r : rep.getColors())
				nearest = Math.min(nearest, Math.sqrt(Math.pow(c.getL() - r.getL(), 2)
						+ Math.pow(c.getA() - r.getA(), 2)
						+ Math.pow(c.getB() - r.getB(), 2)) / 100);
			d += nearest;
		}
		Size s = request.getSize();
		// A request without a size adds nothing, and a representation without one adds the full 1.
		// The size gap is not scaled: (1,1,1) to (1,1,1.5) adds 0.5, and any gap of 1 or more adds
		// 1.
		if (s != null) {
			Size r = rep.getSize();
			d += r == null ? 1 : Math.min(1, Math.sqrt(Math.pow(s.getX() - r.getX(), 2)
					+ Math.pow(s.getY() - r.getY(), 2)
					+ Math.pow(s.getZ() - r.getZ(), 2)));
		}
		return d;
	}

	// how many of the requested features the representation has none of the
	// same name of
	private int missing(ArrayList<? extends Feature> requested,
			ArrayList<? extends Feature> held) {
		// Duplicate requested features each count.
		int count = 0;
		for (Feature f : requested) {
			boolean found = false;
			for (Feature h : held)
				if (h.getName() != null && h.getName().equals(f.getName()))
					found = true;
			if (!found)
				count++;
		}
		return count;
	}
}
