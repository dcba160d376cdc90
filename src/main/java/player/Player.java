/*
 * Drives a first-person player in a block world: each frame playerloop resets a dead player, reads
 * keyboard and mouse through playerInput, moves and turns the camera, then applies gravity through
 * fall unless flying. Position (x, y, z) and the pitch and yaw angles are static, so every Player
 * instance and every static caller share one camera and one location. Placing, breaking and the
 * grappling hook aim by sorting pitch and yaw into a view label with currentViewGrabber and
 * shifting a target along the matching axis. lookThrough then loads the OpenGL projection and
 * modelview matrices from the same position and angles for rendering.
 */
package player;

import blocks.Block;
import blocks.BlockBreakState;
import blocks.BlockBreaker;
import blocks.BlockFactory;

import entities.EntitySpawner;

import files.GameDirectoryManager;

import graphics.OpenGL2_ShaderProgram;

import inventory.Inventory;
import inventory.InventoryMain;

import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;
import org.newdawn.slick.SlickException;

import settings.SettingsInfo;

import tools.Fist;
import tools.Sword;
import tools.Tool;

import ui.ItemRender;
import ui.UI;

import utils.BooleanUtil;
import utils.TickRateController;

import world.World;

public class Player {

    private TickRateController tickRateController;
    /**
     * Camera angles in degrees; pitch is clamped to [-90, 90] in playerInput and lookAround, while
     * yaw is left unbounded and only wrapped inside currentViewGrabber.
     */
    private static float pitch;
    private static float yaw;
    private float fallStartTime = -1;
    private float maxGravity = 0.05f;
    private long lastHitGroundTime = -1;
    private long lastDamageTime = System.currentTimeMillis();
    InventoryMain im;
    private static float hitboxSizeX = 2.0f;
    private static float hitboxSizeY = 2.0f;
    private static float hitboxSizeZ = 2.0f;
    int currentBlockType = 0;
    private boolean canBreakBlock = true;
    private long lastBreakTime = 0;
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis().
     */
    private static final long BREAK_COOLDOWN = 2000;
    private static final long BLOCK_BREAKING_TIME = 80;
    private int ticksElapsed = 0;
    private float playerHealth;
    private static Inventory inventory;
    private World world;
    private long lastGrapplingTime = 0;
    /**
     * Static, so setPosition, the constructor and gameOver all move the one shared location.
     */
    public static float x, y, z;
    private long lastJumpTime = 0;
    private Tool equippedTool;
    private boolean isSwinging = false;
    private float swingAngle = 0.0f;
    public int textureIndex=0;
    private AABB boundingBox;
    /**
     * Downward step applied per fall() call while airborne; fall sets it to 0 on the ground and
     * 0.035 in the air, and down() can raise it for one frame.
     */
    private float gravity = 0.000155f;
    private float groundThreshold = 2.0f;
    private boolean isFalling = true;
    private boolean fell = true;
    private List<Block> solidBlocks;
    /**
     * Sized from the solid block count at construction, one slot per index of solidBlocks; blocks
     * added to the world later get no slot.
     */
    private BlockBreakState[] blockBreakStates;
    private Block[] blockBeingBroken;
    long currentTime = System.currentTimeMillis();
    private GameDirectoryManager logger;
    /**
     * isCrouching follows LSHIFT in playerInput and is held while falling; isCrouchingController
     * is only flipped by toggleCrouch.
     */
    public boolean isCrouching = false;
    public boolean isCrouchingController = false;
    /**
     * F key state from the previous call, so only the press edge reacts.
     */
    private boolean flightKeyDown = false;
    OpenGL2_ShaderProgram shaderProgram = new OpenGL2_ShaderProgram();
    
    private Sword sword = new Sword();

    /**
     * Returns a fresh vector, so changing it does not move the player.
     */
    public static Vector3f getPosition() {
        return new Vector3f(x, y, z);
    }
    
    public static void setPosition(float newX, float newY, float newZ) {
        x = newX;
        y = newY;
        z = newZ;
    }
    
    
    
    
    /**
     * Lowers y by 0.01 times the squared length. Example: (3, 0, 4) has length 5, so y becomes 0 -
     * 0.01 * 25 = -0.25. The argument's y is changed in place as well as copied into the returned
     * vector.
     */
    private Vector3f applyWorldCurvature(Vector3f posView) {
        float fragmentDist = posView.length();
        float curved = posView.y - 0.01f * fragmentDist * fragmentDist;
        posView.y = curved;
        return new Vector3f(posView.x, posView.y, posView.z);
    }

