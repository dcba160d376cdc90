/*
 * A food block that holds a fixed health gain and draws its texture as a flat square. The
 * constructor passes the position and texture index to Block with FOOD as both type and kind,
 * stores the health gain and loads a 32 by 32 region of the noodles image. Both render methods
 * bind that texture, so loading it in the constructor must come first.
 */
package items;

import blocks.Block;
import blocks.BlockKind;
import blocks.BlockType;

import org.lwjgl.opengl.GL11;

public class Noodles extends Block {


    private String name;
    private int healthIncrease;

    public Noodles(int x, int y, int z, int textureIndex, int healthIncrease) {
        super(x, y, z, BlockType.FOOD, BlockKind.FOOD, textureIndex);
        this.healthIncrease = healthIncrease;
        loadTexture("/res/objects/noodles.png", 0, 0, 32, 32);
    }

    public int getHealthIncrease() {
        return healthIncrease;
    }

    public void renderInHotbar(int x, int y) {
        texture.bind();
        // slotSize is a half-width, so the quad is 96 units on each side around the point: x=100,
        // y=50 gives corners (52, 2) to (148, 98), and texture coordinates 0 to 1 stretch the
        // whole image over it.
        float slotSize = 48;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x - slotSize, y - slotSize);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + slotSize, y - slotSize);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + slotSize, y + slotSize);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x - slotSize, y + slotSize);
        GL11.glEnd();
    }
    
    /**
     * Draws the same square as renderInHotbar and needs a current GL context; the texture stays
     * bound afterwards.
     */
    public void render(int x, int y) {
        texture.bind();
        float slotSize = 48;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x - slotSize, y - slotSize);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + slotSize, y - slotSize);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + slotSize, y + slotSize);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x - slotSize, y + slotSize);
        GL11.glEnd();
    }
}
