/*
 * Holds one block's coordinates and BlockKind as plain values. Jackson builds it from a JSON
 * object with the keys x, y, z and blockKind, and its getters give the same four properties back
 * when it is written.
 */
package blocks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A block's position and kind, as a world file stores it.
 */
public class BlockInfo {
	private int x;
	private int y;
	private int z;
	private BlockKind blockKind;

	/**
	 * Jackson calls this constructor, matching each JSON key to the parameter carrying that
	 * property name.
	 */
	@JsonCreator
	public BlockInfo(
			@JsonProperty("x") int x,
			@JsonProperty("y") int y,
			@JsonProperty("z") int z,
			@JsonProperty("blockKind") BlockKind blockKind) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.blockKind = blockKind;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public BlockKind getBlockKind() { return blockKind; }
}
