/*
 * A solid block of kind SNOW_GRASS; Block keeps its position and texture index.
 */
package blocks;

public class SnowGrass extends Block {
	public SnowGrass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SNOW_GRASS, textureIndex);
	}
}
