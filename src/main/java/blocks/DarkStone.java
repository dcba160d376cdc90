/*
 * A solid block of kind DARK_STONE; Block keeps its position and texture index.
 */
package blocks;

public class DarkStone extends Block {
	public DarkStone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.DARK_STONE, textureIndex);
	}
}
