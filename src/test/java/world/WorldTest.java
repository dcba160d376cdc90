/*
 * Exercises World's block lookup, placement, saving, loading and chunk loading, together with the
 * static state it shares with Player, InventoryMain, UI and GameStats. Each test builds a world
 * with TestWorld or the constructor, moves the player with Player.setPosition and then calls
 * updateLoadedChunks, and checks blocks through the static World.getBlockAtXYZ. Stats live in
 * gameStats.json, which is deleted first so counts start at zero.
 */
package world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blocks.Air;
import blocks.Block;
import blocks.BlockKind;
import blocks.Fog;
import blocks.Sand;
import blocks.Stone;

import draravo.GameStats;

import entities.EntitySpawner;

import files.GameDirectoryManager;

import inventory.InventoryItem;
import inventory.InventoryMain;

import java.io.File;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import player.Player;

import testsupport.TestDisplay;
import testsupport.TestWorld;
import tools.Fist;
import tools.Tool;

import ui.UI;

class WorldTest {

	/**
	 * Snapshot of every slot's count in slot order; the tests read slot 0 as stone and slot 2 as
	 * sand.
	 */
	private static List<Integer> amounts() {
		return InventoryMain.inventoryAmounts.stream().map(InventoryItem::getAmount).toList();
	}

	/**
	 * With the file gone, loadStats gives null until a break or place is recorded, which the
	 * refused-actions test relies on.
	 */
	private static void deleteStats() {
		new File(GameDirectoryManager.getGameDirectory(), "gameStats.json").delete();
	}

	/**
	 * The shown message is private, so it is read by reflection.
	 */
	private static String message() throws ReflectiveOperationException {
		Field message = UI.class.getDeclaredField("message");
		message.setAccessible(true);
		return (String) message.get(null);
	}

	/**
	 * F6 and Escape both save through saveMainWorld. A loaded world gains no islands, neither in
	 * the background nor in the chunks the save's player has been to, and a save it cannot read
	 * stops it.
	 */
	@Test
	void savedWorldLoadsUnderItsNameAsItWasSaved() throws InterruptedException {
		TestDisplay.create();
		File worlds = new File(GameDirectoryManager.getGameDirectory(), "worlds");
		// The old save is deleted so TestWorld generates a new world instead of loading one.
		new File(worlds, "savedWorldTest.json.gz").delete();
		World world = TestWorld.create("savedWorldTest");
		world.getSolidBlocks().add(new Sand(100, 50, 100, 0));
		// Chunks are loaded far away first, then near the sand; the second position is the one the
		// save must restore.
		Player.setPosition(1000, 0, 0);
		world.updateLoadedChunks();
		Player.setPosition(100.5f, 53f, 99.25f);
		world.updateLoadedChunks();
		World.saveMainWorld();
		// The loaded world must end up with exactly this many blocks, even after chunk loading at
		// x 1000 and a pause, which proves no island was added.
		int saved = world.getSolidBlocks().size();

		World loaded = new World(0, 0, 0, new EntitySpawner(), 0, 0, "savedWorldTest");
		loaded.updateLoadedChunks();
		Player.setPosition(1000, 0, 0);
		loaded.updateLoadedChunks();
		// The pause gives any background generation time to add blocks that the size check would
		// catch.
		Thread.sleep(200);

		assertEquals(BlockKind.SAND, World.getBlockAtXYZ(100, 50, 100).getBlockKind());
		assertEquals(List.of(100.5f, 53f, 99.25f), List.of(World.loadedPlayerX, World.loadedPlayerY, World.loadedPlayerZ));
		assertEquals(saved, loaded.getSolidBlocks().size());

		// With the player file gone the save is incomplete, and the constructor must throw
		// UncheckedIOException.
		new File(worlds, "savedWorldTest_player.json.gz").delete();
		assertThrows(UncheckedIOException.class, () -> new World(0, 0, 0, new EntitySpawner(), 0, 0, "savedWorldTest"));
	}

	/**
	 * A chunk that loads again keeps the island it got the first time.
	 */
	@Test
	void chunksGetTheirIslandOnceAndSetBlockKeepsOtherBlocks() throws InterruptedException {
		TestDisplay.create();
		World world = TestWorld.create(null);
		// Chunks load at the origin, then at x 1000, then at the origin again; the block count
		// must not grow on the return.
		Player.setPosition(0, 0, 0);
		world.updateLoadedChunks();
		Player.setPosition(1000, 0, 0);
		world.updateLoadedChunks();
		int generated = world.getSolidBlocks().size();
		Player.setPosition(0, 0, 0);
		world.updateLoadedChunks();
		assertEquals(generated, world.getSolidBlocks().size());

		Sand sand = new Sand(5, 5, 5, 0);
		// Sand is inserted at index 0; spawnDirtBlock must add dirt at the origin without removing
		// it.
		world.getSolidBlocks().add(0, sand);
		world.spawnDirtBlock(0, 0, 0, 0);
		assertTrue(world.getSolidBlocks().contains(sand));
		assertEquals(BlockKind.DIRT, World.getBlockAtXYZ(0, 0, 0).getBlockKind());
	}

