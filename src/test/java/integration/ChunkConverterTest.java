/*
 * Tests ChunkConverter by round trip. The first test builds an exemplar with a value in every
 * domain, turns it into a chunk map and back into an Instance, and checks some values one by one.
 * It then checks that both instances give the same chunk string. The second test checks that an
 * Instance with no knowledge type gives no chunk map.
 */
package integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import main.Instance;
import main.KnowledgeType;

import org.junit.Test;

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

public class ChunkConverterTest {

	@Test
	public void everyValueComesBackFromAChunkMap() {
		Instance inst = new Instance();
		inst.setKnowledgeType(KnowledgeType.EXEMPLAR);
		inst.setId("w_lion");
		inst.setName("lion");
		inst.getClassTypes().add(new domains.Class("mammal", "mammal"));
		inst.getFamilies().add(new Family("felidae", "felidae"));
		inst.getShapes().add(new Shape("quadruped", "quadruped"));
		inst.getColors().add(new Color("yellow", "yellow", 85, 5, 75));
		inst.setSize(new Size(2.5, 1.2, 0.8));
		Location l = new Location();
		l.setId("savanna");
		l.setName("savanna");
		l.setAltitude(1000);
		l.setHumidity(30);
		l.setTemperature(31);
		l.setTime(1);
		l.setVegetation(40);
		l.getFavoriteLocations().add(new FavoriteLocation("shade", "shade"));
		inst.getLocations().add(l);
		Feeding f = new Feeding();
		f.setId("carnivore");
		f.setName("carnivore");
		f.setFoodQuantity(7);
		f.setFoodType(3);
		f.getFavoriteFoods().add(new FavoriteFood("antelope", "antelope"));
		inst.getFeedings().add(f);
		Locomotion lo = new Locomotion();
		lo.setId("walk");
		lo.setName("walk");
		lo.setMovement(2);
		lo.setSpeed(50);
		inst.getLocomotions().add(lo);
		// The two parts differ by i: part0 goes to hasParts with number 4, colour b 35 and size z
		// 0.1. part1 goes to partsOf with number 5, b 36 and z 1.1. A part swapped between the
		// lists on the way back would therefore show in the chunk strings.
		for (int i = 0; i < 2; i++) {
			PartConcept pc = new PartConcept();
			pc.setId("part" + i);
			pc.setName("part" + i);
			pc.setNumber(4 + i);
			pc.getShapes().add(new Shape("stripe", "stripe"));
			pc.getColors().add(new Color("brown", "brown", 40, 15, 35 + i));
			pc.setSize(new Size(0.5, 0.05, 0.1 + i));
			if (i == 0)
				inst.getHasParts().add(pc);
			else
				inst.getPartsOf().add(pc);
		}
		inst.getFunctions().add(new Function("predator", "predator"));
		inst.getSymbols().add(new Symbol("courage", "courage"));
		inst.getProducts().add(new Product("roar", "roar"));

		ChunkConverter cc = new ChunkConverter();
		// The same false flag goes to instanceToChunkMap here and to instanceToChunkString below,
		// so both sides of the final comparison are built alike.
		Instance back = cc.singleChunkToInstance(cc.instanceToChunkMap(inst,
				false));

		assertEquals(KnowledgeType.EXEMPLAR, back.getKnowledgeType());
		assertEquals(3, back.getFeedings().get(0).getFoodType());
		assertEquals("shade", back.getLocations().get(0)
				.getFavoriteLocations().get(0).getName());
		// part1's z is 0.1 + 1 = 1.1, so this checks that the partsOf list came back holding the
		// second part.
		assertEquals(1.1, back.getPartsOf().get(0).getSize().getZ(), 0);
		// every value that a chunk holds
		assertEquals(cc.instanceToChunkString(inst, "c", false),
				cc.instanceToChunkString(back, "c", false));
	}

	@Test
	public void anInstanceWithoutKnowledgeTypeGivesNoChunkMap() {
		// A fresh Instance has a null knowledge type.
		assertNull(new ChunkConverter().instanceToChunkMap(new Instance(),
				false));
	}
}
