/*
 * A solid block of kind ERROR; Block keeps its position and texture index.
 */
package blocks;

public class Error extends Block {
	public Error(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.ERROR, textureIndex);
	}
}
