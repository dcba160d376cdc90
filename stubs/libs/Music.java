/*
 * Stand-in for the TinySound library's Music, which sound.SoundManager plays: a sound held in
 * memory and played on a Java Sound Clip.
 */
package libs;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;

public class Music {
	private final AudioFormat format;
	private final byte[] data;

	Music(AudioFormat format, byte[] data) {
		this.format = format;
		this.data = data;
	}

	/**
	 * Plays the sound once, or over and over when loop is true. A machine without an audio line
	 * gets a message instead.
	 */
	public void play(boolean loop) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.open(format, data, 0, data.length);
			if (loop) {
				clip.loop(Clip.LOOP_CONTINUOUSLY);
			} else {
				clip.start();
			}
		} catch (LineUnavailableException | IllegalArgumentException e) {
			System.out.println("No audio line to play the sound: " + e.getMessage());
		}
	}
}
