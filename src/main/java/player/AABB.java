package player;

/**
 * An axis-aligned box from its minimum to its maximum corner.
 */
public class AABB {
	private float minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Boxes that only touch at a face do not intersect.
	 */
	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX
				&& minY < other.maxY && maxY > other.minY
				&& minZ < other.maxZ && maxZ > other.minZ;
	}
}
