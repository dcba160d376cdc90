/*
 * A solid block of kind GRASS; Block keeps its position and texture index.
 */
package blocks;

public class Grass extends Block {
	public Grass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.GRASS, textureIndex);
	}
}
