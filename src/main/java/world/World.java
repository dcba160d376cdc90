package world;

import blocks.Block;
import blocks.BlockInfo;
import blocks.BlockKind;
import blocks.BlockType;
import blocks.Dirt;

import draravo.GameStats;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import entities.Entity;
import entities.EntitySpawner;

import files.GameDirectoryManager;

import inventory.InventoryMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import javax.swing.JFrame;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import settings.SettingsInfo;

import tools.Tool;

import ui.UI;

/**
 * This class represents the world of the game.
 */

public class World implements IWorld {

    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * This is static and shared by every World; each constructor replaces it.
     */
    private static List<Block> blocks;

    private int playerX; // Player's position in the world
    private int playerY;
    private int playerZ;

    // use these values to keep the player in place on load.
    public static float loadedPlayerX = 14.60f;
    public static float loadedPlayerY = -8.00f;
    public static float loadedPlayerZ = 19.39f;

    public static boolean isWorldGenerationComplete = false;

    public static final int CHUNK_SIZE = SettingsInfo.CHUNK_SIZE;

    private int loadedChunkX;
    private int loadedChunkZ;
    private int loadedChunkY;

    private List<Region> regions;

    private static JFrame loadingFrame;

    private EntitySpawner entitySpawner;

    private int playerYCoordinate;

    private static final int MAX_ISLANDS_PER_CHUNK = 1;

    private int lastGeneratedChunkX;

    private int lastGeneratedChunkZ;

    private int generatedChunksX;

    private int generatedChunksZ;

    private static List<Chunk> chunks;

    public int playerY1;

    private ExecutorService executorService;

    private List<Future<List<Block>>> chunkFutures;
    private Random random = new Random();

    public static List<Block> collidableBlocks;

    private List<Entity> entities;

    private Map<String, Chunk> chunkCache;

    private int lastPlayerY;

    private static String worldName;

    String gameDirectory = GameDirectoryManager.getGameDirectory();

    private static Vector3f blockPosition;

    // Constructor for World (without worldFilePath)
    public World(int playerX, int playerY, int playerZ, EntitySpawner entitySpawner, int textureId, int terrainHeight,
            String worldName) {

        this.entities = new ArrayList<>();
        this.playerX = playerX;
        this.regions = new ArrayList<>();
        this.playerZ = playerZ;
        this.chunks = new ArrayList<>();
        this.playerY1 = terrainHeight;
        this.lastPlayerY = terrainHeight;
        this.playerYCoordinate = terrainHeight;
        // Plain division truncates toward zero, unlike the floorDiv used in updateLoadedChunks;
        // playerZ = -5 gives chunk 0 here.
        this.loadedChunkZ = playerZ / CHUNK_SIZE;
        this.blocks = new ArrayList<>();
        this.collidableBlocks = new ArrayList<>();
        generatedChunks = new HashSet<>();
        // One worker per available processor; cleanup shuts the pool down.
        this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        this.chunkFutures = new ArrayList<>();

        // generateWorld reads playerX, playerZ and playerYCoordinate, so those fields must be
        // assigned before this call. loadWorld clears both block lists, so this island only
        // remains when no save is loaded.
        generateWorld(textureId);
        generatedChunksX = playerX / CHUNK_SIZE;
        generatedChunksZ = playerZ / CHUNK_SIZE;
        this.worldName = worldName;

        if (worldName != null) {
            String worldsDirectory = gameDirectory + File.separator + "worlds";
            // Saves live at <gameDirectory>/worlds/<name>.json.gz, with the player file
            // <name>_player.json.gz beside it.
            String worldPath = worldsDirectory + File.separator + worldName + ".json.gz";

            if (worldExists(worldPath)) {
                loadWorld(worldName); // Load the world from the specified path
                worldLoaded = true;
            } else {
                System.out.println("World does not exist: " + worldName);
            }
        }

        this.chunkCache = new HashMap<>();

        // Runs generateWorld again on a pool thread, adding a second island to the same lists. A
        // loaded save already holds its islands.
        if (!worldLoaded) {
            generateWorldAsync(textureId);
        }

    }

