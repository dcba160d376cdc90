/*
 * Draws the world's solid blocks that lie near the player inside one pushed/popped GL matrix. Each
 * frame it filters blocks by straight-line distance and by chunk distance, then gives each kept
 * block a light level that depends only on TimeManager.currentTime. Blocks are batched by that
 * level, and the GL colour is set once per batch before each block renders itself.
 */
package graphics;

import blocks.Block;

import environment.TimeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import settings.SettingsInfo;

import world.World;

/**
 * The cache is keyed by Block and cleared at the start of every frame, so the light levels follow
 * the time of day.
 */
public class GameRender {
	private static final Map<Block, Integer> lightingCache = new ConcurrentHashMap<>();
	
	public static void render(World world, Player player, int renderDistance) {
        lightingCache.clear();
        GL11.glPushMatrix();
        // The position comes from the static Player.getPosition, not from the player argument.
        Vector3f playerPosition = Player.getPosition(); 
        // The int cast and integer division truncate toward zero, so x = -5 and x = 5 both fall in
        // chunk 0 for any chunk size above 5.
        int playerChunkX = (int)playerPosition.x / World.CHUNK_SIZE;
        int playerChunkZ = (int)playerPosition.z / World.CHUNK_SIZE;
        int playerChunkY = (int)playerPosition.y / World.CHUNK_SIZE;
        // Group visible blocks by light level so each batch shares one colour
        Map<Integer, List<Block>> blockBatches = new HashMap<>();
        for (Block block : world.getSolidBlocks()) {
            if (shouldRenderBlock(block, playerPosition, renderDistance, playerChunkX, playerChunkZ, playerChunkY)) {
                int lightLevel = calculateLighting(block, playerPosition, world);
                blockBatches.computeIfAbsent(lightLevel, k -> new ArrayList<>()).add(block);
            }
        }
        for (Map.Entry<Integer, List<Block>> entry : blockBatches.entrySet()) {
            int lightLevel = entry.getKey();
            // Levels are only 0 or 1, so there are at most two batches, drawn either black or
            // white.
            GL11.glColor3f(lightLevel,lightLevel, lightLevel); 
            renderBatch(entry.getValue(), lightLevel);
        }

        GL11.glPopMatrix();
    }
	
    private static void renderBatch(List<Block> blockBatch, int lightLevel) {
        for (Block block : blockBatch) {
            block.render(lightLevel);
        }
    }
    
    private static int calculateLighting(Block block, Vector3f playerPosition, World world) {
        // Within a frame, a block already in the cache keeps its level.
        return lightingCache.computeIfAbsent(block, (b) -> calculateLightingInternal(b, playerPosition, world));
    }
    
    /**
     * Only the time is used. Ticks 0 to 10000 and 15000 to 20000 give 0, and ticks 10001 to 14999
     * give 1. For example, tick 12000 gives 1. The block, player position and world arguments do
     * not change the result.
     */
    private static int calculateLightingInternal(Block block, Vector3f playerPosition, World world) {
    	if (TimeManager.currentTime >= 0 && TimeManager.currentTime <= 5000 || TimeManager.currentTime >= 15000 && TimeManager.currentTime <= TimeManager.TICKS_PER_DAY) {
            return 0;
        }else if (TimeManager.currentTime >= 0 && TimeManager.currentTime <= 10000) {
        	return 0;
        }
    	
         else {
        	 System.out.println(TimeManager.currentTime);
        	return 1 ;
        }


    	 
        
    }

    /**
     * Both tests must pass. The block must lie within renderDistance * RENDER_SIZE units of the
     * player, and it must be no more than renderDistance chunks away on each axis.
     */
    private static boolean shouldRenderBlock(Block block, Vector3f playerPosition, int renderDistance, int playerChunkX, int playerChunkZ, int playerChunkY) {
        int blockX = block.getX();
        int blockY = block.getY();
        int blockZ = block.getZ();
        int blockChunkX = blockX / World.CHUNK_SIZE;
        int blockChunkZ = blockZ / World.CHUNK_SIZE;
        int blockChunkY = blockY / World.CHUNK_SIZE;

        float distanceSquared = calculateDistanceSquared(playerPosition, blockX, blockY, blockZ);

        // Comparing squared distances avoids a square root. The float result is widened to double
        // for the comparison with Math.pow.
        if (distanceSquared <= Math.pow(renderDistance * SettingsInfo.RENDER_SIZE, 2) &&
            Math.abs(blockChunkX - playerChunkX) <= renderDistance &&
            Math.abs(blockChunkZ - playerChunkZ) <= renderDistance &&
            Math.abs(blockChunkY - playerChunkY) <= renderDistance) {
            return true;
        }
        return false;
    }
    
    private static float calculateDistanceSquared(Vector3f playerPosition, int blockX, int blockY, int blockZ) {
        float deltaX = playerPosition.x - blockX;
        float deltaY = playerPosition.y - blockY;
        float deltaZ = playerPosition.z - blockZ;
        return deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
    }
}
