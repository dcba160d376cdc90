package utils;

import settings.SettingsInfo;

/**
 * Game-wide switches shared through static fields.
 */
public class BooleanUtil {
	public static boolean isFlying = false;
	/**
	 * While false, the mouse buttons place and break blocks.
	 */
	public static boolean isLaptop = false;
	public static boolean isDebug = SettingsInfo.debugfeatures;
	public static boolean blockPlacedMessageShown = false;
}
