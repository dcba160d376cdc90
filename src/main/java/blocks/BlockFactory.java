package blocks;

import ui.UI;

public class BlockFactory {
	/**
	 * Names must match BlockKind constants exactly, since the String switch is case-sensitive. A
	 * null name throws NullPointerException.
	 */
	public static Block createBlock(String selectedBlockKind, int blockX, int blockY, int blockZ, int i) {
		switch (selectedBlockKind) {
		case "SAND":
			return new Sand(blockX, blockY, blockZ, i);
		case "GRASS":
			return new Grass(blockX, blockY, blockZ, i);
		case "DIRT":
			return new Dirt(blockX, blockY, blockZ, i);
		case "WOOD":
			return new Wood(blockX, blockY, blockZ, i);
		case "STONE":
			return new Stone(blockX, blockY, blockZ, i);
		case "GLASS":
			return new Glass(blockX, blockY, blockZ, i);
		case "LEAF":
			return new Leaf(blockX, blockY, blockZ, i);
		case "SNOW_GRASS":
			return new SnowGrass(blockX, blockY, blockZ, i);
		case "LIGHT_WOOD_BOARD":
			return new LightWoodBoard(blockX, blockY, blockZ, i);
		case "SANDSTONE":
			return new SandStone(blockX, blockY, blockZ, i);
		case "NEXUS_GRASS":
			return new Nexus_Grass(blockX, blockY, blockZ, i);
		case "DARK_STONE":
			return new DarkStone(blockX, blockY, blockZ, i);
		case "COAL":
			return new Coal(blockX, blockY, blockZ, i);

		// An unknown name shows a message and returns Air, so callers never receive null.
		default:
			UI.showTextMessage("Error: Item Not In Index Please Report To TIG Forms or support@mail.example!");
			return new Air(blockX, blockY, blockZ, i);
		}
	}
}
