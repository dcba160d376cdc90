/*
 * A solid block of kind WOOD; Block keeps its position and texture index.
 */
package blocks;

public class Wood extends Block {
	public Wood(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.WOOD, textureIndex);
	}
}
