/*
 * A solid block of kind DIRT; Block keeps its position and texture index.
 */
package blocks;

public class Dirt extends Block {
	public Dirt(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.DIRT, textureIndex);
	}
}
