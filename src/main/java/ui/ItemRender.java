package ui;

import java.io.IOException;
import java.util.Random;

import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

import tools.Fist;
import tools.Tool;

/**
 * Static renderer for the held item: fists are drawn as colored quads, other tools as a
 * screen-centered textured quad.
 */
public class ItemRender {
	
	private static Random random = new Random();
    private static float fistX;
    private static float fistY = 128f;
    
    static float scaleFactor = 1.4f;
    static float scaleFactorY = 11.0f;
    private static float yOffset = 0.0f;
    private static Texture texture;
    private static boolean isMining = false;
    private static long miningStartTime;
    
    
    private static float pitch = 0.0f;
    private static float yaw = 0.0f;
    
    
    private static float leftSideX = 0f;
    private static float leftSideY = 48f;
    
    public static void init() {
        try {
            texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream("res/objects/skin.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    public static void renderTool(Tool currentTool) {
        if (currentTool instanceof Fist) {
            renderFist();
        } else {
            renderEquippedTool(currentTool);
        }

        if (isMining) {
            animateMining();
        }
    }

    public static void renderFist() {
    	float size = 48f;
    	
    	if(isMining) {
    		animateMining();
    	}
    	
    	// fistX is recomputed on every call, so an X shift from moveFist lasts only until the
    	// next frame, while the Y shift persists.
    	updateFistX();
    	
    	// The skin is loaded once, on the first fist drawn.
    	if (texture == null) {
    		init();
    	}
        texture.bind();
    	GL11.glPushMatrix();
    	
    	// Vertical position is half the display height plus fistY and the mining offset. A
    	// 600-high display gives 300 + 128 + yOffset.
    	GL11.glTranslatef(fistX,  Display.getHeight() / 2.0f + fistY + yOffset, 0.0f);
    	 GL11.glRotatef(pitch, 1.0f, 0.0f, 0.0f); // Rotation around X-axis
         GL11.glRotatef(yaw, 0.0f, 1.0f, 0.0f); // Rotation around Y-axis
    	GL11.glScalef(scaleFactor, scaleFactorY, 0.65f);
    	
    	GL11.glBegin(GL11.GL_QUADS);
    	
    	
        //Top
        GL11.glColor3f(0.96862745f, 0.75686276f, 0.60784316f);
        GL11.glVertex2f(0, 0);
        GL11.glVertex2f(size, 0);
        GL11.glVertex2f(size + size / 2, size / 2);
        GL11.glVertex2f(size / 2, size / 2);

        //Center
        GL11.glColor3f(0.96862745f, 0.75686276f, 0.60784316f);
        GL11.glVertex2f(size / 2, size / 2);
        GL11.glVertex2f(size + size / 2, size / 2);
        GL11.glVertex2f(size + size / 2, size + size / 2);
        GL11.glVertex2f(size / 2, size + size / 2);

        //Right
        GL11.glColor3f(0.96862745f, 0.75686276f, 0.60784316f);
        GL11.glVertex2f(leftSideX, leftSideY);
        GL11.glVertex2f(leftSideX, leftSideY - size);
        GL11.glVertex2f(leftSideX + size / 2, leftSideY - size / 2);
        GL11.glVertex2f(leftSideX + size / 2, leftSideY + size / 2);
    	
    	GL11.glEnd();
    	GL11.glPopMatrix();
    }
    
private static void renderEquippedTool(Tool currentTool) {
        
        Texture toolTexture = currentTool.getTexture();

        // A tool without a texture, such as a Sword whose image failed to load, is skipped and
        // reports this on every call.
        if (toolTexture == null) {
            System.out.println("Texture for the equipped tool is not available.");
            return;
        }

        // Bind the tool texture
        toolTexture.bind();

        // Render the tool

        float centerX = Display.getWidth() / 2.0f;
        float centerY = Display.getHeight() / 2.0f;

        GL11.glPushMatrix();
        // Shifts by half the image size to center it: an 800x600 display with a 64x64 image gives
        // (368, 268).
        GL11.glTranslatef(centerX - toolTexture.getImageWidth() / 2.0f, centerY - toolTexture.getImageHeight() / 2.0f, 0.0f);

        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0f, 0.0f);
        GL11.glVertex2f(0.0f, 0.0f);

        GL11.glTexCoord2f(1.0f, 0.0f);
        GL11.glVertex2f(toolTexture.getImageWidth(), 0.0f);

        GL11.glTexCoord2f(1.0f, 1.0f);
        GL11.glVertex2f(toolTexture.getImageWidth(), toolTexture.getImageHeight());

        GL11.glTexCoord2f(0.0f, 1.0f);
        GL11.glVertex2f(0.0f, toolTexture.getImageHeight());
        GL11.glEnd();

        GL11.glPopMatrix();
    }
    
    private static void updateFistX() {
        // Place the fist at 70% of the display width
        float percentageFromRight = 0.7f;
        // A 1280-wide display puts the fist at x = 1280 * 0.7 = 896.
        if (Display.isFullscreen()) {
        	scaleFactor = 1.45f;
        	fistX = Display.getWidth() * percentageFromRight;
        } else {
        	fistX = Display.getWidth() * percentageFromRight;
        }
    }
	
	public static void moveFist(float dx, float dy) {
        fistX += dx;
        fistY += dy;
	}
	
	 private static long getCurrentTime() {
	        // Converts timer ticks to milliseconds. Multiplying before dividing keeps sub-second
	        // precision.
	        return Sys.getTime() * 1000 / Sys.getTimerResolution();
	    }
	
	public static void startMiningAnimation() {
        // Calling again while the animation runs stops it.
        isMining = !isMining; // Toggles the mining animation
        if (isMining) {
            miningStartTime = getCurrentTime();
        }
    }

	public static void animateMining() {
		float minYOffset = -50.0f; // Set a large negative value for maximum downward movement
	    float maxYOffset = 50.0f; // Set a large positive value for maximum upward movement
	    long currentTime = System.currentTimeMillis();
	    long elapsedTime = currentTime - miningStartTime;
	    float miningDuration = 250f; // Adjust the duration as needed

	    if (elapsedTime < miningDuration) {
	        // Linear progress through the animation
	        float progress = elapsedTime / miningDuration;

	        // Add randomness to the movement
	        float randomFactor = random.nextFloat() * 2.0f - 1.0f; // Random value between -1 and 1
	        // Moves linearly from -50 to 50 over 250 ms, plus up to 20 either way of jitter. At
	        // 125 ms the base offset is 0.
	        yOffset = minYOffset + progress * (maxYOffset - minYOffset) + randomFactor * 20.0f; // Adjust the factor as needed
	    } else {
	        // Once the duration has passed, the animation ends and the fist returns to its rest
	        // height.
	        isMining = false;
	        yOffset = 0.0f; // Reset Y offset
	    }
	}
}
