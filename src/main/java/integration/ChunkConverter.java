/*
 * Translates between in-memory Instance objects and a flat, parenthesised slot/value text in which
 * each chunk reads "(name isa type slot value ...)". On the way out, instanceToChunkString
 * flattens every nested feature list into numbered slot names such as color_2_l, and
 * instanceToChunkMap splits that text into a slot-to-value HashMap. On the way in,
 * singleChunkToInstance walks the same numbered slot names up to the first missing index and
 * rebuilds the feature objects through the private parse helpers. instanceToFeatureChunksString
 * instead spreads one Instance over several linked chunks, naming them from three counters held on
 * the converter, so those names keep growing across calls on the same object.
 */
package integration;

import domains.Color;
import domains.Family;
import domains.FavoriteFood;
import domains.FavoriteLocation;
import domains.Feeding;
import domains.Function;
import domains.Location;
import domains.Locomotion;
import domains.PartConcept;
import domains.Product;
import domains.Shape;
import domains.Size;
import domains.Symbol;

import java.util.HashMap;

import main.Concept;
import main.Instance;
import main.KnowledgeType;

/**
 * Converts Instances into chunks and chunks back into Instances
 */
public class ChunkConverter {

	/**
	 * Suffix for the "gpd" chunk names made by instanceToFeatureChunksString; nothing in this
	 * class resets it, so a second call on the same converter continues from where the first
	 * stopped.
	 */
	private int GPDCounter = 0;
	/**
	 * Suffix for the "mr" chunk names (function, product and symbol chunks) in
	 * instanceToFeatureChunksString; like the other counters it only grows.
	 */
	private int MRCounter = 0;
	/**
	 * Suffix for the "t" chunk names given to class and family chunks in
	 * instanceToFeatureChunksString; for example, two classes on a fresh converter become t0 and
	 * t1, and the next call starts at t2.
	 */
	private int typeCount = 0;

	/**
	 * These isa values are written by instanceToChunkString and matched by singleChunkToInstance;
	 * on reading, any isa other than exemplar or prototype falls back to KnowledgeType.INSTANCE,
	 * so a misspelt type is not rejected.
	 */
	private final String genericInstanceChunkType = "instance";
	private final String exemplarChunkType = "exemplar";
	private final String prototypeChunkType = "prototype";

	/**
	 * These two slot names and the concept isa value are used only by conceptToChunkMap; the other
	 * methods write the literals "wid" and "name", so changing these constants does not change
	 * their output.
	 */
	private final String slotName_conceptID = "wid";
	private final String slotName_conceptName = "name";
	private String slotValue_conceptISA = "concept";

	/**
	 * Converts an Instance into a HashMap<String,String> representing a Chunk
	 * @param inst Instance used for the conversion
	 * @param isaQuery if true, wid and name are left as nil
	 * @return the Chunk in the form of HashMap<String,String>, or null if inst is null or can't be converted
	 */
	public HashMap<String,String> instanceToChunkMap(Instance inst, boolean isaQuery)
	{
		// The chunk name is only a placeholder, because chunkStringToHashMap skips the first token
		// and the name never reaches the returned map.
		String chunkName = "temp";
		if (inst!=null)
		{
			// Returns null here when the Instance has no knowledge type, since
			// instanceToChunkString refuses that case.
			String chunkString = instanceToChunkString(inst,chunkName, isaQuery);
			if (chunkString==null)
				return null;
			// The parsed map holds "isa" plus every slot, with absent ids and names stored as the
			// text "nil".
			return chunkStringToHashMap(chunkString);
		}
		else return null;
	}

