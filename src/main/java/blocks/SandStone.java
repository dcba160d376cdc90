/*
 * A solid block of kind SANDSTONE; Block keeps its position and texture index.
 */
package blocks;

public class SandStone extends Block {
	public SandStone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SANDSTONE, textureIndex);
	}
}
