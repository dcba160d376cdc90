/*
 * Holds player movement, size, jump and grappling values as public static fields shared by every
 * class that uses them; the final fields are fixed constants, and the others can be changed while
 * the game runs.
 */
package player;

public class PlayerStats {
    public static float moveSpeed = 0.1f;
    public static float playerHeight = 2.0f;
    public static final float PLAYER_HITBOX_WIDTH = 2.0f;
    public static final float PLAYER_HITBOX_HEIGHT = 2.0f;
    public static float jumpStrength = 1.0f;
    public static float verticalVelocity = 1.0f;
    public static float jumpHeight = 5.0f;
    public static final long GRAPPLING_COOLDOWN = 100;
    public static float playerWidth = 1.0f;
    public static float playerDepth = 1.0f;
    public static final long JUMP_COOLDOWN_NORMAL = 500;
    public static final long JUMP_COOLDOWN_FLYING = 0; // No cooldown when flying
}
