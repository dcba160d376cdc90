/*
 * Loads three sound clips through TinySound and plays each once on request. init must run first:
 * before it, the clip fields are null and playSound prints an error instead of playing.
 */
package sound;

import java.net.URL;

import libs.Music;
import libs.TinySound;

public class SoundManager {

    private static Music sightastify;
    private static Music serenity3;
    private static Music hit;

    public static void init() {
        TinySound.init();
        sightastify = TinySound.loadMusic(getSoundURL("/sounds/sightastify.wav"));
        serenity3 = TinySound.loadMusic(getSoundURL("/sounds/serenity3.wav"));
        hit = TinySound.loadMusic(getSoundURL("/sounds/playerSwing.wav"));
    }

    private static URL getSoundURL(String filePath) {
        // Resolves the path on the classpath; getResource returns null when the resource is
        // missing.
        return SoundManager.class.getResource(filePath);
    }

    public static void playSoundSightastify() {
        playSound(sightastify);
    }
    
    public static void playSerenity3() {
        playSound(serenity3);
    }
    
    public static void playerHit() {
    	playSound(hit);
    }

    /**
     * The three public play methods all funnel through here, so the null check covers each clip.
     */
    private static void playSound(Music music) {
        if (music != null) {
            music.play(false); // Play the sound once
        } else {
            System.err.println("Error: Sound not loaded.");
        }
    }
}