    /**
     * Rotation by pitch about X, then yaw about Y, then translation by the negated position maps
     * world points into camera space; with the translation applied last the world would turn about
     * the origin instead of about the eye.
     */
    public Matrix4f getViewMatrix() {
        Matrix4f viewMatrix = new Matrix4f();
        viewMatrix.setIdentity();
        Matrix4f.rotate((float) Math.toRadians(pitch), new Vector3f(1, 0, 0), viewMatrix, viewMatrix);
        Matrix4f.rotate((float) Math.toRadians(yaw), new Vector3f(0, 1, 0), viewMatrix, viewMatrix);
        Matrix4f.translate(new Vector3f(-x, -y, -z), viewMatrix, viewMatrix);
        return viewMatrix;
    }

    
    
    /**
     * The start point is written to the static fields, so constructing a second Player moves the
     * first. The break-state arrays are sized from world.getSolidBlocks() at this moment, the
     * bounding box spans 1 x 2 x 1 from the start point, and the shader program's use() is called
     * during construction.
     */
    public Player(float startX, float startY, float startZ, World world) {
        x = startX;
        y = startY;
        z = startZ;
        this.world = world;
        im = new InventoryMain();
        tickRateController = new TickRateController(20);
        playerHealth = 100;
        solidBlocks = world.getSolidBlocks();
        blockBreakStates = new BlockBreakState[solidBlocks.size()];
        blockBeingBroken = new Block[solidBlocks.size()];
        for (int i = 0; i < solidBlocks.size(); i++) {
            blockBreakStates[i] = new BlockBreakState();
            blockBeingBroken[i] = null;
        }
        boundingBox = new AABB(x, y, z, x + 1, y + 2, z + 1);
        
        this.shaderProgram.use();
        
        this.equippedTool = new Fist();
    }
    
    
    
    
    public Tool getEquippedTool() {
        return equippedTool;
    }

    public void setEquippedTool(Tool equippedTool) {
        this.equippedTool = equippedTool;
    }

    public void updatePlayerPosition() {
        int playerX = (int) x;
        int playerY = (int) y;
        int playerZ = (int) z;
    }

    /**
     * Order matters: gameOver runs first so a dead player is sent to the origin before input moves
     * them, and gravity comes after input so a jump or a faster down() fall shows in the same
     * frame. While flying, fall is skipped, so y changes only through jumps.
     */
    public void playerloop(EntitySpawner spawner) throws SlickException {
        gameOver();
        playerInput(spawner);
        if (!BooleanUtil.isFlying) {
            fall();
            if (!canBreakBlock) {
                if (currentTime - lastBreakTime >= BREAK_COOLDOWN) {
                    canBreakBlock = true;
                }
            }
        }
    }

    public float getPlayerHealth() {
        return playerHealth;
    }

    public static Inventory getHotbar() {
        return inventory;
    }

    public Vector3f getPlayerPosition() {
        return new Vector3f(x, y, z);
    }

    /**
     * This runs every frame, so the player is sent back to the origin each frame while
     * UI.playerHealth stays at 0 or below. Health is not restored here.
     */
    public void gameOver() {
        if (UI.playerHealth <= 0) {
            UI.showTextMessage("You're Dead - Placeholder!");
            x = 0;
            y = 0;
            z = 0;
        }
    }
    
    
    
    /**
     * Switches between a crouched height of 1 and a standing height of 2; jumpHeight is 1 in both.
     * playerInput rewrites playerHeight on every call from isCrouching, so a value set here lasts
     * only until the next playerInput.
     */
    private void toggleCrouch() {
        isCrouchingController = !isCrouchingController;
        if (isCrouchingController) {
            PlayerStats.playerHeight = 1.0f;
            PlayerStats.jumpHeight = 1f;
        } else {
            PlayerStats.playerHeight = 2.0f;
            PlayerStats.jumpHeight = 1f;
        }
    }

    public void playerInput(EntitySpawner spawner) {
        // Crouch is sampled only while grounded, so the state held at take-off stays until landing
        // even if LSHIFT changes mid-air.
        if(!isFalling) {
            isCrouching = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT);
        }
        if (isCrouching) {
            PlayerStats.playerHeight = 1.0f;
            PlayerStats.jumpHeight = 1f;
        } else {
            PlayerStats.playerHeight = 2.0f;
            PlayerStats.jumpHeight = 1f;
        }
        
        float forward = 0;
        float strafe = 0;

