/*
 * Moves settings between the static fields of SettingsInfo and a key=value text file in the game
 * directory. loadConfig reads the file line by line and passes each pair to updateSetting, which
 * assigns the matching field; saveConfig overwrites the whole file with the current values
 * followed by a block of help text. Both report I/O errors by printing a stack trace instead of
 * throwing.
 */
package settings;

import files.GameDirectoryManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigManager {
	/**
	 * Resolved once, when the class is first loaded, from the directory GameDirectoryManager
	 * reports at that moment.
	 */
	public static final String CONFIG_FILE_PATH = GameDirectoryManager.getGameDirectory() + File.separator + "config.txt";

	public static void loadConfig() {
		BufferedReader reader = null;
		try {
			// A missing file raises FileNotFoundException, which is an IOException, so loading
			// stops and every setting keeps its current value.
			reader = new BufferedReader(new FileReader(CONFIG_FILE_PATH));
			String line;
			while ((line = reader.readLine()) != null) {
				// split drops trailing empty strings, so "FOV=90" gives two parts and is used,
				// while "FOV=" gives one part and "a=b=c" gives three, and both are skipped; the
				// help lines written by saveConfig contain no '=' and are skipped too.
				String[] parts = line.split("=");
				if (parts.length == 2) {
					String key = parts[0].trim();
					String value = parts[1].trim();
					// Update SettingsInfo based on the key and value
					updateSetting(key, value);
				}
			}
		} catch (IOException e) {
			// Only IOException is caught here; a NumberFormatException from updateSetting leaves
			// loadConfig after the finally block closes the reader, and lines after it are not
			// read.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public static void saveConfig() {
		BufferedWriter writer = null;
		try {
			// FileWriter without an append flag truncates the file, so each save replaces its
			// whole contents.
			writer = new BufferedWriter(new FileWriter(CONFIG_FILE_PATH));
			// Every key written here is one that updateSetting reads back, so a saved file loads
			// into the same fields.
			writer.write("versiontext=" + SettingsInfo.versiontext);
			writer.newLine();
			writer.write("debugfeatures=" + SettingsInfo.debugfeatures);
			writer.newLine();
			writer.write("isFullscreen=" + SettingsInfo.isFullscreen);
			writer.newLine();
			writer.write("LOADING_DISTANCE=" + SettingsInfo.LOADING_DISTANCE);
			writer.newLine();
			writer.write("RENDER_DISTANCE=" + SettingsInfo.RENDER_DISTANCE);
			writer.newLine();
			writer.write("FPS_LIMIT=" + SettingsInfo.FPS_LIMIT);
			writer.newLine();
			writer.write("FOV=" + SettingsInfo.Pov);
			writer.newLine();
			writer.write("SENSITIVITY=" + SettingsInfo.Sensitivity);
			writer.newLine();
			writer.newLine();
			writer.write("Settings And What They Do!");
			writer.newLine();
			writer.newLine();
			writer.write("versiontext - What version number is displayed in the title screen and UI.");
			writer.newLine();
			writer.newLine();
			writer.write("debugfeatures - If dev debug features are"
					+ "on or not.");
			writer.newLine();
			writer.newLine();
			writer.write("isFullscreen - If the game is in fullscreen mode"
					+ "rather than windowed.");
			writer.newLine();
			writer.newLine();
			writer.write("LOADING_DISTANCE - How far away from the player chunks"
					+ "get made (note: this is best set to 2, this is not the render distance!)");
			writer.newLine();
			writer.newLine();
			writer.write("RENDER_DISTANCE - How far away from the player"
					+ "are blocks rendered (TODO)");
			writer.newLine();
			writer.newLine();
			writer.write("FPS_LIMIR - The max frames that sca"
					+ "n be drawn every second (if you have screentearing"
					+ "try settings it to 60 or your refresh rate)");
			writer.newLine();
			writer.newLine();
			writer.write("FOV - Field Of Veiw (120 is for cool people).");
			writer.newLine();
			writer.newLine();
			writer.write("SENSITIVITY - House sensitive your little wokey "
					+ "camera is.");


			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Keys are compared case-sensitively, and unknown keys are ignored. Boolean.parseBoolean gives
	 * true only for "true" in any letter case, so "yes" becomes false, while the number parsers
	 * throw on bad text.
	 */
	private static void updateSetting(String key, String value) {
		// Update SettingsInfo based on the key and value
		if ("versiontext".equals(key)) {
			SettingsInfo.versiontext = Boolean.parseBoolean(value);
		} else if ("debugfeatures".equals(key)) {
			SettingsInfo.debugfeatures = Boolean.parseBoolean(value);
		} else if ("isFullscreen".equals(key)) {
			SettingsInfo.isFullscreen = Boolean.parseBoolean(value);
		} else if ("LOADING_DISTANCE".equals(key)) {
			SettingsInfo.LOADING_DISTANCE = Integer.parseInt(value);
		} else if ("RENDER_DISTANCE".equals(key)) {
			// Values above 10 are capped: "15" stores 10, while "4" stores 4.
			SettingsInfo.RENDER_DISTANCE = Math.min(Integer.parseInt(value), 10);
		} else if ("FPS_LIMIT".equals(key)) {
			SettingsInfo.FPS_LIMIT = Integer.parseInt(value);
		} else if ("forcedOpenGL2".equals(key)) {
			// This key is recognised but only prints a message; no field is set.
			System.out.print("To be removed - OpenGL 2 ");
		} else if ("FOV".equals(key)) {
			SettingsInfo.Pov = Float.parseFloat(value);
		} else if ("SENSITIVITY".equals(key)) {
			SettingsInfo.Sensitivity = Float.parseFloat(value);
		}
	}
}
