package blocks;

import tools.Tool;

import world.World;

public class BlockBreaker {
    // Destroys the block at the given position using the player's tool
    public static void destroyBlock(int x, int y, int z, Tool playerTool, World world) {
        world.destroyBlock(x, y, z, playerTool);
    }
}
