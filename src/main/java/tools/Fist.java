/*
 * A bare-hand tool with strength 1.0, tier 10 and no texture.
 */
package tools;

public class Fist extends Tool {

    public Fist() {
        super(1.0f, 10, null);
    }
}