	@Test
	void biomesPutOneBlockInACellAndSandOnTop() {
		List<Block> snowy = new ArrayList<>();
		// Each block's coordinates become a list key, and a failed add means two blocks share a
		// cell.
		Biomes.generateSnowyBiome(0, 0, 0, snowy, 0);
		Set<List<Integer>> cells = new HashSet<>();
		for (Block block : snowy) {
			assertTrue(cells.add(List.of(block.getX(), block.getY(), block.getZ())), "two blocks in one cell");
		}
		List<Block> sand = new ArrayList<>();
		Biomes.generateSandBiome(0, 10, 0, sand, 0);
		for (Block block : sand) {
			// Only the top layer at y 10 is checked for sand.
			if (block.getY() == 10) {
				assertEquals(BlockKind.SAND, block.getBlockKind());
			}
		}
	}

	/**
	 * The mouse, B, N and H all reach placeBlock and breakBlockAndAttack. With the view angles at
	 * 0 the player looks "left", so both act on the cell two less in z.
	 */
	@Test
	void breakingAndPlacingAddUpInStatsAndInventory() throws Exception {
		TestDisplay.create();
		deleteStats();
		World world = TestWorld.create(null);
		// Player at z 302 and sand at z 300 make the target the cell two less in z.
		Player player = new Player(300, 60, 302, world);
		world.getSolidBlocks().add(new Sand(300, 60, 300, 0));
		int sand = amounts().get(2);
		int stone = amounts().get(0);

		// Break, place, break: the sand is taken, stone from slot 0 is put in its cell and then
		// taken again, giving 2 broken and 1 placed.
		player.breakBlockAndAttack(new EntitySpawner());
		assertNull(World.getBlockAtXYZ(300, 60, 300));
		assertEquals("+1 SAND", message());
		assertEquals(sand + 1, amounts().get(2));
		player.placeBlock();
		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(300, 60, 300).getBlockKind());
		assertEquals("-1 STONE", message());
		assertEquals(stone - 1, amounts().get(0));
		player.breakBlockAndAttack(new EntitySpawner());

		GameStats stats = GameStats.loadStats();
		assertEquals(2, stats.getBlocksBroken());
		assertEquals(1, stats.getBlocksPlaced());

		// Looking down at y = -1.5, the player stands on cell -4: the break takes that block and
		// the place fills cell -5.
		Field pitch = Player.class.getDeclaredField("pitch");
		pitch.setAccessible(true);
		pitch.set(null, -45f);
		Player.setPosition(300, -1.5f, 310);
		world.getSolidBlocks().add(new Stone(300, -4, 310, 0));
		// A fall that leaves y at -1.5 shows that the stone at -4 holds the player up.
		player.fall();
		assertEquals(-1.5f, Player.y);
		player.breakBlockAndAttack(new EntitySpawner());
		player.placeBlock();
		pitch.set(null, 0f);
		assertNull(World.getBlockAtXYZ(300, -4, 310));
		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(300, -5, 310).getBlockKind());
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

		// An anonymous Tool one tier below stone is refused; the fist cannot take fog, finds
		// nothing at 312, and sand cannot be placed into the stone's cell.
		world.destroyBlock(310, 60, 300, new Tool(1f, BlockKind.STONE.getTier() - 1, null) {
		});
		world.destroyBlock(311, 60, 300, new Fist());
		world.destroyBlock(312, 60, 300, new Fist());
		World.placeBlockAt(310, 60, 300, new Sand(310, 60, 300, 0));

		assertSame(stone, World.getBlockAtXYZ(310, 60, 300));
		assertEquals(BlockKind.FOG, World.getBlockAtXYZ(311, 60, 300).getBlockKind());
		assertEquals(before, amounts());
		// Null stats show that none of the refused actions was counted.
		assertNull(GameStats.loadStats());
	}

	@Test
	void placingIntoAnAirCellReplacesTheAir() throws InterruptedException {
		TestDisplay.create();
		TestWorld.create(null);
		new InventoryMain();
		// Air is placed first so the stone is placed into a cell that already holds air.
		World.placeBlockAt(320, 60, 300, new Air(320, 60, 300, 0));

		World.placeBlockAt(320, 60, 300, new Stone(320, 60, 300, 0));

		assertEquals(BlockKind.STONE, World.getBlockAtXYZ(320, 60, 300).getBlockKind());
	}
}
