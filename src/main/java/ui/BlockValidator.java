package ui;

import blocks.Block;
import blocks.BlockFactory;

public class BlockValidator {
	/**
	 * A recipe's name is a BlockKind name, so BlockFactory makes its block.
	 */
	public static Block convertToBlock(String itemName) {
		return BlockFactory.createBlock(itemName, 0, 0, 0, 0);
	}
}
