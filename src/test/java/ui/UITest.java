package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blocks.Block;
import blocks.LightWoodBoard;
import blocks.SandStone;

import inventory.InventoryMain;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import testsupport.TestDisplay;
import tools.Fist;

class UITest {

	/**
	 * RETURN in the crafting screen reaches the private craftSelectedItem, UP the private
	 * moveSelectionUp; keys cannot be faked, so both are called directly.
	 */
	@Test
	void craftingAddsTheSelectedRecipesBlockAndUpWrapsToTheLastRecipe() throws Exception {
		TestDisplay.create();
		CraftingUI crafting = new CraftingUI();
		new InventoryMain();
		Method craft = CraftingUI.class.getDeclaredMethod("craftSelectedItem");
		Method up = CraftingUI.class.getDeclaredMethod("moveSelectionUp");
		craft.setAccessible(true);
		up.setAccessible(true);

		int boards = amountOf(LightWoodBoard.class);
		craft.invoke(crafting);
		assertEquals(boards + 1, amountOf(LightWoodBoard.class));

		int sandstone = amountOf(SandStone.class);
		up.invoke(crafting);
		craft.invoke(crafting);
		assertEquals(sandstone + 1, amountOf(SandStone.class));
		assertEquals(boards + 1, amountOf(LightWoodBoard.class));
	}

	@Test
	void shownMessageIsDrawnInWhite() {
		TestDisplay.create();
		new InventoryMain();
		UI ui = new UI();
		GL20.glUseProgram(0); // Main stops the fog shader before drawing the UI
		IntPredicate white = rgb -> (rgb >> 16) > 150 && (rgb >> 8 & 0xff) > 150 && (rgb & 0xff) > 150;
		// Rows 34 to 56 from the top, where UI draws the message.
		UI.showTextMessage("");
		int without = count(ui, 0, TestDisplay.HEIGHT - 56, TestDisplay.WIDTH, 22, white);
		UI.showTextMessage("MESSAGE");
		int with = count(ui, 0, TestDisplay.HEIGHT - 56, TestDisplay.WIDTH, 22, white);
		assertTrue(with > without + 20, without + " -> " + with);
	}

	/**
	 * The first two slots both hold stone, whose placeholder texture is grey 0x90; only the
	 * first, the selected one, is framed in yellow. The fist's skin is loaded once, not every frame.
	 */
	@Test
	void inventoryRowDrawsTheSlotsIconsAndFramesTheSelectedSlot() throws ReflectiveOperationException {
		TestDisplay.create();
		new InventoryMain();
		UI ui = new UI();
		GL20.glUseProgram(0);
		IntPredicate stone = rgb -> Math.abs((rgb >> 16) - 0x90) < 4 && Math.abs((rgb & 0xff) - 0x90) < 4;
		IntPredicate yellow = rgb -> rgb >> 8 == 0xffff && (rgb & 0xff) < 50;
		// The row of 40-pixel slots runs along the bottom, slot 0 at the left.
		assertTrue(count(ui, 0, 0, 40, 40, stone) > 500);
		Field skin = ItemRender.class.getDeclaredField("texture");
		skin.setAccessible(true);
		Object firstSkin = skin.get(null);
		assertTrue(count(ui, 40, 0, 40, 40, stone) > 500);
		assertTrue(count(ui, 0, 0, 40, 40, yellow) > 100);
		assertEquals(0, count(ui, 40, 0, 40, 40, yellow));
		assertSame(firstSkin, skin.get(null));
	}

	/**
	 * Draws the UI on black and counts the pixels of the colour in the area, in GL's rows counted
	 * from the bottom.
	 */
	private static int count(UI ui, int x, int y, int width, int height, IntPredicate colour) {
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		ui.render(new Fist());
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 3);
		GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
		GL11.glReadPixels(x, y, width, height, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);
		int found = 0;
		for (int i = 0; i < pixels.capacity(); i += 3) {
			if (colour.test((pixels.get(i) & 0xff) << 16 | (pixels.get(i + 1) & 0xff) << 8 | pixels.get(i + 2) & 0xff)) {
				found++;
			}
		}
		return found;
	}

	private static int amountOf(Class<? extends Block> kind) {
		for (int i = 0; i < InventoryMain.inventoryItems.length; i++) {
			if (kind.isInstance(InventoryMain.inventoryItems[i])) {
				return InventoryMain.inventoryAmounts.get(i).getAmount();
			}
		}
		return 0;
	}
}
