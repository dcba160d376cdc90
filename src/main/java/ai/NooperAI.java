package ai;

import entities.Nooper;

import org.lwjgl.util.vector.Vector3f;

import player.Player;

/**
 * Steers the nooper toward the player on the horizontal plane while the player is within
 * followDistance, and zeroes its velocity otherwise.
 */
public class NooperAI {

    private Nooper nooper;
    private Player player;
    private float followDistance = 10.0f;  // Distance at which nooper follows player

    public NooperAI(Nooper nooper, Player player) {
        this.nooper = nooper;
        this.player = player;
    }

    public void update() {
        float distance = calculateDistance();

        // If player is within follow distance, follow them
        if (distance <= followDistance) {
            followPlayer();
        } else {
            stopFollowing(); // Stop moving if the player is too far
        }
    }

    private void followPlayer() {
        Vector3f direction = new Vector3f();
        Vector3f.sub(player.getPosition(), nooper.getPosition(), direction);
        // Ensure the AI doesn't fly; Y-axis should be 0
        direction.y = 0;
        // Normalising after y is cleared keeps the horizontal speed whatever the height difference.
        direction.normalise();

        float distance = calculateDistance();
        if (distance <= followDistance) {
            float speed = 0.75f;
            direction.scale(speed);
            nooper.setVelocity(direction);
        } else {
            stopFollowing();  // Stop moving if the follow distance is not met
        }
    }

    private void stopFollowing() {
        nooper.setVelocity(new Vector3f(0, 0, 0));  // Stop moving
    }

    /**
     * Full 3D distance, so height difference counts toward followDistance.
     */
    private float calculateDistance() {
        Vector3f playerPos = player.getPosition();
        Vector3f nooperPos = nooper.getPosition();
        return Vector3f.sub(playerPos, nooperPos, null).length();
    }
}
