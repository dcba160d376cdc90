/*
 * A world contract: expose the solid blocks as a list and render itself.
 */
package world;

import blocks.Block;

import java.util.List;

public interface IWorld {
	List<Block> getSolidBlocks();

	void render();
}
