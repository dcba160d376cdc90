package entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import inventory.InventoryMain;

import items.SpottedDick;

import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import testsupport.TestDisplay;

import world.World;

class NooperTest {

	@Test
	void nooperWithinTenUnitsFollowsThePlayerAndOneFartherStays() throws Exception {
		TestDisplay.create();
		Nooper.player = new Player(0, 0, 0, new World(0, 0, 0, new EntitySpawner(), 0, 0, null));
		EntitySpawner spawner = new EntitySpawner();
		spawner.spawnEntities(Nooper.class, 10, 0, 0, 0, 0, 1);
		spawner.spawnEntities(Nooper.class, 0, 0, -10.1f, 0, 0, 1);
		Iterator<Entity> noopers = spawner.iterator();
		Vector3f near = noopers.next().getPosition();
		Vector3f far = noopers.next().getPosition();
		Thread.sleep(20);
		spawner.update();
		assertTrue(near.x < 10, "x: " + near.x);
		assertEquals(0, near.y);
		assertEquals(0, near.z);
		assertEquals(new Vector3f(0, 0, -10.1f), far);
	}

	@Test
	void attacksRemoveNoopersAtZeroHpAndTheirDropsLandInTheInventory() {
		TestDisplay.create();
		new InventoryMain();
		Player.setPosition(0, 0, 0);
		EntitySpawner spawner = new EntitySpawner();
		spawner.spawnEntities(Nooper.class, 100, 0, 0, 10, 10, 2);
		// 3 damage takes 10 hp to 1, then below 0, which counts as 0.
		for (int i = 0; i < 3; i++) {
			spawner.takeDamage(new Vector3f(5, 5, 5), 3);
		}
		spawner.update();
		assertTrue(spawner.iterator().hasNext());
		spawner.takeDamage(new Vector3f(5, 5, 5), 3);
		spawner.update();
		assertFalse(spawner.iterator().hasNext());
		int dropped = 0;
		for (int i = 0; i < InventoryMain.inventoryItems.length; i++) {
			if (InventoryMain.inventoryItems[i] instanceof SpottedDick) {
				dropped += InventoryMain.inventoryAmounts.get(i).getAmount();
			}
		}
		assertEquals(2, dropped);
	}
}
