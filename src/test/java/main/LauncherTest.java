/*
 * JUnit tests for the launcher's Swing windows, which are built and read on the event thread
 * through invokeAndWait. collect walks a component tree to gather every component of one type.
 * statsShown opens PlayerStatsWindow and reads two of its labels. The tests check saved stats
 * against N/A when the stats file is missing, and that MainMenu lists each world by name only,
 * leaving out its player file.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draravo.GameStats;
import files.GameDirectoryManager;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import testsupport.TestDisplay;

class LauncherTest {
	/**
	 * Adds a match before descending into it, so the results come in pre-order: a matching
	 * container precedes its own children.
	 */
	private static <T extends Component> List<T> collect(Container root, Class<T> type, List<T> found) {
		for (Component component : root.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				collect((Container) component, type, found);
			}
		}
		return found;
	}

	/**
	 * The values shown beside "Blocks Broken:" and "Blocks Placed:".
	 */
	private static List<String> statsShown() throws Exception {
		List<String> shown = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			PlayerStatsWindow window = new PlayerStatsWindow();
			List<JLabel> labels = collect(window.getContentPane(), JLabel.class, new ArrayList<>());
			// The indexes 1 and 3 depend on the order in which the window adds its labels.
			shown.add(labels.get(1).getText());
			shown.add(labels.get(3).getText());
			window.dispose();
		});
		return shown;
	}

	@Test
	void statsWindowShowsSavedStatsOrNA() throws Exception {
		GameStats stats = new GameStats();
		stats.setBlocksBroken(12);
		stats.setBlocksPlaced(34);
		stats.saveStats();
		assertEquals(List.of("12", "34"), statsShown());

		// With the stats file deleted, the window finds no saved stats and shows N/A for both
		// values.
		new File(GameDirectoryManager.getGameDirectory(), "gameStats.json").delete();
		assertEquals(List.of("N/A", "N/A"), statsShown());
	}

	@Test
	void mainMenuListsSavedWorldsWithoutPlayerFiles() throws Exception {
		// The menu's graphics check needs LWJGL's natives.
		TestDisplay.create();
		// Starts the flag at false, so the final assertion proves that building the menu set it to
		// true.
		Main.OpenGL2Support = false;
		File worlds = new File(GameDirectoryManager.getGameDirectory(), "worlds");
		worlds.mkdirs();
		for (File file : worlds.listFiles()) {
			file.delete();
		}
		// Empty files are enough here: the listing is expected to drop the .json.gz suffix and
		// leave out the _player file.
		for (String name : new String[] { "a.json.gz", "a_player.json.gz", "b.json.gz" }) {
			new File(worlds, name).createNewFile();
		}
		Set<String> listed = new HashSet<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				MainMenu menu = new MainMenu();
				ListModel<?> model = collect(menu.getContentPane(), JList.class, new ArrayList<>()).get(0).getModel();
				for (int i = 0; i < model.getSize(); i++) {
					listed.add((String) model.getElementAt(i));
				}
				menu.dispose();
			});
		} finally {
			// Removes the test world files even if building the menu throws.
			for (File file : worlds.listFiles()) {
				file.delete();
			}
		}
		assertEquals(Set.of("a", "b"), listed);
		assertTrue(Main.OpenGL2Support, "the graphics check found OpenGL 3 or newer");
	}
}
