/*
 * A solid block of kind STONE; Block keeps its position and texture index.
 */
package blocks;

public class Stone extends Block {
	public Stone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.STONE, textureIndex);
	}
}
