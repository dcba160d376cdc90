/*
 * Shared static tick-timing state, with the tick rate fixed at sixty per second.
 */
package utils;

public class TickInfo {
    public static final int TICKS_PER_SECOND = 60;
    public static double timePerTick;
    public static long lastUpdateTime;
    public static long ticks = 0;
}
