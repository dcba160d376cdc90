package world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import blocks.Air;
import blocks.BlockKind;
import blocks.Fog;
import blocks.Sand;
import blocks.Stone;

import draravo.GameStats;

import files.GameDirectoryManager;

import inventory.InventoryItem;
import inventory.InventoryMain;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

import testsupport.TestDisplay;
import testsupport.TestWorld;
import tools.Fist;
import tools.Tool;

class WorldTest {

	private static List<Integer> amounts() {
		return InventoryMain.inventoryAmounts.stream().map(InventoryItem::getAmount).toList();
	}

	private static void deleteStats() {
		new File(GameDirectoryManager.getGameDirectory(), "gameStats.json").delete();
	}

	@Test
	void savedWorldLoadsUnderItsName() throws InterruptedException {
		TestDisplay.create();
		WorldSaver.saveWorld(Arrays.asList(new Sand(100, 50, 100, 0), null, new Stone(101, 49, 100, 0)),
				"savedWorldTest", new Vector3f(100.5f, 53f, 99.25f));

		TestWorld.create("savedWorldTest");

		assertEquals(BlockKind.SAND, World.getBlockAtXYZ(100, 50, 100).getBlockKind());
		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(101, 49, 100).getBlockKind());
		assertEquals(List.of(100.5f, 53f, 99.25f), List.of(World.loadedPlayerX, World.loadedPlayerY, World.loadedPlayerZ));
	}

	@Test
	void breakingAndPlacingAddUpInStatsAndInventory() throws InterruptedException {
		TestDisplay.create();
		deleteStats();
		World world = TestWorld.create(null);
		new InventoryMain();
		world.getSolidBlocks().add(new Sand(300, 60, 300, 0));
		world.getSolidBlocks().add(new Sand(301, 60, 300, 0));
		int sand = amounts().get(2);
		int stone = amounts().get(0);

		world.destroyBlock(300, 60, 300, new Fist());
		world.destroyBlock(301, 60, 300, new Fist());
		World.placeBlockAt(302, 60, 300, new Stone(302, 60, 300, 0));

		GameStats stats = GameStats.loadStats();
		assertEquals(2, stats.getBlocksBroken());
		assertEquals(1, stats.getBlocksPlaced());
		assertEquals(sand + 2, amounts().get(2));
		assertEquals(stone - 1, amounts().get(0));
		assertNull(World.getBlockAtXYZ(300, 60, 300));
		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(302, 60, 300).getBlockKind());
	}

	@Test
	void refusedBreaksAndPlacesChangeNothing() throws InterruptedException {
		TestDisplay.create();
		deleteStats();
		World world = TestWorld.create(null);
		new InventoryMain();
		Stone stone = new Stone(310, 60, 300, 0);
		world.getSolidBlocks().add(stone);
		world.getSolidBlocks().add(new Fog(311, 60, 300, 0));
		List<Integer> before = amounts();

		world.destroyBlock(310, 60, 300, new Tool(1f, BlockKind.STONE.getTier() - 1, null) {
		});
		world.destroyBlock(311, 60, 300, new Fist());
		world.destroyBlock(312, 60, 300, new Fist());
		World.placeBlockAt(310, 60, 300, new Sand(310, 60, 300, 0));

		assertSame(stone, World.getBlockAtXYZ(310, 60, 300));
		assertEquals(BlockKind.FOG, World.getBlockAtXYZ(311, 60, 300).getBlockKind());
		assertEquals(before, amounts());
		assertNull(GameStats.loadStats());
	}

	@Test
	void placingIntoAnAirCellReplacesTheAir() throws InterruptedException {
		TestDisplay.create();
		TestWorld.create(null);
		new InventoryMain();
		World.placeBlockAt(320, 60, 300, new Air(320, 60, 300, 0));

		World.placeBlockAt(320, 60, 300, new Stone(320, 60, 300, 0));

		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(320, 60, 300).getBlockKind());
	}
}
