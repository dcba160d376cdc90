/*
 * Holds the game's settings as public static fields that other classes read and change directly,
 * starting from the defaults below until loadSettings replaces some of them from the config file.
 * loadSettings and saveSettings only delegate to ConfigManager. The three index-based getters map
 * a small integer to a display name, a boolean value or a value as text, returning an empty string
 * or false for indices they do not list.
 */
package settings;

import files.GameDirectoryManager;

public class SettingsInfo {
	// Settings-related variables and methods
	public static void loadSettings() {
		// Load settings from the config file
		ConfigManager.loadConfig();
	}

	public static void saveSettings() {
		// Save settings to the config file
		ConfigManager.saveConfig();
	}
	public static boolean versiontext = true;
	public static boolean debugfeatures = true;
	public static boolean isFullscreen = false; // Default fullscreen mode
	public static boolean forcedOpenGL2 = false;
	public static boolean CellShading = false;
	public static int LOADING_DISTANCE = 2;
	public static int UNLOADING_DISTANCE = 2;
	public static int RENDER_DISTANCE = 6;
	public static int SCREEN_HEIGHT = 600;
	public static int SCREEN_WIDTH = 800;
	public static int CHUNK_SIZE = 32;
	public static int RENDER_SIZE = 16;
	public static int FPS_LIMIT = 180;
	public static boolean TESS = true;
	/**
	 * Resolved once, when the class is first loaded.
	 */
	public static String gameDirectory = GameDirectoryManager.getGameDirectory();
	public static String version = "Pre-Alpha v1.1.0";
	public static boolean TexturedSkyBox = false;
	public static float Sensitivity = 0.2f;
	public static float Pov = 90.0f;
	public static String getSettingText(int index) {
		switch (index) {
		case 0:
			return "Version Text";
		case 1:
			return "Debug Features";
		case 2:
			return "Fullscreen";
		case 3:
			return "Loading Distance";
		case 4:
			return "Forced OpenGL2";
		case 5:
			return "TESS";
		case 6:
			return "TexturedSkyBox";
		case 7:
			return "SCREEN_HEIGHT";
		case 8:
			return "SCREEN_WIDTH";
		default:
			return "";
		}
	}

	/**
	 * Its indices differ from getSettingText: here 3 returns forcedOpenGL2 and 4 returns
	 * CellShading, while getSettingText names "Loading Distance" and "Forced OpenGL2" for those
	 * indices.
	 */
	public static boolean getSettingValueBoolean(int index) {
		switch (index) {
		case 0:
			return versiontext;
		case 1:
			return debugfeatures;
		case 2:
			return isFullscreen;
		case 3:
			return forcedOpenGL2;
		case 4:
			return CellShading;
		case 5:
			return TESS;
		case 6:
			return TexturedSkyBox;
		default:
			return false;
		}
	}
	/**
	 * Follows getSettingText for indices 0 to 8 and adds Pov and Sensitivity at 9 and 10; floats
	 * go through String.valueOf, so 90.0f gives "90.0".
	 */
	public static String getSettingValue(int index) {
		switch (index) {
		case 0:
			return String.valueOf(versiontext);
		case 1:
			return String.valueOf(debugfeatures);
		case 2:
			return String.valueOf(isFullscreen);
		case 3:
			return String.valueOf(LOADING_DISTANCE);
		case 4:
			return String.valueOf(forcedOpenGL2);
		case 5:
			return String.valueOf(TESS);
		case 6:
			return String.valueOf(TexturedSkyBox);
		case 7:
			return String.valueOf(SCREEN_HEIGHT);
		case 8:
			return String.valueOf(SCREEN_WIDTH);
		case 9:
			return String.valueOf(Pov);
		case 10:
			return String.valueOf(Sensitivity);
		default:
			return "";
		}
	}
}
