package graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import files.GameDirectoryManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import testsupport.TestDisplay;

class GraphicsTest {
	@Test
	void shaderProgramLinksAndSwitchesInAndOut() {
		TestDisplay.create();
		GL11.glGetError();
		OpenGL2_ShaderProgram program = new OpenGL2_ShaderProgram();
		program.use();
		// glUseProgram on a program that did not link raises GL_INVALID_OPERATION.
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		assertNotEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
		program.stop();
		assertEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
		program.cleanup();
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}

	@Test
	void screenshotSavesTheFrameAsPng() throws Exception {
		TestDisplay.create();
		File directory = new File(GameDirectoryManager.getGameDirectory(), "screenshots");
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
		assertEquals(0xFF0000, image.getRGB(0, 0) & 0xFFFFFF);
		assertEquals(0xFF0000, image.getRGB(TestDisplay.WIDTH - 1, TestDisplay.HEIGHT / 2 - 1) & 0xFFFFFF);
		assertEquals(0x0000FF, image.getRGB(0, TestDisplay.HEIGHT / 2) & 0xFFFFFF);
		assertEquals(0x0000FF, image.getRGB(TestDisplay.WIDTH - 1, TestDisplay.HEIGHT - 1) & 0xFFFFFF);
	}
}
