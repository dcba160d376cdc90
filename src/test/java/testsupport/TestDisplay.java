package testsupport;

import org.junit.jupiter.api.Assumptions;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Gives the tests that need GL a current context: an LWJGL Display of the game's default size, so
 * the HUD's row of 20 slots fits, created once for the whole test run on the test thread. LWJGL 2's natives exist for x86 only, so elsewhere those tests skip.
 */
public final class TestDisplay {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 600;
	private static boolean created = false;

	private TestDisplay() {
	}

	public static void create() {
		Assumptions.assumeTrue(System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"),
				"LWJGL 2 natives exist for x86 only");
		if (!created) {
			try {
				Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
				Display.create();
			} catch (LWJGLException e) {
				throw new IllegalStateException(e);
			}
			created = true;
		}
	}
}
