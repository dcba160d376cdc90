/*
 * A solid block of kind SAND; Block keeps its position and texture index.
 */
package blocks;

public class Sand extends Block {
	public Sand(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SAND, textureIndex);
	}
}
