/*
 * JUnit tests for noopers on a test display and world. The first test waits and updates once,
 * expecting only the nearer of two noopers to move toward the player and the farther one to stay
 * where it is. The second test attacks two noopers until both are removed, then counts the
 * SpottedDick items they dropped into the inventory.
 */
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
import testsupport.TestWorld;

class NooperTest {

	@Test
	void nooperWithinTenUnitsFollowsThePlayerAndOneFartherStays() throws Exception {
		TestDisplay.create();
		Nooper.player = new Player(0, 0, 0, TestWorld.create(null));
		EntitySpawner spawner = new EntitySpawner();
		spawner.spawnEntities(Nooper.class, 10, 0, 0, 0, 0, 1);
		spawner.spawnEntities(Nooper.class, 0, 0, -10.1f, 0, 0, 1);
		Iterator<Entity> noopers = spawner.iterator();
		Vector3f near = noopers.next().getPosition();
		Vector3f far = noopers.next().getPosition();
		// The sleep gives update a nonzero elapsed time; a nooper moves by its velocity times the
		// seconds since its last update.
		Thread.sleep(20);
		spawner.update();
		assertTrue(near.x < 10, "x: " + near.x);
		assertEquals(0, near.y);
		assertEquals(0, near.z);
		assertEquals(new Vector3f(0, 0, -10.1f), far);
	}

	/**
	 * The mouse, N and H reach breakBlockAndAttack, which deals 2 damage to every nooper; far from
	 * the island, the player breaks no block.
	 */
	@Test
	void attacksRemoveNoopersAtZeroHpAndTheirDropsLandInTheInventory() throws InterruptedException {
		TestDisplay.create();
		Player player = new Player(1000, 0, 1000, TestWorld.create(null));
		Nooper.player = player;
		EntitySpawner spawner = new EntitySpawner();
		spawner.spawnEntities(Nooper.class, 100, 0, 0, 10, 10, 2);
		// Four attacks of 2 damage each bring both noopers from 10 hp down to 2, so both are still
		// present after the update.
		for (int i = 0; i < 4; i++) {
			player.breakBlockAndAttack(spawner);
		}
		spawner.update();
		assertTrue(spawner.iterator().hasNext());
		// The fifth attack brings their hp to 0, and the next update removes both noopers.
		player.breakBlockAndAttack(spawner);
		spawner.update();
		assertFalse(spawner.iterator().hasNext());
		int dropped = 0;
		for (int i = 0; i < InventoryMain.inventoryItems.length; i++) {
			if (InventoryMain.inventoryItems[i] instanceof SpottedDick) {
				dropped += InventoryMain.inventoryAmounts.get(i).getAmount();
			}
		}
		// Each removed nooper adds one SpottedDick, so two noopers drop two in all.
		assertEquals(2, dropped);
	}
}