        // Flight flips once per press, however many frames the key is held.
        boolean flightKey = Keyboard.isKeyDown(Keyboard.KEY_F);
        if (flightKey && !flightKeyDown) {
            flightToggle();
        }
        flightKeyDown = flightKey;
        
        // While airborne LSHIFT adds 0.15 to gravity via down(); the following fall() subtracts
        // the raised value once and then resets it to 0.035, so the drop that frame is 0.185
        // instead of 0.035.
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && isFalling) {
            down();
        }

        // W makes forward negative so that, at yaw 0, the move goes along -z, the same way
        // getLookDirection points.
        if (Keyboard.isKeyDown(Keyboard.KEY_W)) {
            forward -= PlayerStats.moveSpeed;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_S)) {
            forward += PlayerStats.moveSpeed;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
            strafe += PlayerStats.moveSpeed;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
            strafe -= PlayerStats.moveSpeed;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_SPACE) && !isFalling) {
            tryJump();
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_N)) { // Destroy
            System.out.println("t");
            breakBlockAndAttack(spawner);
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_G)) { // Grappling Hook
            grapplingHook();
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_F8)) {
            SettingsInfo.saveSettings();

        }
        if (Keyboard.isKeyDown(Keyboard.KEY_V)) {
            PlayerStats.moveSpeed = 0.2f;
        }if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
            System.exit(0);
        }
        // moveSpeed is set here on every call: 0.15 with Q held, 0.2 with V alone, otherwise 0.1.
        // The W/A/S/D deltas above already used the previous value, so a speed change takes
        // effect on the next frame.
        if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
            PlayerStats.moveSpeed = 0.15f;
        } else if (!Keyboard.isKeyDown(Keyboard.KEY_V)) {
            PlayerStats.moveSpeed = 0.1f;
        }

        if (!BooleanUtil.isLaptop) {
            // Mouse.next drains every buffered mouse event; acting only when getEventButtonState
            // is true gives one place or break per press, while B and H below repeat on every
            // frame they are held.
            while (Mouse.next()) {
                if (Mouse.getEventButton() == 1 && Mouse.getEventButtonState()) {
                    placeBlock();
                    System.out.println("Block Placed");

                }
                if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState()) {
                    breakBlockAndAttack(spawner);
                }
            }
            // These keys are polled once per frame, like N.
            if (Keyboard.isKeyDown(Keyboard.KEY_B)) {
                placeBlock();
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_H)) {
                breakBlockAndAttack(spawner);
            }
        }
        // Debug keys act per frame while held: BACK removes 0.1 health, EQUALS adds 5 with no
        // upper cap, both on UI.playerHealth, the value gameOver checks.
        if (BooleanUtil.isDebug) {
            if (Keyboard.isKeyDown(Keyboard.KEY_BACK)) {
                UI.playerHealth -= 0.1;

            }
            if (Keyboard.isKeyDown(Keyboard.KEY_EQUALS)) {
                UI.playerHealth += 5;

            }
        }

        // lookAround applies numpad turning before the move direction is computed, while the mouse
        // delta is added only after tryMove, so mouse turning steers movement from the next frame.
        preventForEverFall();
        lookAround();

        // Example at yaw 0 and speed 0.1: W gives forward -0.1, so dx = 0 and dz = -0.1; D gives
        // strafe -0.1, so dx = -0.1 * sin(-90) = 0.1 and dz = 0, a step along +x.
        float dx = forward * (float) Math.sin(Math.toRadians(yaw)) + strafe * (float) Math.sin(Math.toRadians(yaw - 90));
        float dz = forward * (float) Math.cos(Math.toRadians(yaw)) + strafe * (float) Math.cos(Math.toRadians(yaw - 90));

        tryMove(x + dx, z + dz);
        yaw += Mouse.getDX() * SettingsInfo.Sensitivity;
        pitch -= Mouse.getDY() * SettingsInfo.Sensitivity;
        // Clamped again because the mouse delta is added after lookAround's own clamp.
        if (pitch > 90) {
            pitch = 90;
        }
        if (pitch < -90) {
            pitch = -90;
        }
    }

    /**
     * Works on UI.playerHealth, the value gameOver tests, and floors it at 0; takeDamage works on
     * this object's playerHealth instead.
     */
    public void decreasePlayerHealth(float amount) {
        UI.playerHealth -= amount;
        if (UI.playerHealth < 0) {
            UI.playerHealth = 0;
        }
    }

    /**
     * Curves and normalises the direction, then steps against it: the result is position minus
     * distance times the unit direction. Example: direction (0, 0, 1), distance 2: curvature makes
     * it (0, -0.01, 1) before normalising, so z drops by about 2 and y rises by about 0.02. The
     * passed direction is overwritten with the normalised value.
     */
    private Vector3f moveRelative(Vector3f currentPosition, float distance, Vector3f direction) {
        Vector3f posView = new Vector3f(direction.x, direction.y, direction.z);
        posView = applyWorldCurvature(posView);
        direction.set(posView.x, posView.y, posView.z);
        direction.normalise();
        float dx = -distance * direction.x;
        float dy = -distance * direction.y;
        float dz = -distance * direction.z;
        float newX = currentPosition.x + dx;
        float newY = currentPosition.y + dy;
        float newZ = currentPosition.z + dz;
        return new Vector3f(newX, newY, newZ);
    }

    /**
     * Moves diagonally by the same distance, +x and -z, whatever the yaw: distance 1 from (0, 5,
     * 0) gives (1, 5, -1).
     */
    private Vector3f strafe(Vector3f currentPosition, float distance) {
        float dx = distance;
        float dz = -distance;
        float newX = currentPosition.x + dx;
        float newZ = currentPosition.z + dz;
        return new Vector3f(newX, currentPosition.y, newZ);
    }

    
    /**
     * This vector is not normalised. Its length scales with tan of half SettingsInfo.Pov, the
     * field of view, and with the aspect ratio. It points where the camera looks: -z at yaw 0,
     * the way W moves, and up for a positive pitch.
     */
    public static Vector3f getLookDirection() {
        float aspectRatio = (float) Display.getWidth() / Display.getHeight();
        float tanFOV = (float) Math.tan(Math.toRadians(SettingsInfo.Pov / 2.0));
        float dx = (float) (-(tanFOV * aspectRatio) * Math.sin(Math.toRadians(yaw)));
        float dy = (float) (tanFOV * Math.sin(Math.toRadians(pitch)));
        float dz = (float) (-(tanFOV * aspectRatio) * Math.cos(Math.toRadians(yaw)));
        return new Vector3f(dx, dy, dz);
    }
    
    
    
    /**
     * Unit length, unlike getLookDirection, and each component has the opposite sign to
     * getLookDirection's: yaw 0 and pitch 0 give (0, 0, 1), along +z, and a positive pitch gives a
     * negative y.
     */
    public Vector3f getLookDirection2() {
        float pitchRadians = (float) Math.toRadians(pitch);
        float yawRadians = (float) Math.toRadians(yaw);
        float x = (float) (Math.cos(pitchRadians) * Math.sin(yawRadians));
        float y = (float) -Math.sin(pitchRadians);
        float z = (float) (Math.cos(pitchRadians) * Math.cos(yawRadians));
        return new Vector3f(x, y, z);
    }

    /**
     * Each held numpad key turns by 0.2 * 2 = 0.4 degrees per call; 8 raises pitch, 2 lowers it, 4
     * and 6 turn yaw.
     */
    public void lookAround() {
        float sensitivity = 0.2f;
        float lookSpeed = 2.0f;

        if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD2)) {
            pitch -= sensitivity * lookSpeed;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD8)) {
            pitch += sensitivity * lookSpeed;
           }
        
            if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD4)) {
            yaw -= sensitivity * lookSpeed;
        }
        
        
        if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD6)) {
            yaw += sensitivity * lookSpeed;
        }
        pitch = Math.max(-90.0f, Math.min(90.0f, pitch));

        
        Vector3f lookDirection = getLookDirection();
        currentViewGrabber();
        Vector3f posView = new Vector3f(lookDirection.x, lookDirection.y, lookDirection.z);
        posView = applyWorldCurvature(posView);
        lookDirection.set(posView.x, posView.y, posView.z);
    }

    /**
     * Rotates in the x-z plane by an angle in radians and leaves y alone; (1, 0, 0) rotated by
     * pi/2 becomes (0, 0, 1).
     */
    private void rotateVector(Vector3f vector, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double newX = vector.x * cos - vector.z * sin;
        double newZ = vector.x * sin + vector.z * cos;
        vector.x = (float) newX;
        vector.z = (float) newZ;
    }

    /**
     * Pitch past 30 degrees either way wins over yaw. Otherwise yaw is wrapped into [-180, 180]
     * (Java % keeps the sign, so -400 becomes -40) and bucketed: (-45, 45] is "left", (45, 135]
     * "forward", (135, 180] "right", [-180, -45) "backward". The labels match getLookDirection's
     * axes: left looks along -z, forward along -x, right along +z, backward along +x, which is why
     * callers shift targets on those axes.
     */
    public static String currentViewGrabber() {
        float pitchLim = 30.0f;
        float yawLim = 45.0f;
        float rYaw = yaw % 360;

        if (rYaw < -180) {
            rYaw += 360;
        } else if (rYaw > 180) {
            rYaw -= 360;
        }

        String result = "unknown";

        if (pitch > pitchLim) {
            result = "up";
        } else if (pitch < -pitchLim) {
            result = "down";
        } else if (rYaw > -yawLim && rYaw <= yawLim) {
            result = "left";
        } else if (rYaw > 180 - yawLim && rYaw <= 180) {
            result = "right";
        } else if (rYaw > yawLim && rYaw <= 180) {
            result = "forward";
        } else if (rYaw >= 180 && rYaw <= 360) {
            result = "right";
        } else if (rYaw < -yawLim && rYaw >= -180) {
            result = "backward";
        }

        return result;
    }

    /**
     * Turning flight on clears isFalling so SPACE, which needs !isFalling, can lift the player;
     * turning it off leaves isFalling as it is until the next fall() recomputes it.
     */
    public void flightToggle() {
        BooleanUtil.isFlying = !BooleanUtil.isFlying;
        if (BooleanUtil.isFlying) {
            isFalling = false;
        }
    }

    /**
     * A player at y = -10 or lower is put back at y = 1, keeping x and z.
     */
    public void preventForEverFall() {
        if (y <= -10) {
            y = 1;
        }
    }

    /**
     * The reach is 20 times getLookDirection, which is not unit length: with a Pov of 90 and a
     * square display tanFOV is 1, so at yaw 0 and pitch 0 the target lies 20 units along -z. The
     * cooldown timestamp is updated only when the hook lands, so a blocked attempt may retry on
     * the next frame.
     */
    public void grapplingHook() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastGrapplingTime < PlayerStats.GRAPPLING_COOLDOWN) {
            return;
        }

        Vector3f playerPosition = getPosition();
        Vector3f lookDirection = getLookDirection();
        float grapplingDistance = 20;
        float maxGrapplingHeight = playerPosition.y + 25;

        Vector3f targetPosition = new Vector3f(
                playerPosition.x + grapplingDistance * lookDirection.x,
                playerPosition.y + grapplingDistance * lookDirection.y,
                playerPosition.z + grapplingDistance * lookDirection.z
        );

        String currentView = currentViewGrabber();
        float offset = 2.0f;

        // Each label pushes the target 2 units further along its view axis, except "up", which
        // only caps the target at 25 above the start; "unknown" leaves it as computed.
        switch (currentView) {
            case "up":
                targetPosition.y = Math.min(targetPosition.y, maxGrapplingHeight);
                break;
            case "down":
                targetPosition.y -= offset;
                break;
            case "left":
                targetPosition.z -= offset;
                break;
            case "right":
                targetPosition.z += offset;
                break;
            case "forward":
                targetPosition.x -= offset;
                break;
            case "backward":
                targetPosition.x += offset;
                break;
        }

        boolean blocked = false;
        // Samples the straight path from player to target in steps of 0.1 of its length, rounding
        // each sample to a cell; the first sample is the player's own cell, and any non-null block
        // at a sample cancels the hook.
        for (float t = 0; t <= 1; t += 0.1f) {
            float intermediateX = playerPosition.x + t * (targetPosition.x - playerPosition.x);
            float intermediateY = playerPosition.y + t * (targetPosition.y - playerPosition.y);
            float intermediateZ = playerPosition.z + t * (targetPosition.z - playerPosition.z);

            int blockX = Math.round(intermediateX);
            int blockY = Math.round(intermediateY);
            int blockZ = Math.round(intermediateZ);

            Block block = World.getBlockAtXYZ(blockX, blockY, blockZ);
            if (block != null) {
                blocked = true;
                break;
            }
        }

        if (!blocked) {
            int blockX = Math.round(targetPosition.x);
            int blockY = Math.round(targetPosition.y);
            int blockZ = Math.round(targetPosition.z);

            System.out.println("Grappling Hook: " + blockX + ", " + blockY + ", " + blockZ);
            // Lands one unit above the target point, using the unrounded target rather than the
            // rounded cell printed above.
            setPosition(targetPosition.x, targetPosition.y + 1, targetPosition.z);
            lastGrapplingTime = currentTime;
        }
    }

    /**
     * Target: position plus 2 up, 3 down, or 2 along the view's axis, then R lowers it 2, Q lowers
     * it 1 and C raises it 1, adding up when held together. Example: at (10.4, 5, 3.7) looking
     * "forward" with R held, the target is (8.4, 3, 3.7), placed in cell (8, 3, 3). Q also sets
     * the 0.15 move speed in playerInput, so both happen while it is held.
     */
    public void placeBlock() {
        Vector3f playerPosition = getPlayerPosition();
        String currentView = Player.currentViewGrabber();

        float blockX, blockY, blockZ;
        blockX = playerPosition.x;
        blockY = playerPosition.y;
        blockZ = playerPosition.z;

        if ("up".equals(currentView)) {
            blockY += 2;
        } else if ("down".equals(currentView)) {
            blockY -= 3;

        } else if ("left".equals(currentView)) {
            blockZ -= 2;
        } else if ("right".equals(currentView)) {
            blockZ += 2;
        } else if ("forward".equals(currentView)) {
            blockX -= 2;
        } else if ("backward".equals(currentView)) {
            blockX += 2;
        }
    
        if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
            blockY -= 2;
        }
        if(Keyboard.isKeyDown(Keyboard.KEY_Q)) {
        	blockY -= 1;
        }
        if(Keyboard.isKeyDown(Keyboard.KEY_C)) {
        	blockY += 1;
        }

        // The hint appears once; the flag lives in BooleanUtil, so it is shared across Player
        // instances.
        if (!BooleanUtil.blockPlacedMessageShown) {
            UI.showTextMessage("Hint: Holding R make it so blocks spawn under you, and holding Q places it on foot level! Also aplies for breaking blocks as well!");
            BooleanUtil.blockPlacedMessageShown = true;
        }
        
        
        float diffX = blockX - playerPosition.x;
        float diffY = blockY - playerPosition.y;
        float diffZ = blockZ - playerPosition.z;
        String selectedBlockKind = UI.getSelectedBlockKind();
        
        // The target is floored to the cell that holds it, as in getBlockAt, so -1.5 becomes cell -2.
        Block blockToPlace = BlockFactory.createBlock(selectedBlockKind, (int) Math.floor(blockX), (int) Math.floor(blockY), (int) Math.floor(blockZ), textureIndex);
        
        World.placeBlockAt((int) Math.floor(blockX), (int) Math.floor(blockY), (int) Math.floor(blockZ), blockToPlace);
        
    }

    private long lastBlockBreakTime = 0;

    /**
     * Aims like placeBlock except "down" is 2 below rather than 3. Each call starts the mining
     * animation, asks BlockBreaker to destroy the floored cell with the equipped tool, and passes
     * the fixed vector (5, 5, 5) and amount 2.0 to spawner.takeDamage, whatever the target.
     */
    public void breakBlockAndAttack(EntitySpawner spawner) {
        Vector3f playerPosition = getPlayerPosition();
        String currentView = Player.currentViewGrabber();

        float blockX, blockY, blockZ;
        blockX = playerPosition.x;
        blockY = playerPosition.y;
        blockZ = playerPosition.z;

        float diffX = blockX - playerPosition.x;
        float diffY = blockY - playerPosition.y;
        float diffZ = blockZ - playerPosition.z;

        if ("up".equals(currentView)) {
            blockY += 2;
        } else if ("down".equals(currentView)) {
            blockY -= 2;
        } else if ("left".equals(currentView)) {
            blockZ -= 2;
        } else if ("right".equals(currentView)) {
            blockZ += 2;
        } else if ("forward".equals(currentView)) {
            blockX -= 2;
        } else if ("backward".equals(currentView)) {
            blockX += 2;
        }

        if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
            blockY -= 2;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
            blockY -= 1;
        }
        if (Keyboard.isKeyDown(Keyboard.KEY_C)) {
            blockY += 1;
        }

        Tool playerTool = getEquippedTool();
        Vector3f attackVec = new Vector3f(5, 5, 5);
        ItemRender.startMiningAnimation();
        
        BlockBreaker.destroyBlock((int) Math.floor(blockX), (int) Math.floor(blockY), (int) Math.floor(blockZ), playerTool,world);
        spawner.takeDamage(attackVec, 2.0f);
    }

    public void jump() {
        if (!isFalling) {
            tryJump();
        }
    }

    /**
     * Airborne calls add 0.15 each; fall() resets gravity to 0.035 after using it, so the extra
     * lasts one frame. On the ground it sets gravity to 0.035, which fall() zeroes again while a
     * block is below.
     */
    public void down() {
        if (isFalling) {
            gravity += 0.15f;
        } else {
            gravity = 0.035f;
        }

    }

    /**
     * Two rules. Standing: the four corners of a 1 x 1 footprint around the new x, z, shifted by a
     * view-dependent offset, are tested at the rounded y and one below, and any block there
     * cancels the whole move, with no sliding along a wall. Crouching: each axis moves only if a
     * block lies one below y in the floored target cell, which keeps a crouching player from
     * stepping off an edge.
     */
    private void tryMove(float newX, float newZ) {
        tickRateController.getTickDelta();
        if (!isCrouching) {
            int widthRange = 1;
            int lengthRange = 1;
            boolean canMove = true;
            float xOffset = 0.0f;
            float zOffset = 0.0f;
            String currentView = currentViewGrabber();
            if (currentView.equals("left")) {
                zOffset = -0.25f;
            } else if (currentView.equals("right")) {
                zOffset = 0.15f;
            } else if (currentView.equals("forward")) {
                xOffset = -0.25f;
            } else if (currentView.equals("backward")) {
                xOffset = 0.15f;
            }
            // Example: newX 3.2, newZ 7.9 while looking "forward" (xOffset -0.25) checks x at 2.45
            // and 3.45 and z at 7.4 and 8.4.
            float[] cornersX = {newX - 0.5f, newX + 0.5f};
            float[] cornersZ = {newZ - 0.5f, newZ + 0.5f};
            int cornerIndex = 0;
            while (cornerIndex < cornersX.length) {
                float cornerX = cornersX[cornerIndex];
                for (int zIndex = 0; zIndex < cornersZ.length; zIndex++) {
                    float cornerZ = cornersZ[zIndex];
                    float checkX = cornerX + xOffset;
                    float checkZ = cornerZ + zOffset;
                    int checkY = Math.round(y);
                    Vector3f targetPosition = new Vector3f(checkX, checkY, checkZ);
                    Block blockInPath = World.getBlockAt(targetPosition);
                    if (blockInPath != null) {
                        canMove = false;
                        break;
                    }
                    targetPosition = new Vector3f(checkX, checkY - 1, checkZ);
                    blockInPath = World.getBlockAt(targetPosition);
                    if (blockInPath != null) {
                        canMove = false;
                        break;
                    }
                }
                cornerIndex++;
            }
            if (canMove) {
                x = newX;
                z = newZ;
            }
            return;
        }
        Vector3f currentPosition = getPosition();
        boolean canMoveX = true;
        boolean canMoveZ = true;
        int intX = (int) Math.floor(newX);
        int intZ = (int) Math.floor(newZ);
        Vector3f targetXPosition = new Vector3f(intX, currentPosition.y - 1, currentPosition.z);
        Block blockInPathX = World.getBlockAt(targetXPosition);
        // Reversed test: a missing block below means no floor, so this axis is refused.
        if (blockInPathX == null) {
            canMoveX = false;
        }
        Vector3f targetZPosition = new Vector3f(currentPosition.x, currentPosition.y - 1, intZ);
        Block blockInPathZ = World.getBlockAt(targetZPosition);
        if (blockInPathZ == null) {
            canMoveZ = false;
        }
        if (canMoveX && canMoveZ) {
            x = newX;
            z = newZ;
        } else if (canMoveX) {
            x = newX;
        } else if (canMoveZ) {
            z = newZ;
        }

    }

    /**
     * True when the cell at the floored x and z, with y as given, holds no block.
     */
    private boolean canMoveTo(float x, float y, float z) {
        int intX = (int) Math.floor(x);
        int intZ = (int) Math.floor(z);
        Vector3f targetPosition = new Vector3f(intX, y, intZ);
        Block blockInPath = World.getBlockAt(targetPosition);
        if (blockInPath == null) {
            return true;
        }
        return false;
    }

    /**
     * The cooldown depends on flying. If the cell jumpHeight above is empty, y rises by jumpHeight
     * plus the current verticalVelocity, and verticalVelocity is then set to jumpStrength, so each
     * jump feeds the next one's height. fall() runs afterward on every call, even when the jump is
     * refused.
     */
    private void tryJump() {
        long currentTime = System.currentTimeMillis();
        long jumpCooldown = BooleanUtil.isFlying ? PlayerStats.JUMP_COOLDOWN_FLYING : PlayerStats.JUMP_COOLDOWN_NORMAL;
        if (currentTime - lastJumpTime >= jumpCooldown) {
            Vector3f currentPosition = getPosition();
            Vector3f targetPosition = new Vector3f(currentPosition.x, currentPosition.y + PlayerStats.jumpHeight, currentPosition.z);
            Block blockAbove = World.getBlockAt(targetPosition);
            if (blockAbove == null) {
                float adjustedJumpHeight = PlayerStats.jumpHeight + PlayerStats.verticalVelocity;
                y += adjustedJumpHeight;
                PlayerStats.verticalVelocity = PlayerStats.jumpStrength;
                isFalling = true;
                lastJumpTime = currentTime;
            }
        }
        fall();
    }

    public long fallTime = 0;

    /**
     * Grounded when a block sits 2 below y or a solid block is at y itself. Otherwise y drops by
     * the current gravity and gravity becomes 0.035, so the first airborne call drops 0 (gravity
     * was zeroed on the ground) and later calls drop a constant 0.035 with no acceleration.
     * Example: stepping off a ledge at y 5 gives 5, then 4.965, then 4.93.
     */
    public void fall() {
        Vector3f currentPosition = getPosition();
        Vector3f targetPosition = new Vector3f(currentPosition.x, currentPosition.y - 2, currentPosition.z);
        Block blockBelow = World.getBlockAt(targetPosition);
        if(blockBelow!=null) {
        	isFalling=false;
        	gravity=0.0f;
        }
        if (blockBelow == null) {
            Block blockAtRoundedPosition = World.getBlockAt(currentPosition);
            if (blockAtRoundedPosition != null && blockAtRoundedPosition.isSolid()) {
                isFalling = false;
                gravity = 0.0f;
            } else {
                y -= gravity;
                gravity = 0.035f;
                isFalling = true;
            }
        } else {
            isFalling = false;
            gravity = 0.0f;
        }
    }

    private void stopFalling() {
        isFalling = false;
        gravity = 0;
    }

    /**
     * Checks the 27 points at whole-unit offsets -1..1 around (x, y, z) and returns true on the
     * first non-null block.
     */
    private boolean checkCollision(float x, float y, float z) {
        int radius = 1;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    Vector3f checkPosition = new Vector3f(x + dx, y + dy, z + dz);
                    if (World.getBlockAt(checkPosition) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isBreakingBlock = false;

    /**
     * Scans every solid block the world returns on each call, so its cost grows with the world.
     */
    private boolean checkCollisionWithBlocks(AABB boundingBox) {
        for (Block block : world.getSolidBlocks()) {
            if (block.getBoundingBox().intersects(boundingBox)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because it clears the colour and depth buffers before setting up the camera, it belongs at
     * the start of a frame; calling it after drawing erases that drawing. The far plane is 100
     * plus half the height (101 standing, 100.5 crouched), and the eye sits half the player height
     * above y.
     */
    public void lookThrough() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glLoadIdentity();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        float nearPlane = 0.25f;
        float farPlane = 100 + (PlayerStats.playerHeight / 2);
        GLU.gluPerspective(SettingsInfo.Pov, (float) Display.getWidth() / (float) Display.getHeight(), nearPlane, farPlane);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        float cameraX = -x;
        float cameraY = -y - (PlayerStats.playerHeight / 2);
        float cameraZ = -z;
        Vector3f targetPosition = getPosition();
        Vector3f lookDirection = getLookDirection();
        GL11.glRotatef(-pitch, 1, 0, 0);
        GL11.glRotatef(-yaw, 0, 1, 0);
        GL11.glTranslatef(cameraX, cameraY, cameraZ);
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GL11.glPolygonOffset(1.0f, 1.0f);
        GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
    }

    /**
     * Same curvature as the Vector3f overload, but length() includes w: (3, 0, 4, 1) has squared
     * length 26, so y becomes -0.26; w is dropped from the result.
     */
    private Vector3f applyWorldCurvature(Vector4f posView) {
        float fragmentDist = posView.length();
        float curved = posView.y - 0.01f * fragmentDist * fragmentDist;
        posView.y = curved;
        return new Vector3f(posView.x, posView.y, posView.z);
    }

    /**
     * Lowers this object's playerHealth with no floor at 0; UI.playerHealth, which gameOver
     * checks, is not changed.
     */
    public void takeDamage(float amount) {
        playerHealth -= amount;
    }

    public static void setPosition(Vector3f playerPosition) {
		
	}

	/**
	 * Returns the box built in the constructor from the start position; changes to x, y and z in
	 * this class do not move it.
	 */
	public AABB getBoundingBox() {
        return boundingBox;
    }


}
