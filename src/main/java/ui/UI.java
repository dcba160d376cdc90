package ui;

import blocks.Block;
import blocks.BlockKind;

import inventory.InventoryMain;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

import tools.Tool;

/**
 * The HUD: the held item, the inventory's slots, the health, the latest message and, while it is
 * open, the crafting screen.
 */
public class UI {
	public static float playerHealth = 100;

	private static final int SLOT_COUNT = 20;
	private static final int SLOT_SIZE = 40;
	private static final long MESSAGE_MILLIS = 4000;

	private static int selectedSlot = 0;
	private static String message;
	private static long messageTime;

	private CraftingUI craftingUI;
	private TrueTypeFont font;
	private boolean craftingOpen = false;

	/**
	 * Needs a current GL context for the fonts.
	 */
	public UI() {
		craftingUI = new CraftingUI();
		try {
			font = new TrueTypeFont(Font.createFont(Font.TRUETYPE_FONT, new File(CraftingUI.FONT_PATH)).deriveFont(18f), true);
		} catch (FontFormatException | IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message is drawn for a few seconds, the newest replacing the older, and printed.
	 */
	public static void showTextMessage(String text) {
		message = text;
		messageTime = System.currentTimeMillis();
		System.out.println(text);
	}

	/**
	 * The kind of the block in the selected slot, or AIR for an empty slot.
	 */
	public static String getSelectedBlockKind() {
		Block block = InventoryMain.inventoryItems[selectedSlot];
		return block == null ? BlockKind.AIR.name() : block.getBlockKind().name();
	}

	/**
	 * The mouse wheel moves the selection, wrapping round; E opens and closes crafting once per
	 * press. Main has drained the keyboard events, so the press is read from the key's state.
	 */
	public void update() {
		int wheel = Mouse.getDWheel();
		if (wheel != 0) {
			selectedSlot = Math.floorMod(selectedSlot - Integer.signum(wheel), SLOT_COUNT);
		}
		if (craftingUI.keyPressed(Keyboard.KEY_E)) {
			craftingOpen = !craftingOpen;
		}
		if (craftingOpen) {
			craftingUI.handleInput();
		}
	}

	/**
	 * Draws in pixels over the display with the depth test off, and puts the matrices and the
	 * depth test back afterwards.
	 */
	public void render(Tool tool) {
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glOrtho(0, Display.getWidth(), Display.getHeight(), 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		ItemRender.renderTool(tool);
		renderInventory();
		font.drawString(10, 10, "Health: " + Math.round(playerHealth), Color.red);
		if (message != null && System.currentTimeMillis() - messageTime < MESSAGE_MILLIS) {
			font.drawString(10, 34, message, Color.white);
		}
		if (craftingOpen) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			craftingUI.backgroundRender();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_BLEND);
			craftingUI.renderCraftingText(0, 80, 0);
		}

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor3f(1, 1, 1);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
	}

	/**
	 * A row of slots along the bottom, each with its block's icon and amount; the selected slot is
	 * framed in yellow.
	 */
	private void renderInventory() {
		float left = (Display.getWidth() - SLOT_COUNT * SLOT_SIZE) / 2f;
		float top = Display.getHeight() - SLOT_SIZE;
		for (int i = 0; i < SLOT_COUNT; i++) {
			float x = left + i * SLOT_SIZE;
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			if (i == selectedSlot) {
				GL11.glColor3f(1, 1, 0);
			} else {
				GL11.glColor3f(0.2f, 0.2f, 0.2f);
			}
			GL11.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex2f(x + 1, top + 1);
			GL11.glVertex2f(x + SLOT_SIZE - 1, top + 1);
			GL11.glVertex2f(x + SLOT_SIZE - 1, top + SLOT_SIZE - 1);
			GL11.glVertex2f(x + 1, top + SLOT_SIZE - 1);
			GL11.glEnd();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			Block block = InventoryMain.inventoryItems[i];
			if (block != null) {
				GL11.glColor3f(1, 1, 1);
				block.renderInHotbar(x + 4, top + 4);
				font.drawString(x + 4, top + 18, String.valueOf(InventoryMain.inventoryAmounts.get(i).getAmount()), Color.white);
			}
		}
	}
}
