package files;

import java.io.File;

/**
 * The game's data folder, IslandWorld under the user's home folder. Settings, stats, worlds, mods,
 * screenshots and logs live there.
 */
public class GameDirectoryManager {
	public static String getGameDirectory() {
		File directory = new File(System.getProperty("user.home"), "IslandWorld");
		directory.mkdirs();
		return directory.getPath();
	}
}
