/*
 * A non-solid block of kind FOG; Block keeps its position and texture index.
 */
package blocks;

public class Fog extends Block {
	public Fog(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.NON_SOLID, BlockKind.FOG, textureIndex);
	}
}
