package entities;

import ai.NooperAI;

import blocks.Block;

import inventory.InventoryMain;

import items.SpottedDick;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import ui.UI;

/**
 * A creature that follows the player through its NooperAI. It starts with 10 hp and drops a
 * SpottedDick into the inventory when the spawner removes it at 0.
 */
public class Nooper implements Entity {
	/**
	 * The player every nooper built from now on follows; Main sets it before spawning.
	 */
	public static Player player;

	private Vector3f position;
	private Vector3f velocity = new Vector3f();
	private float hp = 10;
	private NooperAI ai;
	private long lastUpdateTime = System.nanoTime();

	public Nooper(Vector3f position) {
		this.position = position;
		this.ai = new NooperAI(this, player);
	}

	/**
	 * Steers through the AI, then moves by the velocity, taken as units per second.
	 */
	@Override
	public void update() {
		long now = System.nanoTime();
		float seconds = (now - lastUpdateTime) / 1e9f;
		lastUpdateTime = now;
		ai.update();
		position.x += velocity.x * seconds;
		position.y += velocity.y * seconds;
		position.z += velocity.z * seconds;
	}

	@Override
	public void render() {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor3f(0.9f, 0.4f, 0.7f);
		Block.renderCube(position.x, position.y, position.z);
		GL11.glColor3f(1, 1, 1);
	}

	@Override
	public Vector3f getPosition() {
		return position;
	}

	public void setVelocity(Vector3f velocity) {
		this.velocity = velocity;
	}

	@Override
	public void takeDamage(Vector3f dir, float force) {
		hp = Math.max(0, hp - force);
	}

	@Override
	public void itemDrop() {
		InventoryMain.addItemToInventory(new SpottedDick(0, 0, 0, 0, 10), 1);
		UI.showTextMessage("+1 SPOTTED_DICK");
	}

	@Override
	public float getHp() {
		return hp;
	}
}
