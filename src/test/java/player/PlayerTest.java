package player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blocks.Stone;

import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

import testsupport.TestDisplay;
import testsupport.TestWorld;

import ui.UI;

import world.World;

class PlayerTest {

	@Test
	void gravityPullsDownUntilGroundAndResetsBelowTheWorld() throws InterruptedException {
		TestDisplay.create();
		World world = TestWorld.create(null);
		Player player = new Player(400, 300, 400, world);

		player.fall();
		player.fall();
		assertTrue(Player.y < 300, "y " + Player.y);

		Player.setPosition(400, 300, 400);
		world.getSolidBlocks().add(new Stone(400, 298, 400, 0));
		player.fall();
		player.fall();
		assertEquals(300, Player.y);

		// Below zero the player stands on the cell it is in: -0.5 is in cell -1.
		Player.setPosition(-0.5f, 300, -0.5f);
		world.getSolidBlocks().add(new Stone(-1, 298, -1, 0));
		player.fall();
		player.fall();
		assertEquals(300, Player.y);

		Player.y = -9.9f;
		player.preventForEverFall();
		assertEquals(-9.9f, Player.y);
		Player.y = -10;
		player.preventForEverFall();
		assertEquals(1, Player.y);
	}

	@Test
	void playerAtZeroHealthIsDeadAndSentToTheOrigin() throws InterruptedException {
		TestDisplay.create();
		Player player = new Player(5, 6, 7, TestWorld.create(null));
		UI.playerHealth = 0.5f;
		player.gameOver();
		assertEquals(new Vector3f(5, 6, 7), Player.getPosition());
		UI.playerHealth = 0;
		player.gameOver();
		UI.playerHealth = 100;
		assertEquals(new Vector3f(0, 0, 0), Player.getPosition());
	}

	/**
	 * G pulls the player 20 look lengths along the view, which the field of view scales; the view
	 * angles are 0, so the view is -z, the way W moves.
	 */
	@Test
	void grapplingHookPullsThePlayerAlongTheView() throws InterruptedException {
		TestDisplay.create();
		Player player = new Player(2000, 300, 2000, TestWorld.create(null));
		player.grapplingHook();
		assertTrue(Player.z < 1990, Player.getPosition().toString());
	}
}
