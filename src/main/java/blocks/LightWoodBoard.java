/*
 * A solid block of kind LIGHT_WOOD_BOARD; Block keeps its position and texture index.
 */
package blocks;

public class LightWoodBoard extends Block {
	public LightWoodBoard(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.LIGHT_WOOD_BOARD, textureIndex);
	}
}
