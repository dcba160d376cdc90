/*
 * Advances a day clock of 20000 ticks by one on every update call. From the tick it derives a sky
 * colour and sets that colour as the OpenGL clear colour. currentTime is static and public, and
 * GameRender reads it to pick light levels.
 */
package environment;

import org.lwjgl.opengl.GL11;

import sound.SoundManager;

public class TimeManager {
	public static final int TICKS_PER_DAY = 20000; 
    /**
     * Starts at 7500, which is the start of the second colour phase, so the first frame shows
     * cornflower blue.
     */
    public static int currentTime = 7500; 
    
    /**
     * These start values equal the twilight colour, and they are overwritten on the first update.
     */
    private float skyColorR = 0.53f; 
    private float skyColorG = 0.81f; 
    private float skyColorB = 0.92f; 

    public TimeManager() {
        // Creating a TimeManager also initialises the sound system.
        SoundManager.init(); 
    }

    /**
     * The wrap to 0 happens after the colour is computed. At tick 20000 the modulo still maps the
     * colour to tick 0, the darkest sky.
     */
    public void update() {
        currentTime++;
        System.out.println (currentTime);
        updateSkyColor();
        GL11.glClearColor(skyColorR, skyColorG, skyColorB, 1.0f);
        if (currentTime >= TICKS_PER_DAY) {
            currentTime = 0;
        }
}

    /**
     * There are three phases. Ticks 0 to 7499 fade from black to cornflower blue, ticks 7500 to
     * 14999 fade from cornflower to twilight, and ticks 15000 and later hold twilight. For
     * example, tick 3750 gives a factor of 0.5, so red is 0.196.
     */
    private void updateSkyColor() {
        int currentTimeMod = currentTime % TICKS_PER_DAY;
        float factor;
        if (currentTimeMod < TICKS_PER_DAY * 0.375) {
            factor = currentTimeMod / (float) (TICKS_PER_DAY * 0.375);
        } else if (currentTimeMod < TICKS_PER_DAY * 0.75) {
            factor = (currentTimeMod - TICKS_PER_DAY * 0.375f) / (float) (TICKS_PER_DAY * 0.375);
        } else {
            // This factor is computed for the last phase, but that branch ignores it and uses the
            // fixed twilight colour.
            factor = (currentTimeMod - TICKS_PER_DAY * 0.75f) / (float) (TICKS_PER_DAY * 0.25);
        }
        float darkestColor = 0f; 
        float cornflowerBlueR = 0.392f; 
        float cornflowerBlueG = 0.584f; 
        float cornflowerBlueB = 0.929f; 
        float twilightR = 0.53f;
        float twilightG = 0.81f;
        float twilightB = 0.92f;

        
        if (currentTimeMod < TICKS_PER_DAY * 0.375) {
            skyColorR = lerp(darkestColor, cornflowerBlueR, factor);
            skyColorG = lerp(darkestColor, cornflowerBlueG, factor);
            skyColorB = lerp(darkestColor, cornflowerBlueB, factor);
        } else if (currentTimeMod < TICKS_PER_DAY * 0.75) {
            skyColorR = lerp(cornflowerBlueR, twilightR, factor);
            skyColorG = lerp(cornflowerBlueG, twilightG, factor);
            skyColorB = lerp(cornflowerBlueB, twilightB, factor);
        } else {
            skyColorR = twilightR;
            skyColorG = twilightG;
            skyColorB = twilightB;
        }
    }
    private float lerp(float start, float end, float factor) {
        return start + factor * (end - start);
    }

}
