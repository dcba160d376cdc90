/*
 * A solid block of kind FOOLS_GOLD; Block keeps its position and texture index.
 */
package blocks;

public class FoolsGold extends Block {
	public FoolsGold(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.FOOLS_GOLD, textureIndex);
	}
}
