/*
 * Builds a new block of the subclass that matches a kind name, at the given coordinates, and
 * passes the texture index through; names are matched exactly and case-sensitively, so "sand" does
 * not match "SAND".
 */
package blocks;

import ui.UI;

public class BlockFactory {
	public static Block createBlock(String selectedBlockKind, int blockX, int blockY, int blockZ, int textureIndex) {
		switch (selectedBlockKind) {
		case "SAND":
			return new Sand(blockX, blockY, blockZ, textureIndex);
		case "GRASS":
			return new Grass(blockX, blockY, blockZ, textureIndex);
		case "DIRT":
			return new Dirt(blockX, blockY, blockZ, textureIndex);
		case "WOOD":
			return new Wood(blockX, blockY, blockZ, textureIndex);
		case "STONE":
			return new Stone(blockX, blockY, blockZ, textureIndex);
		case "GLASS":
			return new Glass(blockX, blockY, blockZ, textureIndex);
		case "LEAF":
			return new Leaf(blockX, blockY, blockZ, textureIndex);
		case "SNOW_GRASS":
			return new SnowGrass(blockX, blockY, blockZ, textureIndex);
		case "LIGHT_WOOD_BOARD":
			return new LightWoodBoard(blockX, blockY, blockZ, textureIndex);
		case "SANDSTONE":
			return new SandStone(blockX, blockY, blockZ, textureIndex);
		case "NEXUS_GRASS":
			return new Nexus_Grass(blockX, blockY, blockZ, textureIndex);
		case "DARK_STONE":
			return new DarkStone(blockX, blockY, blockZ, textureIndex);
		case "COAL":
			return new Coal(blockX, blockY, blockZ, textureIndex);

		// Any other name, including kinds such as AIR, FOG or FOOD, shows a UI message and returns
		// an Air block, so the result is never null; a null name throws NullPointerException from
		// the string switch instead.
		default:
			UI.showTextMessage("Error: Item Not In Index Please Report To TIG Forms or support@mail.example!");
			return new Air(blockX, blockY, blockZ, textureIndex);
		}
	}
}
