/*
 * Captures System.err while the sounds load and play, and fails if the not-loaded error was
 * printed.
 */
package sound;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SoundManagerTest {
	@Test
	void loadsAndPlaysItsThreeSounds() {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			SoundManager.init();
			SoundManager.playSoundSightastify();
			SoundManager.playSerenity3();
			SoundManager.playerHit();
		} finally {
			// Restored before the assertion, so a failure message is not swallowed by the capture.
			System.setErr(err);
		}
		assertFalse(captured.toString().contains("Error: Sound not loaded."), captured.toString());
	}
}
