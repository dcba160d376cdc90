/*
 * A non-solid block of kind AIR whose render draws nothing at any light level.
 */
package blocks;

public class Air extends Block {
	public Air(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.NON_SOLID, BlockKind.AIR, textureIndex);
	}

	/**
	 * Air is invisible.
	 */
	@Override
	public void render(int lightLevel) {
	}
}
