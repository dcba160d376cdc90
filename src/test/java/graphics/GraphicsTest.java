/*
 * JUnit tests for the graphics code on a test display. They check that the shader program links
 * and can be switched in and out, and that GameRender lights a Stone according to TimeManager's
 * tick. They also check that ScreenshotManager writes the frame as a PNG of the display's size,
 * with its rows in top-down order.
 */
package graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import blocks.Stone;

import environment.TimeManager;

import files.GameDirectoryManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.newdawn.slick.opengl.TextureImpl;

import player.Player;

import testsupport.TestDisplay;
import testsupport.TestWorld;

import world.World;

class GraphicsTest {
	@Test
	void shaderProgramLinksAndSwitchesInAndOut() {
		TestDisplay.create();
		// Reads and discards a pending error flag, so the later checks see only errors from this
		// test's own calls.
		GL11.glGetError();
		OpenGL2_ShaderProgram program = new OpenGL2_ShaderProgram();
		program.use();
		// glUseProgram on a program that did not link raises GL_INVALID_OPERATION.
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		// A nonzero current program shows that use took effect; after stop the current program
		// must be 0 again.
		assertNotEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
		program.stop();
		assertEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
		// Deleting the program after stop must raise no GL error.
		program.cleanup();
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}

	/**
	 * A stone fills the view; ticks 0 to 10000 light it 0, so it draws black, and ticks 10001 to
	 * 14999 light it 1.
	 */
	@Test
	void blocksFollowTheTimeOfDay() throws InterruptedException {
		TestDisplay.create();
		World world = TestWorld.create(null);
		Player.setPosition(5000, 5000, 5000);
		world.getSolidBlocks().add(new Stone(5000, 5000, 5000, 0));
		// No shader in use and no Slick texture marked as bound, so state left by earlier tests
		// cannot change the drawn colour.
		GL20.glUseProgram(0);
		TextureImpl.bindNone();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, 1, 0, 1, -10, 10);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		// Moves the stone at 5000 onto the unit square that the orthographic projection spreads
		// over the viewport.
		GL11.glTranslatef(-5000, -5000, -5000);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		// Saves the shared tick so that the finally block can restore it for whatever runs next.
		int time = TimeManager.currentTime;
		try {
			TimeManager.currentTime = 7500;
			assertEquals(0, centreAfterRender(world));
			TimeManager.currentTime = 12000;
			assertEquals(0x90, centreAfterRender(world), 3);
		} finally {
			TimeManager.currentTime = time;
		}
	}

	/**
	 * The red of the pixel in the middle of the display after GameRender draws the world on black.
	 */
	private static int centreAfterRender(World world) {
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GameRender.render(world, null, 6);
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(TestDisplay.WIDTH / 2, TestDisplay.HEIGHT / 2, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		return pixel.get(0) & 0xFF;
	}

	@Test
	void screenshotSavesTheFrameAsPng() throws Exception {
		TestDisplay.create();
		File directory = new File(GameDirectoryManager.getGameDirectory(), "screenshots");
		// Empties the folder first, so the single PNG found afterwards must be the one just
		// captured.
		File[] old = directory.listFiles();
		if (old != null) {
			for (File file : old) {
				file.delete();
			}
		}
		// Red frame with a blue bottom half: GL rows count from the bottom, image rows from the top.
		GL11.glClearColor(1f, 0f, 0f, 1f);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// The scissor box limits the blue clear to the lower half of the GL rows, which count from
		// y 0 at the bottom.
		GL11.glScissor(0, 0, TestDisplay.WIDTH, TestDisplay.HEIGHT / 2);
		GL11.glClearColor(0f, 0f, 1f, 1f);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glDisable(GL11.GL_SCISSOR_TEST);

		new ScreenshotManager().captureScreenshot();

		File[] files = directory.listFiles((dir, name) -> name.endsWith(".png"));
		assertNotNull(files);
		assertEquals(1, files.length);
		BufferedImage image = ImageIO.read(files[0]);
		assertEquals(TestDisplay.WIDTH, image.getWidth());
		assertEquals(TestDisplay.HEIGHT, image.getHeight());
		// Image row 0 is the top of the frame, which is red in GL's upper half; this holds only
		// because captureScreenshot flips the rows.
		assertEquals(0xFF0000, image.getRGB(0, 0) & 0xFFFFFF);
		assertEquals(0xFF0000, image.getRGB(TestDisplay.WIDTH - 1, TestDisplay.HEIGHT / 2 - 1) & 0xFFFFFF);
		// Image row HEIGHT / 2 is the first row of the lower half, so it must be blue.
		assertEquals(0x0000FF, image.getRGB(0, TestDisplay.HEIGHT / 2) & 0xFFFFFF);
		assertEquals(0x0000FF, image.getRGB(TestDisplay.WIDTH - 1, TestDisplay.HEIGHT - 1) & 0xFFFFFF);
	}
}
