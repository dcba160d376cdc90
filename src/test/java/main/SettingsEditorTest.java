/*
 * Drives the Swing settings editor on the event dispatch thread: it finds fields by the labels
 * beside them, types values, clicks Save, then reads config.txt from the game directory to see
 * what was written. SettingsInfo holds the settings in static fields shared by every test, so the
 * test copies them first and puts them back in its finally block.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import files.GameDirectoryManager;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import settings.SettingsInfo;

class SettingsEditorTest {
	/**
	 * The first component under root that matches: a number row's text field by its label, or the
	 * button with that text.
	 */
	private static Component find(Container root, String text) {
		// Depth first: each child is tested as a matching button, then as a labelled row, and only
		// after that searched inside, so a matching row returns its field before its own children
		// are visited.
		for (Component component : root.getComponents()) {
			if (component instanceof JButton && text.equals(((JButton) component).getText())) {
				return component;
			}
			// A row is a JPanel whose first child is a JLabel with the given text; the count check
			// keeps getComponent(1) in range, and that second child is returned as the field.
			if (component instanceof JPanel && ((JPanel) component).getComponentCount() > 1
					&& ((JPanel) component).getComponent(0) instanceof JLabel
					&& text.equals(((JLabel) ((JPanel) component).getComponent(0)).getText())) {
				return ((JPanel) component).getComponent(1);
			}
			if (component instanceof Container) {
				Component found = find((Container) component, text);
				if (found != null) {
					return found;
				}
			}
		}
		// No match gives null, which the callers cast and then dereference, so a renamed label or
		// button fails the test with a NullPointerException.
		return null;
	}

	/**
	 * Text that is not a number keeps the setting's value, and settings without a config line,
	 * such as the textured sky box, keep theirs too.
	 */
	@Test
	void saveWritesEditedFieldsToConfigAndKeepsTheRest() throws Exception {
		float pov = SettingsInfo.Pov;
		float sensitivity = SettingsInfo.Sensitivity;
		int loading = SettingsInfo.LOADING_DISTANCE;
		int fps = SettingsInfo.FPS_LIMIT;
		boolean skyBox = SettingsInfo.TexturedSkyBox;
		// The lambda cannot assign a local variable, so this one-element array carries the editor
		// out to the assertions and to the disposal in finally.
		SettingsEditor[] editor = new SettingsEditor[1];
		try {
			// Set before the editor is built, so the kept value for the "abc" entry is known to be
			// 75.
			SettingsInfo.FPS_LIMIT = 75;
			SettingsInfo.TexturedSkyBox = true;
			// invokeAndWait blocks until the click handler has returned, so config.txt is read
			// only after Save has run.
			SwingUtilities.invokeAndWait(() -> {
				editor[0] = new SettingsEditor();
				((JTextField) find(editor[0], "FOV")).setText("100.5");
				((JTextField) find(editor[0], "Loading Distance")).setText("4");
				((JTextField) find(editor[0], "FPS Limit")).setText("abc");
				((JButton) find(editor[0], "Save")).doClick();
			});
			List<String> lines = Files.readAllLines(Path.of(GameDirectoryManager.getGameDirectory(), "config.txt"));
			assertTrue(lines.contains("FOV=100.5"), lines.toString());
			assertTrue(lines.contains("LOADING_DISTANCE=4"), lines.toString());
			assertTrue(lines.contains("FPS_LIMIT=75"), lines.toString());
			assertTrue(SettingsInfo.TexturedSkyBox);
			// Save must also close the window; a disposed window is no longer displayable.
			assertFalse(editor[0].isDisplayable());
		} finally {
			// The null check covers a constructor that threw before the editor was stored.
			SwingUtilities.invokeAndWait(() -> {
				if (editor[0] != null) {
					editor[0].dispose();
				}
			});
			SettingsInfo.Pov = pov;
			SettingsInfo.Sensitivity = sensitivity;
			SettingsInfo.LOADING_DISTANCE = loading;
			SettingsInfo.FPS_LIMIT = fps;
			SettingsInfo.TexturedSkyBox = skyBox;
		}
	}
}
