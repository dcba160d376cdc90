/*
 * JUnit tests for blocks. The first test checks that BlockFactory, BlockCreator and Jackson each
 * produce a block of the expected kind. For an unknown factory name that kind is AIR, and for a
 * saved kind without a block class it is ERROR. The second test draws a Stone on the test display
 * and checks the colour of the centre pixel.
 */
package blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.newdawn.slick.opengl.TextureImpl;

import testsupport.TestDisplay;
import world.BlockCreator;

class BlocksTest {

	@Test
	void factoryAndLoaderMakeTheBlockOfTheKindOrAStandIn() throws Exception {
		assertEquals(BlockKind.SAND, BlockFactory.createBlock("SAND", 1, 2, 3, 0).getBlockKind());
		assertEquals(BlockKind.SANDSTONE, BlockFactory.createBlock("SANDSTONE", 1, 2, 3, 0).getBlockKind());
		// For the name LAVA the factory gives an AIR block rather than failing.
		assertEquals(BlockKind.AIR, BlockFactory.createBlock("LAVA", 1, 2, 3, 0).getBlockKind());
		// A saved kind without a block class loads as an Error block.
		assertEquals(BlockKind.ERROR, BlockCreator.createBlock(new BlockInfo(4, -5, 6, BlockKind.FOG)).getBlockKind());
		// Jackson reads a Block straight from this JSON, and the asserted kind comes from the
		// typek field.
		Block read = new ObjectMapper().readValue("{\"x\":1,\"y\":2,\"z\":3,\"typet\":\"SOLID\",\"typek\":\"DIRT\",\"lightLevel\":1}", Block.class);
		assertEquals(BlockKind.DIRT, read.getBlockKind());
	}

	@Test
	void stoneDrawsWithItsTexture() {
		TestDisplay.create();
		// Other tests may leave a shader in use or Slick believing another texture is bound.
		GL20.glUseProgram(0);
		TextureImpl.bindNone();
		// The orthographic projection maps x and y from 0 to 1 across the whole viewport; the
		// depth test is turned off just below.
		GL11.glViewport(0, 0, TestDisplay.WIDTH, TestDisplay.HEIGHT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, 1, 0, 1, -10, 10);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		// Discards errors left by earlier calls, so the check after render sees only errors raised
		// by render itself.
		while (GL11.glGetError() != GL11.GL_NO_ERROR) {
		}

		GL11.glColor3f(1, 1, 1);
		new Stone(0, 0, 0, 0).render(1);

		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(TestDisplay.WIDTH / 2, TestDisplay.HEIGHT / 2, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		for (int channel = 0; channel < 3; channel++) {
			// Red, green and blue must each equal 0x90 within 3 when the stone is drawn at light
			// level 1 with a white colour.
			assertEquals(0x90, pixel.get(channel) & 0xFF, 3);
		}
	}
}
