/*
 * Saves every setting with saveSettings, overwrites the static SettingsInfo fields with different
 * values, and checks that loadSettings brings the saved values back. A render distance of 14 comes
 * back as 10, while 7 comes back unchanged. All fields are restored in finally because other tests
 * read them.
 */
package settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsTest {
	@Test
	void savedSettingsLoadBackWithRenderDistanceCapped() {
		float pov = SettingsInfo.Pov;
		float sensitivity = SettingsInfo.Sensitivity;
		int render = SettingsInfo.RENDER_DISTANCE;
		int loading = SettingsInfo.LOADING_DISTANCE;
		int fps = SettingsInfo.FPS_LIMIT;
		boolean debug = SettingsInfo.debugfeatures;
		boolean fullscreen = SettingsInfo.isFullscreen;
		try {
			SettingsInfo.Pov = 110.5f;
			SettingsInfo.Sensitivity = 0.75f;
			SettingsInfo.RENDER_DISTANCE = 14;
			SettingsInfo.LOADING_DISTANCE = 3;
			SettingsInfo.FPS_LIMIT = 75;
			SettingsInfo.debugfeatures = false;
			SettingsInfo.isFullscreen = true;
			SettingsInfo.saveSettings();

			// Each value differs from the saved one, including the flipped flags, so every
			// assertion proves the load rather than a leftover value.
			SettingsInfo.Pov = 0;
			SettingsInfo.Sensitivity = 0;
			SettingsInfo.RENDER_DISTANCE = 0;
			SettingsInfo.LOADING_DISTANCE = 0;
			SettingsInfo.FPS_LIMIT = 0;
			SettingsInfo.debugfeatures = true;
			SettingsInfo.isFullscreen = false;
			SettingsInfo.loadSettings();

			assertEquals(110.5f, SettingsInfo.Pov);
			assertEquals(0.75f, SettingsInfo.Sensitivity);
			// 14 was saved, but 10 is loaded.
			assertEquals(10, SettingsInfo.RENDER_DISTANCE);
			assertEquals(3, SettingsInfo.LOADING_DISTANCE);
			assertEquals(75, SettingsInfo.FPS_LIMIT);
			assertFalse(SettingsInfo.debugfeatures);
			assertTrue(SettingsInfo.isFullscreen);

			// A value under the cap must survive the round trip as it is.
			SettingsInfo.RENDER_DISTANCE = 7;
			SettingsInfo.saveSettings();
			SettingsInfo.loadSettings();
			assertEquals(7, SettingsInfo.RENDER_DISTANCE);
		} finally {
			SettingsInfo.Pov = pov;
			SettingsInfo.Sensitivity = sensitivity;
			SettingsInfo.RENDER_DISTANCE = render;
			SettingsInfo.LOADING_DISTANCE = loading;
			SettingsInfo.FPS_LIMIT = fps;
			SettingsInfo.debugfeatures = debug;
			SettingsInfo.isFullscreen = fullscreen;
		}
	}
}
