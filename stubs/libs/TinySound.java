/*
 * Stand-in for the small TinySound sound library that sound.SoundManager uses; no package
 * registry serves it. Only the members the game calls, on top of javax.sound.sampled.
 */
package libs;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class TinySound {
	/**
	 * Prepares Java Sound and tells how many mixers it offers.
	 */
	public static void init() {
		System.out.println("Sound: " + AudioSystem.getMixerInfo().length + " mixers");
	}

	/**
	 * Reads the whole sound into memory. Gives null, and prints why, when the URL is null or the
	 * sound cannot be read.
	 */
	public static Music loadMusic(URL url) {
		if (url == null) {
			System.out.println("Sound not found");
			return null;
		}
		try (AudioInputStream stream = AudioSystem.getAudioInputStream(url)) {
			return new Music(stream.getFormat(), stream.readAllBytes());
		} catch (UnsupportedAudioFileException | IOException e) {
			System.out.println("Could not read sound " + url + ": " + e.getMessage());
			return null;
		}
	}
}