	//Converts a single chunk into an Instance
	public Instance singleChunkToInstance(HashMap<String,String> chunk)
	{
		//Initialise variables
		Instance inst = new Instance();
		// Any exception stops the reading, for example a NumberFormatException from a non-numeric
		// color_1_l or a NullPointerException when chunk is null; the catch prints it and the
		// Instance is returned filled up to that point.
		try
		{
			/*
			 * Read the chunk type (exemplar, prototype, etc) from the "isa" slot
			 */
			String key = "isa";
			// When there is no isa slot the knowledge type is left at whatever Instance sets by
			// default.
			if (chunk.containsKey(key))
			{
				String chunkType = chunk.get(key).trim();
				if (chunkType.equals(exemplarChunkType))
					inst.setKnowledgeType(KnowledgeType.EXEMPLAR);
				else if (chunkType.equals(prototypeChunkType))
					inst.setKnowledgeType(KnowledgeType.PROTOTYPE);
				else
					inst.setKnowledgeType(KnowledgeType.INSTANCE);
			}

			// Values are copied verbatim, so a slot written as "nil" becomes the string "nil" in
			// the Instance, not null.
			key = "wid";
			if (chunk.containsKey(key))
				inst.setId(chunk.get(key));

			key = "name";
			if (chunk.containsKey(key))
				inst.setName(chunk.get(key));
			
			//class_1_name t1, class_1_wid t
			int counter;
			// Each list reads index 1, 2, 3 and so on, stopping at the first missing index; with
			// class_1 and class_3 present but class_2 absent, only class_1 is read.
			counter = 1;
			key = "class_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					// The item is detected by its _name slot; a missing _wid gives a null id
					// because HashMap.get returns null.
					inst.getClassTypes().add(new domains.Class(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}
			
			//family_1_name t2, family_1_wid t
			counter = 1;
			key = "family_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					inst.getFamilies().add(new Family(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}			

			//color_1_l, color_1_wid t, color_1_name t
			counter = 1;
			key = "color_";
			while(true)
			{
				// Colors are detected by their _l slot, which instanceToChunkString writes for
				// every color, rather than by _name.
				if (chunk.containsKey(key + counter + "_l"))
				{
					Color c = parseColor(chunk, key + counter + "_");
					inst.getColors().add(c);
				}
				else
					break;
				counter++;
			}	

			//size_x 0.5, size_y 0.4, size_z 0.3
			key = "size_";
			// Size is a single unnumbered group; it is read only when size_x exists, and a missing
			// y or z defaults to 0.0 in parseSize.
			if (chunk.containsKey(key + "x"))
			{
				Size s = parseSize(chunk,key);
				inst.setSize(s);
			}

			//location_1_name t, location_1_wid t
			//location_1_favorite_1_name t, location_1_favorite_1_wid t	
			counter = 1;
			key = "location_";
			while(true)
			{
				// A location counts as present when it has a name or at least one favorite, so one
				// described only by favorites is still read.
				if (chunk.containsKey(key + counter + "_name") ||
						chunk.containsKey(key + counter + "_favorite_1_name"))
				{
					Location l = parseLocation(chunk, key + counter + "_");
					inst.getLocations().add(l);
				}
				else
					break;
				counter++;
			}	
			
			//feeding_1_name t, feeding_1_wid t
			//feeding_1_favorite_1_name t, feeding_1_favorite_1_wid t	
			counter = 1;
			key = "feeding_";
			while(true)
			{
				// Uses the same rule as locations: a feeding is kept when it has a name or a first
				// favorite.
				if (chunk.containsKey(key + counter + "_name") ||
						chunk.containsKey(key + counter + "_favorite_1_name"))
				{
					Feeding f = parseFeeding(chunk, key + counter + "_");
					inst.getFeedings().add(f);
				}
				else
					break;
				counter++;
			}
			
			//locomotion_1_name t, locomotion_1_wid t
			counter = 1;
			key = "locomotion_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					Locomotion l = parseLocomotion(chunk, key + counter + "_");
					inst.getLocomotions().add(l);
				}
				else
					break;
				counter++;
			}					

			//shape_1_name t, shape_1_wid t
			counter = 1;
			key = "shape_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					inst.getShapes().add(new Shape(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}	

			//haspart_1_name t, haspart_1_wid t
			counter = 1;
			key = "haspart_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					// hasPart and partOf items share one layout (wid, name, number, nested shapes,
					// colors and size), so both go through parsePartConcept.
					PartConcept pc = parsePartConcept(chunk, key + counter + "_");
					inst.getHasParts().add(pc);
				}
				else
					break;
				counter++;
			}	
			
			//partof_1_name t, partof_1_wid t
			counter = 1;
			key = "partof_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					PartConcept pc = parsePartConcept(chunk, key + counter + "_");
					inst.getPartsOf().add(pc);
				}
				else
					break;
				counter++;
			}	
			
			//function_1_name t, function_1_wid t
			counter = 1;
			key = "function_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					inst.getFunctions().add(new Function(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}	
			
			//symbol_1_name t, symbol_1_wid t
			counter = 1;
			key = "symbol_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					inst.getSymbols().add(new Symbol(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}	
			
			//product_1_name t, product_1_wid t
			counter = 1;
			key = "product_";
			while(true)
			{
				if (chunk.containsKey(key + counter + "_name"))
				{
					inst.getProducts().add(new Product(chunk.get(key + counter + "_wid"),chunk.get(key + counter + "_name")));
				}
				else
					break;
				counter++;
			}	
			
		}
		catch (Exception e)
		{
			// After printing, control falls through to the return, so callers get a partial
			// Instance and no exception.
			e.printStackTrace();
		}
		
		return inst;
		
	}

	/**
	 * Builds one chunk string: header "(chunkName isa type wid .. name ..", then one
	 * newline-prefixed group of slots per feature, nested favorites and part features appended to
	 * their parent's group, and a closing ")\n". Returns null, after printing an error, when inst
	 * or its knowledge type is null.
	 */
	public String instanceToChunkString(Instance inst, String chunkName, boolean isaQuery)
	{
		//Initialise variables
		String tempInstance = "";
		int counter = 0, innerCounter = 0;
		// Both checks are needed because the chunk type is chosen from the knowledge type and no
		// chunk is written without one.
		if (inst!=null && inst.getKnowledgeType()!=null)
		{
			String chunkType = null;
			if (inst.getKnowledgeType().equals(KnowledgeType.EXEMPLAR))
				chunkType = exemplarChunkType;
			else if (inst.getKnowledgeType().equals(KnowledgeType.PROTOTYPE))
				chunkType = prototypeChunkType;
			else
				chunkType = genericInstanceChunkType;

			// The isa value is exemplar, prototype, or instance for any other knowledge type.
			tempInstance += "(" + chunkName + " isa " + chunkType;

			//If this chunk is used to do a query then the id and name must nil
			//This permits to obtain something from the query
			if (isaQuery)
			{
				// In query mode the id and name are forced to nil whatever the Instance holds, and
				// the feature slots are still written in full.
				tempInstance+=" wid nil";
				tempInstance+=" name nil";
			}
			else
			{
				// An id that is empty or only whitespace after trim is written as nil, the same as
				// a null id.
				if (inst.getId()!=null && !"".equals(inst.getId().trim()))
					tempInstance += " wid " + inst.getId();
				else
					tempInstance += " wid nil";

				// Spaces in names become underscores so that each value stays one token;
				// chunkStringToHashMap splits on single spaces, and "red fox" would otherwise
				// split into two tokens and shift every later slot/value pair.
				if (inst.getName()!=null && !"".equals(inst.getName().trim()))
					tempInstance += " name " + inst.getName().replace(" ", "_");
				else
					tempInstance += " name nil";
			}

			// Numbering restarts at 1 for each feature list, matching the loops in
			// singleChunkToInstance.
			counter = 1;
			for (domains.Class cl : inst.getClassTypes())
			{
				String propertyName = " class_" + (counter++) + "_";
				String tempId;
				if (cl.getId()!=null && !"".equals(cl.getId().trim()))
					tempId = cl.getId();
				else
					tempId = null;

				String tempName;
				if (cl.getName()!=null && !"".equals(cl.getName().trim()))
					tempName = cl.getName().replace(" ", "_");
				else
					tempName = null;

				// A null tempId or tempName is concatenated as the text "null" and turned into nil
				// by the replace at the end; for example a class with id c7 and no name yields "
				// class_1_wid c7 class_1_name nil".
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;

			}	
			
			counter = 1;
			for (Family f : inst.getFamilies())
			{
				String propertyName = " family_" + (counter++) + "_";
				String tempId;
				if (f.getId()!=null && !"".equals(f.getId().trim()))
					tempId = f.getId();
				else
					tempId = null;

				String tempName;
				if (f.getName()!=null && !"".equals(f.getName().trim()))
					tempName = f.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;
			}	
			
			counter = 1;
			for (Shape c : inst.getShapes())
			{
				String propertyName = " shape_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;
			}	
			
			counter = 1;
			for (Color c : inst.getColors())
			{
				String propertyName = " color_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				// Color groups also carry their l, a and b values; singleChunkToInstance uses the
				// presence of the l slot to detect each color.
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "l " + c.getL() +
						propertyName + "a " + c.getA() +
						propertyName + "b " + c.getB();
			}	
			
			//size_x 0.5, size_y 0.4, size_z 0.3
			Size s = inst.getSize();
			if (s!=null)
			{
				//id and name are not written for the size
				String propertyName = " size_";

				// The size group carries only x, y and z, with no wid or name, under the
				// unnumbered prefix size_.
				tempInstance+="\n" + propertyName + "x " + s.getX() +
						propertyName + "y " + s.getY() +
						propertyName + "z " + s.getZ();
			}
			
			counter = 1;
			for (Location c : inst.getLocations())
			{
				String propertyName = " location_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "altitude " + c.getAltitude() +
						propertyName + "humidity " + c.getHumidity() +
						propertyName + "temperature " + c.getTemperature() +
						propertyName + "time " + c.getTime() + 
						propertyName + "vegetation " + c.getVegetation();
				// Favorite numbering restarts for each location and is nested in its prefix, so
				// the first favorite of the second location is written as
				// location_2_favorite_1_wid and location_2_favorite_1_name.
				innerCounter = 1;
				for (FavoriteLocation fl : c.getFavoriteLocations())
				{
					String innerPropertyName = propertyName + "favorite_" + (innerCounter++) + "_";

					if (fl.getId()!=null && !"".equals(fl.getId().trim()))
						tempId = fl.getId();
					else
						tempId = null;

					if (fl.getName()!=null && !"".equals(fl.getName().trim()))
						tempName = fl.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName;

				}
			}	

			counter = 1;
			for (Feeding c : inst.getFeedings())
			{
				String propertyName = " feeding_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				// Feeding adds quantity and foodType, which parseFeeding reads back as a float and
				// an int respectively.
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "quantity " + c.getFoodQuantity() +
						propertyName + "foodType " + c.getFoodType();
				
				innerCounter = 1;
				for (FavoriteFood ff : c.getFavoriteFoods())
				{
					String innerPropertyName = propertyName + "favorite_" + (innerCounter++) + "_";

					if (ff.getId()!=null && !"".equals(ff.getId().trim()))
						tempId = ff.getId();
					else
						tempId = null;

					if (ff.getName()!=null && !"".equals(ff.getName().trim()))
						tempName = ff.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName;

				}
			}				

			counter = 1;
			for (Locomotion c : inst.getLocomotions())
			{
				String propertyName = " locomotion_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				// Locomotion adds its movement and speed values, read back by parseLocomotion as
				// an int and a float.
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "movement " + c.getMovement() + //type
						propertyName + "speed " + c.getSpeed();
			}	

			counter = 1;
			for (PartConcept c : inst.getHasParts())
			{
				String propertyName = " haspart_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				// A hasPart group carries its own wid, name and number, followed by numbered
				// shape_ and color_ sub-slots and an optional size_ group under the same
				// haspart_N_ prefix.
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "number " + c.getNumber();
				innerCounter = 1;
				for (Shape ic : c.getShapes())
				{
					String innerPropertyName = propertyName + "shape_" + (innerCounter++) + "_";

					if (ic.getId()!=null && !"".equals(ic.getId().trim()))
						tempId = ic.getId();
					else
						tempId = null;

					if (ic.getName()!=null && !"".equals(ic.getName().trim()))
						tempName = ic.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName;

				}
				innerCounter = 1;
				for (Color ic : c.getColors())
				{
					String innerPropertyName = propertyName + "color_" + (innerCounter++) + "_";

					if (ic.getId()!=null && !"".equals(ic.getId().trim()))
						tempId = ic.getId();
					else
						tempId = null;

					if (ic.getName()!=null && !"".equals(ic.getName().trim()))
						tempName = ic.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName +
							innerPropertyName + "l " + ic.getL() +
							innerPropertyName + "a " + ic.getA() +
							innerPropertyName + "b " + ic.getB();
				}
				// The outer size variable is reused here for the part's own size, which is written
				// only when it is not null.
				s = c.getSize();
				if (s!=null)
				{
					String innerPropertyName = propertyName + "size_";
					
					tempInstance+=innerPropertyName + "x " + s.getX() +
							innerPropertyName + "y " + s.getY() +
							innerPropertyName + "z " + s.getZ();
				}

			}		
			
			counter = 1;
			for (PartConcept c : inst.getPartsOf())
			{
				String propertyName = " partof_" + (counter++) + "_";

				// For partOf the nested shape, color and size slots are written before the part's
				// own wid, name and number; the map parser ignores line breaks and token order, so
				// this still reads back the same.
				innerCounter = 1;
				for (Shape ic : c.getShapes())
				{
					String innerPropertyName = propertyName + "shape_" + (innerCounter++) + "_";

					String tempId;
					if (ic.getId()!=null && !"".equals(ic.getId().trim()))
						tempId = ic.getId();
					else
						tempId = null;

					String tempName;
					if (ic.getName()!=null && !"".equals(ic.getName().trim()))
						tempName = ic.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName;

				}
				innerCounter = 1;
				for (Color ic : c.getColors())
				{
					String innerPropertyName = propertyName + "color_" + (innerCounter++) + "_";

					String tempId;
					if (ic.getId()!=null && !"".equals(ic.getId().trim()))
						tempId = ic.getId();
					else
						tempId = null;

					String tempName;
					if (ic.getName()!=null && !"".equals(ic.getName().trim()))
						tempName = ic.getName().replace(" ", "_");
					else
						tempName = null;

					tempInstance+=innerPropertyName + "wid " + tempId +
							innerPropertyName + "name " + tempName +
							innerPropertyName + "l " + ic.getL() +
							innerPropertyName + "a " + ic.getA() +
							innerPropertyName + "b " + ic.getB();
				}
				s = c.getSize();
				if (s!=null)
				{
					String innerPropertyName = propertyName + "size_";
					
					tempInstance+=innerPropertyName + "x " + s.getX() +
							innerPropertyName + "y " + s.getY() +
							innerPropertyName + "z " + s.getZ();
				}

				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				// The partOf group is written under the same partof_N_ prefix that the nested
				// slots use, so parsePartConcept finds all of them together.
				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName +
						propertyName + "number " + c.getNumber();

			}		
			
			counter = 1;
			for (Function c : inst.getFunctions())
			{
				String propertyName = " function_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;
			}	
			
			counter = 1;
			for (Product c : inst.getProducts())
			{
				String propertyName = " product_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;
			}	
			
			counter = 1;
			for (Symbol c : inst.getSymbols())
			{
				String propertyName = " symbol_" + (counter++) + "_";
				String tempId;
				if (c.getId()!=null && !"".equals(c.getId().trim()))
					tempId = c.getId();
				else
					tempId = null;

				String tempName;
				if (c.getName()!=null && !"".equals(c.getName().trim()))
					tempName = c.getName().replace(" ", "_");
				else
					tempName = null;

				tempInstance+="\n" + propertyName + "wid " + tempId +
						propertyName + "name " + tempName;
			}	
			

			// The final replace turns every " null" into " nil", the value the chunk text uses for
			// an empty slot.
			tempInstance += ")\n";
			tempInstance = tempInstance.replace(" null", " nil");
		}
		else
		{
			// The error is reported on standard output and the null return is passed on unchanged
			// by instanceToChunkMap.
			System.out.println("[ERROR] There is a problem during the conversion of the Instance into a chunk");
			return null;
		}
		return tempInstance;
	}
	
	/**
	 * Missing l, a or b slots default to 0; wid and name are passed through as found, so they may
	 * be null or "nil".
	 */
	private Color parseColor(HashMap<String,String> value, String slotPrefix)
	{
		float l = 0, a = 0, b = 0;
		if (value.get(slotPrefix + "l")!=null)
			l = Float.parseFloat(value.get(slotPrefix + "l"));
		if (value.get(slotPrefix + "a")!=null)
			a = Float.parseFloat(value.get(slotPrefix + "a"));
		if (value.get(slotPrefix + "b")!=null)
			b = Float.parseFloat(value.get(slotPrefix + "b"));

		return new Color(value.get(slotPrefix + "wid"),value.get(slotPrefix + "name"),l,a,b);
	}
	
	/**
	 * Each missing coordinate defaults to 0.0, and a non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	private Size parseSize(HashMap<String,String> value, String slotPrefix)
	{
		double x = 0.0, y = 0.0, z = 0.0;
		if (value.get(slotPrefix + "x")!=null)
			x = Double.parseDouble(value.get(slotPrefix + "x"));
		if (value.get(slotPrefix + "y")!=null)
			y = Double.parseDouble(value.get(slotPrefix + "y"));
		if (value.get(slotPrefix + "z")!=null)
			z = Double.parseDouble(value.get(slotPrefix + "z"));
		return new Size(x,y,z);
	}
	
	/**
	 * Numeric slots are set only when present, so absent ones keep Location's own defaults; time
	 * is parsed as an int, the rest as floats.
	 */
	private Location parseLocation(HashMap<String,String> value, String slotPrefix)
	{
		Location l = new Location();
		l.setId(value.get(slotPrefix + "wid"));
		l.setName(value.get(slotPrefix + "name"));

		if (value.get(slotPrefix + "altitude")!=null)
			l.setAltitude(Float.parseFloat(value.get(slotPrefix + "altitude")));
		
		if (value.get(slotPrefix + "humidity")!=null)
			l.setHumidity(Float.parseFloat(value.get(slotPrefix + "humidity")));
		
		if (value.get(slotPrefix + "temperature")!=null)
			l.setTemperature(Float.parseFloat(value.get(slotPrefix + "temperature")));
		
		if (value.get(slotPrefix + "vegetation")!=null)
			l.setVegetation(Float.parseFloat(value.get(slotPrefix + "vegetation")));
		
		if (value.get(slotPrefix + "time")!=null)
			l.setTime(Integer.parseInt(value.get(slotPrefix + "time")));
		
		int counter = 1;
		while(true)
		{
			// Favorites are read by index until the first missing favorite_N_name, the same stop
			// rule as the top-level lists.
			if (value.containsKey(slotPrefix + "favorite_" + counter + "_name"))
			{
				FavoriteLocation fl = new FavoriteLocation(value.get(slotPrefix + "favorite_" + counter + "_wid"),value.get(slotPrefix + "favorite_" + counter + "_name"));
				l.getFavoriteLocations().add(fl);
			}
			else
				break;
			counter++;
		}

		return l;

	}
	
	
	/**
	 * Builds a Feeding from the feeding_N_ slots, parsing foodType as an int and quantity as a
	 * float, then reads favorites until the first index gap.
	 */
	private Feeding parseFeeding(HashMap<String,String> value, String slotPrefix)
	{
		Feeding f = new Feeding();
		f.setId(value.get(slotPrefix + "wid"));
		f.setName(value.get(slotPrefix + "name"));

		if (value.get(slotPrefix + "foodType")!=null)
			f.setFoodType(Integer.parseInt(value.get(slotPrefix + "foodType")));
		
		if (value.get(slotPrefix + "quantity")!=null)
			f.setFoodQuantity(Float.parseFloat(value.get(slotPrefix + "quantity")));
		
		
		int counter = 1;
		while(true)
		{
			if (value.containsKey(slotPrefix + "favorite_" + counter + "_name"))
			{
				FavoriteFood ff = new FavoriteFood(value.get(slotPrefix + "favorite_" + counter + "_wid"),value.get(slotPrefix + "favorite_" + counter + "_name"));
				f.getFavoriteFoods().add(ff);
			}
			else
				break;
			counter++;
		}

		return f;

	}
	
	/**
	 * Builds a Locomotion from its prefix, setting movement and speed only when those slots are
	 * present.
	 */
	private Locomotion parseLocomotion(HashMap<String,String> value, String slotPrefix)
	{
		Locomotion l = new Locomotion();
		l.setId(value.get(slotPrefix + "wid"));
		l.setName(value.get(slotPrefix + "name"));

		if (value.get(slotPrefix + "movement")!=null)
			l.setMovement(Integer.parseInt(value.get(slotPrefix + "movement")));
		
		if (value.get(slotPrefix + "speed")!=null)
			l.setSpeed(Float.parseFloat(value.get(slotPrefix + "speed")));
		
		return l;
	}
	
	/**
	 * Reads a hasPart or partOf group: wid, name, an optional integer number, shapes up to the
	 * first gap, colors detected by their l slot, then an optional size_ group.
	 */
	private PartConcept parsePartConcept(HashMap<String,String> value, String slotPrefix)
	{
		PartConcept pc = new PartConcept();
		pc.setId(value.get(slotPrefix + "wid"));
		pc.setName(value.get(slotPrefix + "name"));

		if (value.get(slotPrefix + "number")!=null)
			pc.setNumber(Integer.parseInt(value.get(slotPrefix + "number")));

		int counter = 1;
		while(true)
		{
			if (value.containsKey(slotPrefix + "shape_" + counter + "_name"))
			{
				pc.getShapes().add(new Shape(value.get(slotPrefix + "shape_" + counter + "_wid"), value.get(slotPrefix + "shape_" + counter + "_name")));
			}
			else
				break;
			counter++;
		}
		counter = 1;
		while(true)
		{
			// The color prefix passed on is the full nested one, such as haspart_1_color_2_, so
			// parseColor finds haspart_1_color_2_l.
			if (value.containsKey(slotPrefix + "color_" + counter + "_l"))
			{
				Color c = parseColor(value, slotPrefix + "color_" + counter + "_" );
				pc.getColors().add(c);
			}
			else
				break;
			counter++;
		}	
		counter = 1;
		// The size is read only when the nested size_x slot exists.
		if (value.containsKey(slotPrefix + "size_x"))
		{
			Size s = parseSize(value, slotPrefix + "size_");
			pc.setSize(s);
			counter++;
		}

		return pc;

	}


	//Method for making HashMap from string
	public HashMap<String,String> chunkStringToHashMap (String chunk)
	{
		// Turns "(name isa type slot value ...)" into a map of slot to value; a duplicate slot
		// keeps its last value.
		HashMap<String,String>result = new HashMap<String,String>();

		//Remove '(' and ')'
		chunk = chunk.replace("(", "");
		chunk = chunk.replace(")", "");
		chunk = chunk.trim();
		// Newlines remain inside tokens after the split, such as "cat\n"; the trim on each key and
		// value removes them, so line breaks between groups do not break the pairing.
		String[] splitted = chunk.split(" ");
		//The first token is the chunk name, then slot/value pairs follow
		for (int i=1;i<splitted.length;i+=2)
		{
			// The precondition is that the tokens after the name come in slot/value pairs; an
			// unpaired last slot makes splitted[i+1] go out of bounds, and consecutive spaces
			// produce empty tokens that shift the pairs.
			result.put(splitted[i].trim(), splitted[i+1].trim());
		}

		return result;
	}

	/**
	 * Writes one root chunk plus one chunk per feature, each child pointing back to its parent's
	 * chunk name through an instance, location or feeding slot. Chunks are grouped as types, then
	 * GPD, then MR, with the root first.
	 */
	private String instanceToFeatureChunksString(Instance inst, String instanceChunkName, String rootISAType)
	{
		
		//Initialise variables
		String temp = "";
		String tempInstance = "", tempChunks = "";
		String chunkName = "", innerChunkName = "";
		
		//Root chunk: its isa is rootISAType
		tempInstance += "(" + instanceChunkName + " isa " + rootISAType;
		// An "unknownconcept" root, compared case-insensitively, gets nil id and name so that it
		// can serve as a query pattern.
		if (rootISAType.toLowerCase().equals("unknownconcept"))
		{
			tempInstance+=" wid nil";
			tempInstance+=" name nil";
		}
		else
		{
			if (inst.getId()!=null && !"".equals(inst.getId().trim()))
				tempInstance += " wid " + inst.getId();
			else
				tempInstance += " wid nil";

			if (inst.getName()!=null && !"".equals(inst.getName().trim()))
				tempInstance += " name " + inst.getName().replace(" ", "_");
			else
				tempInstance += " name nil";
		}
		// The root chunk is finished before any feature chunk is built and is prepended at the
		// end.
		tempInstance += ")\n";

		// 1 type
		for (domains.Class cl : inst.getClassTypes())
		{
			// The chunk name comes from the converter-wide counter, so a name is not reused within
			// one converter even across different Instances.
			chunkName = "t" + (typeCount++);
			String tempId;
			if (cl.getId()!=null && !"".equals(cl.getId().trim()))
				tempId = cl.getId();
			else
				tempId = null;

			String tempName;
			if (cl.getName()!=null && !"".equals(cl.getName().trim()))
				tempName = cl.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa classType "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}	

		for (Family f : inst.getFamilies())
		{
			chunkName = "t" + (typeCount++);
			String tempId;
			if (f.getId()!=null && !"".equals(f.getId().trim()))
				tempId = f.getId();
			else
				tempId = null;

			String tempName;
			if (f.getName()!=null && !"".equals(f.getName().trim()))
				tempName = f.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa family "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}	
		
		// Moves the finished type chunks into the result and clears temp for the GPD group.
		tempChunks += temp;
		temp = "";

		// 2 GPD
		for (Shape c : inst.getShapes())
		{
			// Shapes, colors, size, locations, feedings, locomotions and parts all draw their
			// names from the same gpd counter, in that order.
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa shape "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}	
		
		for (Color c : inst.getColors())
		{
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa color "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " l " + c.getL()
					+ " a " + c.getA()
					+ " b " + c.getB()
					+ ")\n";
		}	
		
		Size s = inst.getSize();
		if (s!=null)
		{
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			// Unlike instanceToChunkString, this size chunk includes the Size's own id, though
			// still no name.
			if (s.getId()!=null && !"".equals(s.getId().trim()))
				tempId = s.getId();
			else
				tempId = null;

			temp+="(" + chunkName 
					+ " isa size "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " x " + s.getX()
					+ " y " + s.getY()
					+ " z " + s.getZ()
					+ ")\n";
		}	
		
		for (Location c : inst.getLocations())
		{
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp += "(" + chunkName 
					+ " isa location "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " altitude " + c.getAltitude()
					+ " humidity " + c.getHumidity()
					+ " temperature " + c.getTemperature()
					+ " time " + c.getTime()
					+ " vegetation " + c.getVegetation()
					+ ")\n";
			// Each favorite location becomes its own gpd chunk whose location slot holds the
			// parent location's chunk name, not the instance name.
			for (FavoriteLocation fl : c.getFavoriteLocations())
			{
				innerChunkName = "gpd" + (GPDCounter++);

				if (fl.getId()!=null && !"".equals(fl.getId().trim()))
					tempId = fl.getId();
				else
					tempId = null;

				if (fl.getName()!=null && !"".equals(fl.getName().trim()))
					tempName = fl.getName().replace(" ", "_");
				else
					tempName = null;

				temp+="(" + innerChunkName 
						+ " isa favoriteLocation "
						+ "location " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ ")\n";

			}
		}		
		
		for (Feeding c : inst.getFeedings())
		{
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp += "(" + chunkName 
					+ " isa feeding "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " quantity " + c.getFoodQuantity()
					+ " foodType " + c.getFoodType()
					+ ")\n";
			// Favorite foods link to their feeding through a feeding slot holding the feeding's
			// chunk name.
			for (FavoriteFood ff : c.getFavoriteFoods())
			{
				if (ff.getId()!=null && !"".equals(ff.getId().trim()))
					tempId = ff.getId();
				else
					tempId = null;

				if (ff.getName()!=null && !"".equals(ff.getName().trim()))
					tempName = ff.getName().replace(" ", "_");
				else
					tempName = null;

				innerChunkName = "gpd" + (GPDCounter++);
				temp+="(" + innerChunkName 
						+ " isa favoriteFood "
						+ "feeding " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ ")\n";

			}
		}		
		
		
		for (Locomotion c : inst.getLocomotions())
		{
			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp += "(" + chunkName 
					+ " isa locomotion "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " movement " + c.getMovement() //type
					+ " speed " + c.getSpeed()
					+ ")\n";
		}		
		
		for (PartConcept c : inst.getHasParts())
		{

			chunkName = "gpd" + (GPDCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp += "(" + chunkName 
					+ " isa hasPart "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " number " + c.getNumber()
					+ ")\n";

			// A part's shapes, colors and size are separate chunks whose instance slot holds the
			// part chunk's name, so they hang off the part rather than off the root.
			for (Shape ic : c.getShapes())
			{
				innerChunkName = "gpd" + (GPDCounter++);

				if (ic.getId()!=null && !"".equals(ic.getId().trim()))
					tempId = ic.getId();
				else
					tempId = null;

				if (ic.getName()!=null && !"".equals(ic.getName().trim()))
					tempName = ic.getName().replace(" ", "_");
				else
					tempName = null;

				temp+="(" + innerChunkName 
						+ " isa shape "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ ")\n";

			}
			for (Color ic : c.getColors())
			{
				innerChunkName = "gpd" + (GPDCounter++);

				if (ic.getId()!=null && !"".equals(ic.getId().trim()))
					tempId = ic.getId();
				else
					tempId = null;

				if (ic.getName()!=null && !"".equals(ic.getName().trim()))
					tempName = ic.getName().replace(" ", "_");
				else
					tempName = null;

				temp+="(" + innerChunkName 
						+ " isa color "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ " l " + ic.getL()
						+ " a " + ic.getA()
						+ " b " + ic.getB()
						+ ")\n";
			}
			s = c.getSize();
			if (s!=null)
			{
				innerChunkName = "gpd" + (GPDCounter++);
				if (s.getId()!=null && !"".equals(s.getId().trim()))
					tempId = s.getId();
				else
					tempId = null;

				temp+="(" + innerChunkName 
						+ " isa size "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " x " + s.getX()
						+ " y " + s.getY()
						+ " z " + s.getZ()
						+ ")\n";	
			}

		}		
						
		for (PartConcept c : inst.getPartsOf())
		{
			// The partOf chunk name is taken before its children so they can point to it, and the
			// partOf chunk itself is appended after them.
			chunkName = "gpd" + (GPDCounter++);


			for (Shape ic : c.getShapes())
			{
				innerChunkName = "gpd" + (GPDCounter++);

				String tempId;
				if (ic.getId()!=null && !"".equals(ic.getId().trim()))
					tempId = ic.getId();
				else
					tempId = null;

				String tempName;
				if (ic.getName()!=null && !"".equals(ic.getName().trim()))
					tempName = ic.getName().replace(" ", "_");
				else
					tempName = null;

				temp+="(" + innerChunkName 
						+ " isa shape "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ ")\n";

			}
			for (Color ic : c.getColors())
			{
				innerChunkName = "gpd" + (GPDCounter++);

				String tempId;
				if (ic.getId()!=null && !"".equals(ic.getId().trim()))
					tempId = ic.getId();
				else
					tempId = null;

				String tempName;
				if (ic.getName()!=null && !"".equals(ic.getName().trim()))
					tempName = ic.getName().replace(" ", "_");
				else
					tempName = null;

				temp+="(" + innerChunkName 
						+ " isa color "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " name " + tempName
						+ " l " + ic.getL()
						+ " a " + ic.getA()
						+ " b " + ic.getB()
						+ ")\n";
			}
			s = c.getSize();
			if (s!=null)
			{
				innerChunkName = "gpd" + (GPDCounter++);
				String tempId;
				if (s.getId()!=null && !"".equals(s.getId().trim()))
					tempId = s.getId();
				else
					tempId = null;

				temp+="(" + innerChunkName 
						+ " isa size "
						+ "instance " + chunkName
						+ " wid " + tempId
						+ " x " + s.getX()
						+ " y " + s.getY()
						+ " z " + s.getZ()
						+ ")\n";	
			}

			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;
			// The partOf chunk links to the root through its instance slot, as hasPart chunks do.
			temp += "(" + chunkName 
					+ " isa partOf "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ " number " + c.getNumber()
					+ ")\n";
		}		
		
		tempChunks += temp;
		temp = "";

		// 3 MR
		for (Function c : inst.getFunctions())
		{
			// Functions, products and symbols share the mr counter.
			chunkName = "mr" + (MRCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa function "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}	
		
		for (Product c : inst.getProducts())
		{
			chunkName = "mr" + (MRCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa product "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}	
		
		for (Symbol c : inst.getSymbols())
		{
			chunkName = "mr" + (MRCounter++);
			String tempId;
			if (c.getId()!=null && !"".equals(c.getId().trim()))
				tempId = c.getId();
			else
				tempId = null;

			String tempName;
			if (c.getName()!=null && !"".equals(c.getName().trim()))
				tempName = c.getName().replace(" ", "_");
			else
				tempName = null;

			temp+="(" + chunkName 
					+ " isa symbol "
					+ "instance " + instanceChunkName
					+ " wid " + tempId
					+ " name " + tempName
					+ ")\n";
		}		

		tempChunks += temp;
		temp = "";

		//Prepend the root instance chunk
		tempChunks = tempInstance + tempChunks;
		// Null ids and names written as "null" become nil across every chunk in a single pass.
		tempChunks = tempChunks.replace(" null", " nil");
		
		return tempChunks;
	}
	
	
	//Creates the chunk map for a Concept
	HashMap <String,String> conceptToChunkMap(Concept concept)
	{
		// Builds a three-slot map: isa "concept", then the concept's id and name under "wid" and
		// "name"; a null id or name is stored as a null value, and a null concept throws
		// NullPointerException.
		HashMap <String,String> conc = new HashMap <String,String>();

		conc.put("isa", slotValue_conceptISA);
		conc.put(slotName_conceptID, concept.getConceptID());
		conc.put(slotName_conceptName, concept.getConceptName());

		return conc;
	}

}
