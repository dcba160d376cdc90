/*
 * A solid block of kind GLASS; Block keeps its position and texture index.
 */
package blocks;

public class Glass extends Block {
	public Glass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.GLASS, textureIndex);
	}
}
