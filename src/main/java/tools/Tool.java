/*
 * Abstract base holding a tool's strength, tier and texture, set once by the constructor and then
 * only read through getters.
 */
package tools;

import org.newdawn.slick.opengl.Texture;

public abstract class Tool {

	private float strength;
    private int tier;
    private Texture texture;

	public Tool(float strength, int tier, Texture texture) {
		this.strength = strength;
        this.tier = tier;
        this.texture = texture;
	}

    public Texture getTexture() {
        return texture;
    }

    public float getStrength() {
		return strength;
    }

    public int getTier() {
		return tier;
    }

}
