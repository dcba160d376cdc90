package blocks;

/**
 * Physical categories of blocks
 */
public enum BlockType {
	/**
	 * Block.isSolid returns true only for SOLID.
	 */
	NON_SOLID,
	SOLID,
	FOOD,
}
