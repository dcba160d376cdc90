/*
 * A solid block of kind AZURITE; Block keeps its position and texture index.
 */
package blocks;

public class Azurite extends Block {
	public Azurite(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.AZURITE, textureIndex);
	}
}
