/*
 * A solid block of kind NEXUS_GRASS; Block keeps its position and texture index.
 */
package blocks;

public class Nexus_Grass extends Block {
	public Nexus_Grass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.NEXUS_GRASS, textureIndex);
	}
}
