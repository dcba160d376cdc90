/*
 * Turns the real time between successive getTickDelta calls into a tick count at the rate given to
 * the constructor.
 */
package utils;

public class TickRateController {
    private long lastTime;
    private float tickRate;

    public TickRateController(int tickRate) {
        this.tickRate = tickRate;
        lastTime = System.nanoTime();
    }

    public float getTickDelta() {
        long now = System.nanoTime();
        // Nanoseconds over a billion gives seconds, so 0.5 s elapsed at rate 60 returns 30.
        float delta = (float) ((now - lastTime) / 1000000000.0);
        // Resetting the mark makes each call measure only from the previous call, or from
        // construction on the first call.
        lastTime = now;
        return delta * tickRate;
    }
}