    public void inputHandler(){
        // F6 saves the current world
        if (Keyboard.isKeyDown(Keyboard.KEY_F6)) {
            if (worldName != null) {
                saveMainWorld();
            }

        }
    }

    public static void saveMainWorld() {
        if (worldName != null) {
            WorldSaver.saveWorld(blocks, worldName, Player.getPosition(), generatedChunks);
        }
    }

    private boolean worldExists(String worldPath) {
        File worldFile = new File(worldPath);
        // A directory with the world's name does not count as an existing world.
        if (worldFile.exists() && worldFile.isFile()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<Block> getSolidBlocks() {
        return blocks;
    }

    public void loadWorld(String worldName) {
        String gameDirectory = GameDirectoryManager.getGameDirectory();

        // Construct paths for world and player files
        String worldsDirectory = gameDirectory + File.separator + "worlds";
        String worldFilePath = worldsDirectory + File.separator + worldName + ".json.gz";
        String playerFilePath = worldsDirectory + File.separator + worldName + "_player.json.gz"; // Player file

        // Both files are opened before anything is read, so a missing player file throws here and
        // leaves the block lists untouched.
        try (FileInputStream worldFileInputStream = new FileInputStream(worldFilePath);
                GZIPInputStream worldGzipInputStream = new GZIPInputStream(worldFileInputStream);
                FileInputStream playerFileInputStream = new FileInputStream(playerFilePath);
                GZIPInputStream playerGzipInputStream = new GZIPInputStream(playerFileInputStream)) {

            // Load blocks from the world file
            List<BlockInfo> loadedBlocks = objectMapper.readValue(worldGzipInputStream,
                    new TypeReference<List<BlockInfo>>() {
                    });

            // Clear existing blocks and load the new ones
            blocks.clear();
            collidableBlocks.clear();

            for (BlockInfo loadedBlock : loadedBlocks) {
                Block block = BlockCreator.createBlock(loadedBlock);
                // The VBO is initialized before the block becomes visible through the lists.
                block.initVBO(); // Initialize the VBO

                // Only add the block to the collision list if it is collidable
                if (block.isSolid()) {
                    collidableBlocks.add(block);
                }
                blocks.add(block);
            }

            System.out.println("World loaded: " + worldName);

            // Load player information from the player file
            JsonNode playerNode = objectMapper.readTree(playerGzipInputStream);
            // Assuming the player node has fields for x, y, z
            loadedPlayerX = (float) playerNode.get("x").asDouble();
            loadedPlayerY = (float) playerNode.get("y").asDouble();
            loadedPlayerZ = (float) playerNode.get("z").asDouble();
            // The save holds the terrain of these chunks, so they are not generated again.
            for (JsonNode chunk : playerNode.path("chunks")) {
                generatedChunks.add(chunk.asText());
            }

            System.out.println("Player information loaded:");

            System.out.println("Loaded  x: " + loadedPlayerX);
            System.out.println("Loaded  y: " + loadedPlayerY);
            System.out.println("Loaded  z: " + loadedPlayerZ);

        } catch (IOException e) {
            throw new UncheckedIOException("World " + worldName + " could not be loaded", e);
        }
    }

    public void destroyBlock(int x, int y, int z, Tool PlayerTool) {
        Block block = getBlockAt(new Vector3f(x, y, z));
        if (block != null && block.getType() == BlockType.SOLID) {
            // Retrieve the BlockKind enum from the block
            BlockKind blockKind = block.getKind();

            // Check if the player's tool tier is sufficient to destroy the block
            if (blockKind != null && blockKind.getTier() <= PlayerTool.getTier()) {
                // The block is removed from both lists so collision and rendering agree.
                blocks.remove(block);
                collidableBlocks.remove(block);
                InventoryMain.addItemToInventory(block, 1);
                GameStats gameStats = Optional.ofNullable(GameStats.loadStats()).orElseGet(GameStats::new);

                gameStats.setBlocksBroken(gameStats.getBlocksBroken() + 1);
                gameStats.saveStats();

                UI.showTextMessage("+1 " + blockKind);

            }
        }
    }

    private void generateWorld(int textureId) {
        int startY = this.playerYCoordinate;
        generateIsland(this.playerX, startY, this.playerZ, textureId);
    }

    private void generateWorldAsync(int textureId) {
        CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                generateWorld(textureId);
                // The flag is set before the frame is disposed, so it does not depend on disposal
                // succeeding.
                isWorldGenerationComplete = true;
                if (loadingFrame != null) {
                    loadingFrame.dispose(); // Dispose of the loading screen
                }
            }

        }, executorService);
    }

    public static void setBlock(int x, int y, int z, Block block) {
        // With CHUNK_SIZE 16, (1,2,3) maps to 1 + 32 + 768 = 801. Positions get distinct slots
        // only while x and y stay in [0, CHUNK_SIZE); (16,0,0) and (0,1,0) both map to 16.
        int index = x + y * CHUNK_SIZE + z * CHUNK_SIZE * CHUNK_SIZE; // Index calculation

        if (index < 0) {
            return; // Skip this block
        }

        // Pads with null placeholders so add() below is in range. The block is inserted, so a
        // block already at the index is kept.
        while (blocks.size() <= index) {
            blocks.add(null); // Add a placeholder to maintain the list size
        }

        blocks.add(index, block);

        if (block.isSolid()) {
            // Store the position in a Vector3f
            blockPosition = new Vector3f(x, y, z);

            // Check if the block is not already in the collidableBlocks list
            if (!collidableBlocks.contains(block)) {
                collidableBlocks.add(block);
            }
        }

    }

    private void generateTerrainInChunk(int x, int startY, int z, int textureId) {
        int islandsPerChunk = 1;
        int totalHeight = CHUNK_SIZE;
        int averageHeightPerIsland = totalHeight / islandsPerChunk;

        for (int i = 0; i < islandsPerChunk; i++) {
            // Calculate Y position considering intermediate values and ensuring the island
            // is not too wide
            int y = startY + i * averageHeightPerIsland + (int) (Math.random() * averageHeightPerIsland / 2);
            // Math.random() * CHUNK_SIZE / 2 is computed as a double before the cast, so with
            // CHUNK_SIZE 16 the offsets range from 0 to 7.
            int xOffset = (int) (Math.random() * CHUNK_SIZE / 2);
            int zOffset = (int) (Math.random() * CHUNK_SIZE / 2);
            generateIsland(x + xOffset, y, z + zOffset, textureId);
        }
    }

    private void generateIsland(int x, int y, int z, int textureId) {
        // Thresholds are cumulative: rolls 0-39 give tier 1 (40%), 40-59 tier 2 (20%), 60-69 tier
        // 3 (10%) and 70-71 tier 4 (2%). Rolls 72-99 (28%) generate no island at all.
        int tierRNG = random.nextInt(100); // Generates a random number between 0 and 99

        // Define the spawn probabilities for each tier
        final int TIER_1_SPAWN_PROBABILITY = 40; // Change as needed
        final int TIER_2_SPAWN_PROBABILITY = 20; // Change as needed
        final int TIER_3_SPAWN_PROBABILITY = 10; // Change as needed
        final int TIER_4_SPAWN_PROBABILITY = 2; // Change as needed

        if (tierRNG < TIER_1_SPAWN_PROBABILITY) {
            generateTier1Biomes(x, y, z, blocks, textureId);
        } else if (tierRNG < TIER_1_SPAWN_PROBABILITY + TIER_2_SPAWN_PROBABILITY) {
            generateTier2Biomes(x, y, z, blocks, textureId);
        } else if (tierRNG < TIER_1_SPAWN_PROBABILITY + TIER_2_SPAWN_PROBABILITY + TIER_3_SPAWN_PROBABILITY) {
            generateTier3Biomes(x, y, z, blocks, textureId);
        } else if (tierRNG < TIER_1_SPAWN_PROBABILITY + TIER_2_SPAWN_PROBABILITY + TIER_3_SPAWN_PROBABILITY
                + TIER_4_SPAWN_PROBABILITY) {
            generateTier4Biomes(x, y, z, blocks, textureId);
        }
    }

    private void generateTier1Biomes(int x, int y, int z, List<Block> blocks, int textureId) {
        // Rolls 0-49 give a dirt biome and rolls 50-99 give a stone biome.
        int biomeRNG = random.nextInt(100); // Generates a random number between 0 and 99
        final int DIRT_BIOME_SPAWN_PROBABILITY = 50; // Change as needed

        if (biomeRNG < DIRT_BIOME_SPAWN_PROBABILITY) {
            Biomes.generateDirtBiome(x, y, z, blocks, textureId);
        } else {
            Biomes.generateStoneBiome(x, y, z, blocks, textureId);
        }
    }

    private void generateTier2Biomes(int x, int y, int z, List<Block> blocks, int textureId) {
        Biomes.generateSnowyBiome(x, y, z, blocks, textureId);
    }

    private void generateTier3Biomes(int x, int y, int z, List<Block> blocks, int textureId) {
        Biomes.generateWoodBiome(x, y, z, blocks, textureId);
    }

    private void generateTier4Biomes(int x, int y, int z, List<Block> blocks, int textureId) {
        Biomes.generateSandBiome(x, y, z, blocks, textureId);
        int biomeRNG = random.nextInt(100); // Generates a random number between 0 and 99
        final int SNOW_BIOME_SPAWN_PROBABILITY = 50; // Change as needed

    }

    public static boolean isWorldGenerationComplete() {
        return isWorldGenerationComplete;
    }

    private Set<String> loadedChunks = new HashSet<>();

    /**
     * Chunks whose terrain has been generated, saved with the player; a chunk that loads again
     * keeps its terrain. Static like blocks, and each constructor replaces it.
     */
    private static Set<String> generatedChunks;

    /**
     * Set when the world came from a save.
     */
    private boolean worldLoaded = false;

    public void updateLoadedChunks() {
        Vector3f playerPosition = Player.getPosition(); // Get the player's current position

        // floorDiv keeps negative positions in negative chunks: x = -5 with CHUNK_SIZE 16 gives
        // chunk -1, where plain division gives 0. The (int) cast truncates first, so -0.5 becomes
        // 0.
        int playerChunkX = Math.floorDiv((int) playerPosition.x, CHUNK_SIZE);
        int playerChunkY = Math.floorDiv((int) playerPosition.y, CHUNK_SIZE);
        int playerChunkZ = Math.floorDiv((int) playerPosition.z, CHUNK_SIZE);

        // Define boundaries for loading chunks around the player
        int minChunkX = playerChunkX - SettingsInfo.LOADING_DISTANCE;
        // The loaded area is a cube of (2 * LOADING_DISTANCE + 1) chunks per side; a distance of 2
        // gives 125 chunks checked on every update.
        int maxChunkX = playerChunkX + SettingsInfo.LOADING_DISTANCE;
        int minChunkY = playerChunkY - SettingsInfo.LOADING_DISTANCE;
        int maxChunkY = playerChunkY + SettingsInfo.LOADING_DISTANCE;
        int minChunkZ = playerChunkZ - SettingsInfo.LOADING_DISTANCE;
        int maxChunkZ = playerChunkZ + SettingsInfo.LOADING_DISTANCE;

        // Create a Set to track newly loaded chunks
        Set<String> newLoadedChunks = new HashSet<>();

        // Iterate through the defined boundaries to load/unload and generate chunks
        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int y = minChunkY; y <= maxChunkY; y++) {
                for (int z = minChunkZ; z <= maxChunkZ; z++) {
                    // shouldUnloadChunk splits this key on "_"; negative coordinates keep their
                    // "-" sign, so parseInt reads them back.
                    String chunkIdentifier = x + "_" + y + "_" + z;

                    // Generate terrain in the current chunk the first time it loads
                    if (generatedChunks.add(chunkIdentifier)) {
                        generateTerrainInChunk(x * CHUNK_SIZE, y * CHUNK_SIZE, z * CHUNK_SIZE, 0);
                    }

                    // Mark this chunk as loaded
                    newLoadedChunks.add(chunkIdentifier);
                }
            }
        }

        // Unload chunks that are outside the new boundaries
        loadedChunks.removeIf(chunk -> shouldUnloadChunk(chunk, playerChunkX, playerChunkY, playerChunkZ));

        // Update the loadedChunks set
        loadedChunks = newLoadedChunks; // Assign new set to loadedChunks
    }

    /**
     * A chunk is unloaded once any single axis is more than LOADING_DISTANCE chunks from the
     * player's chunk.
     */
    private boolean shouldUnloadChunk(String chunk, int playerChunkX, int playerChunkY, int playerChunkZ) {
        // Extract coordinates from chunk identifier
        String[] coordinates = chunk.split("_");
        int chunkX = Integer.parseInt(coordinates[0]);
        int chunkY = Integer.parseInt(coordinates[1]);
        int chunkZ = Integer.parseInt(coordinates[2]);

        // Check if the chunk is outside the defined loading boundaries
        return Math.abs(chunkX - playerChunkX) > SettingsInfo.LOADING_DISTANCE ||
                Math.abs(chunkY - playerChunkY) > SettingsInfo.LOADING_DISTANCE ||
                Math.abs(chunkZ - playerChunkZ) > SettingsInfo.LOADING_DISTANCE;
    }

    public void spawnDirtBlock(int x, int y, int z, int textureId) {
        Dirt dirtBlock = new Dirt(x, y, z, textureId);
        setBlock(x, y, z, dirtBlock);
    }

    public static Block getBlockAt(Vector3f position) {
        // Floor float coordinates to the cell that holds them, so -0.5 is in cell -1
        int x = (int) Math.floor(position.x);
        int y = (int) Math.floor(position.y);
        int z = (int) Math.floor(position.z);

        // Find the block that matches the given position
        for (Block block : blocks) {
            if (coordinatesMatch(block, x, y, z)) {
                return block;
            }
        }

        return null;
    }

    // Method to get a block at specific coordinates
    public static Block getBlockAtXYZ(int x, int y, int z) {
        for (Block block : blocks) {
            if (coordinatesMatch(block, x, y, z)) {
                return block;
            }
        }
        return null;
    }

    private static boolean coordinatesMatch(Block block, int x, int y, int z) {
        // setBlock may leave null placeholders in the block list
        return block != null && block.getX() == x && block.getY() == y && block.getZ() == z;
    }

    public static void placeBlockAt(int x, int y, int z, Block blockToPlace) {
        Block existingBlock = getBlockAt(new Vector3f(x, y, z));
        // A block is placed only into an empty position or one holding AIR.
        if (existingBlock == null || existingBlock.getBlockKind() == BlockKind.AIR) {

            BlockKind blockKind = blockToPlace.getKind();

            // The new block takes the AIR's place, so getBlockAt finds it.
            if (existingBlock != null) {
                blocks.remove(existingBlock);
            }
            collidableBlocks.add(blockToPlace);
            blocks.add(blockToPlace);

            UI.showTextMessage("-1 " + blockKind);

            GameStats gameStats = Optional.ofNullable(GameStats.loadStats()).orElseGet(GameStats::new);
            gameStats.setBlocksPlaced(gameStats.getBlocksPlaced() + 1);

            gameStats.saveStats();

            InventoryMain.removeItemFromInventory(blockToPlace, 1);
        }

    }

    public boolean checkCollisions(Vector3f playerPosition) {

        for (Block block : collidableBlocks) {
            // isSolid is checked again because placeBlockAt adds blocks to collidableBlocks
            // without checking solidity.
            if (block.isSolid() && block.isCollidingWith(playerPosition)) {
                return true;
            }
        }
        return false;
    }

    public void cleanup() {
        // shutdown lets an already-submitted generation task finish but accepts no new tasks.
        executorService.shutdown();
    }

    @Override
    public void render() {
    }

    public void update() {
        for (Entity entity : entities) {
            entity.update();
        }

        updateLoadedChunks();
    }

    public static int regionSize() {
        Random rand = new Random();
        // The result ranges from 1 to 9 inclusive.
        int regionSize = rand.nextInt(9) + 1;
        return regionSize;
    }
}
