package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blocks.Block;
import blocks.LightWoodBoard;
import blocks.SandStone;
import blocks.Stone;

import inventory.InventoryMain;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import testsupport.TestDisplay;
import tools.Fist;

class UITest {

	@Test
	void selectedKindIsTheFirstSlotsUntilItIsEmptied() {
		TestDisplay.create();
		new InventoryMain();
		assertEquals("STONE", UI.getSelectedBlockKind());
		InventoryMain.removeItemFromInventory(new Stone(0, 0, 0, 0), 5);
		assertEquals("AIR", UI.getSelectedBlockKind());
	}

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
		UI.showTextMessage("");
		int without = whitePixelsInMessageRows(ui);
		UI.showTextMessage("MESSAGE");
		int with = whitePixelsInMessageRows(ui);
		assertTrue(with > without + 20, without + " -> " + with);
	}

	private static int whitePixelsInMessageRows(UI ui) {
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		ui.render(new Fist());
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		// Rows 34 to 56 from the top, where UI draws the message.
		int height = 22;
		ByteBuffer pixels = BufferUtils.createByteBuffer(TestDisplay.WIDTH * height * 3);
		GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
		GL11.glReadPixels(0, TestDisplay.HEIGHT - 34 - height, TestDisplay.WIDTH, height, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);
		int white = 0;
		for (int i = 0; i < pixels.capacity(); i += 3) {
			if ((pixels.get(i) & 0xff) > 150 && (pixels.get(i + 1) & 0xff) > 150 && (pixels.get(i + 2) & 0xff) > 150) {
				white++;
			}
		}
		return white;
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
