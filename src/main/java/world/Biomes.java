package world;

import blocks.Block;
import blocks.Coal;
import blocks.Dirt;
import blocks.Fog;
import blocks.Grass;
import blocks.Sand;
import blocks.SnowGrass;
import blocks.Stone;
import blocks.Wood;

import java.util.List;
import java.util.Random;

public class Biomes {
	/**
	 * Unseeded, so the same region index gives different column heights on each run and each call.
	 */
	private static final Random random = new Random();// Shared random source for column heights

	static int heightmapSize = 64;

	//Stone Region
	// Generates a stone biome where each column has varying height and is of the same type
	public static void generateStoneBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		// Appends to blocks without clearing it: 36 columns of 3 to 6 blocks, so 108 to 216 blocks
		// per call.
		int regionSize = 6;// This indicates that the Stone biome will render with a width of 6 units in the x direction and 6 units in the z direction.

		int minHeight = 3; // Minimum height of the stone blocks
		// nextInt(maxHeight - minHeight + 1) yields minHeight to maxHeight inclusive, here 3 to 6.
		int maxHeight = 6; // Maximum height of the stone blocks

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				// regionX and regionZ are region indices, not coordinates: region 2 here covers x
				// 12 to 17. Neighbouring indices tile without gaps only while regionSize stays the
				// same.
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate stone blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// Columns grow downward from regionY, so y >= height - 3 selects the three
					// lowest blocks; height 5 puts them at regionY - 2 to regionY - 4.
					if (y >= height - 3 && height >= 4) {
						// Create stone block at top 3 rows
						blocks.add(new Stone(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create stone block for the remaining layers
						blocks.add(new Stone(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}
	//Sand Region
	// Generates a desert biome of sand over stone where each column has varying height
	public static void generateSandBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		// 400 columns per call; region index 1 starts at x 20 here, against 6 in the stone biome.
		int regionSize = 20;// This indicates that the Sand biome will render with a width of 20 units in the x direction and 20 units in the z direction.

		int minHeight = 2; // Minimum height of the columns
		int maxHeight = 4; // Maximum height of the columns

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// Columns grow downward from regionY, so y 0 to 2 are the top three rows: heights
					// 2 and 3 are all sand, and height 4 has one stone below.
					if (y < 3) {
						// Create sand block at top 3 rows
						blocks.add(new Sand(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create stone block for the remaining layers
						blocks.add(new Stone(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}

	//Wood Region
	// Generates a wood biome of dirt over wood where each column has varying height
	public static void generateWoodBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		int regionSize = 6;// This indicates that the Wood biome will render with a width of 6 units in the x direction and 6 units in the z direction.

		int minHeight = 3; // Minimum height of the columns
		int maxHeight = 6; // Maximum height of the columns

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// For height 6, y 3 to 5 are dirt beneath three wood blocks from regionY down;
					// height 3 is all wood.
					if (y >= height - 3 && height >= 4) {
						// Create dirt block at top 3 rows
						blocks.add(new Dirt(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create wood block for the remaining layers
						blocks.add(new Wood(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}

	//Fog Region
	// Places a single fog block at the given position
	public static void generateRandomFog(int regionX, int regionY, int regionZ,List<Block> blocks, int textureSlot){
			// Unlike the other generators, coordinates are used as given, not multiplied by a
			// region size.
			blocks.add(new Fog(regionX, regionY, regionZ, textureSlot));
	}

	//Grass Region
	// Generates a grass biome where each column has varying height and is of the same type
	public static void generateGrassBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		int regionSize = 6;// This indicates that the Grass biome will render with a width of 6 units in the x direction and 6 units in the z direction.

		int minHeight = 3; // Minimum height of the grass blocks
		int maxHeight = 6; // Maximum height of the grass blocks

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate grass blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					if (y >= height - 3 && height >= 4) {
						// Create grass block at top 3 rows
						blocks.add(new Grass(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create grass block for the remaining layers
						blocks.add(new Grass(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}
	//Snowy Region
	// Generates a snowy biome of snow grass, dirt and coal where each column has varying height
	public static void generateSnowyBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		// 49 columns of 2 to 7 blocks each.
		int regionSize = 7;// This indicates that the Snowy biome will render with a width of 7 units in the x direction and 7 units in the z direction.

		int minHeight = 2; // Minimum height of the snowy blocks
		int maxHeight = 7; // Maximum height of the snowy blocks

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// Check if the current height falls within the top 3 rows
					if (y >= height - 3 && height >= 4) {
						// Create snow grass block at top 3 rows
						blocks.add(new SnowGrass(actualX, regionY - y, actualZ, textureSlot));
					} else if (y >= height - 5 && height >= 6) {
						// Rows without snow grass are dirt from y = height - 5 in columns of 6 or
						// more, else coal: height 7 gives snow grass at y 4 to 6, dirt at y 2 and 3
						// and coal at y 0 and 1.
						// Create dirt block at top 5 rows
						blocks.add(new Dirt(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create coal block for the remaining layers
						blocks.add(new Coal(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}

	//Dirt Region
	// Generates a dirt biome of stone over grass where each column has varying height
	public static void generateDirtBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		// 9 columns per call; region index 1 starts at x 3, while the sand biome starts index 1 at
		// x 20.
		int regionSize = 3;// This indicates that the dirt biome will render with a width of 3 units in the x direction and 3 units in the z direction.
		int minHeight = 3; // Minimum height of the columns
		int maxHeight = 6; // Maximum height of the columns

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// For heights 4 to 6 the lowest three blocks are stone with grass above;
					// height 3 is all grass.
					if (y >= height - 3 && height >= 4) {
						// Create stone block at top 3 rows
						blocks.add(new Stone(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create grass block for the remaining layers
						blocks.add(new Grass(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}

	//Nexus Region
	// Generates a nexus biome of stone over grass where each column has varying height
	public static void generateNexusBiome(int regionX, int regionY, int regionZ, List<Block> blocks, int textureSlot) {
		// 25 columns per call; region index 1 starts at x 5.
		int regionSize = 5;// This indicates that the Nexus biome will render with a width of 5 units in the x direction and 5 units in the z direction.

		int minHeight = 3; // Minimum height of the blocks
		int maxHeight = 6; // Maximum height of the blocks

		// Loop through each position within the region
		for (int x = 0; x < regionSize; x++) {
			for (int z = 0; z < regionSize; z++) {
				int actualX = regionX * regionSize + x;
				int actualZ = regionZ * regionSize + z;

				// Determine the height for the current block column randomly within the specified range
				int height = minHeight + random.nextInt(maxHeight - minHeight + 1);

				// Generate blocks from top to bottom based on the current height
				for (int y = 0; y < height; y++) {
					// Check if the current height falls within the top 3 rows
					if (y >= height - 3 && height >= 4) {
						// Create stone block at top 3 rows
						blocks.add(new Stone(actualX, regionY - y, actualZ, textureSlot));
					} else {
						// Create grass block for the remaining layers
						blocks.add(new Grass(actualX, regionY - y, actualZ, textureSlot));
					}
				}
			}
		}
	}

}
