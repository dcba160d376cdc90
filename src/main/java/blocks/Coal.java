/*
 * A solid block of kind COAL; Block keeps its position and texture index.
 */
package blocks;

public class Coal extends Block {
	public Coal(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.COAL, textureIndex);
	}
}
