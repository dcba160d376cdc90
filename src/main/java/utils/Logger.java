package utils;

import files.GameDirectoryManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Logger {
	/**
	 * Appends text as one line to fileName in the game directory.
	 */
	public static void logger(String text, String fileName) {
		try (PrintWriter writer = new PrintWriter(new FileWriter(new File(GameDirectoryManager.getGameDirectory(), fileName), true))) {
			writer.println(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
