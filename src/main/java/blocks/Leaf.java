/*
 * A solid block of kind LEAF; Block keeps its position and texture index.
 */
package blocks;

public class Leaf extends Block {
	public Leaf(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.LEAF, textureIndex);
	}
}
