package testsupport;

import entities.EntitySpawner;

import world.World;

public final class TestWorld {
	private TestWorld() {
	}

	/**
	 * A World around the origin that has finished the second island, which its constructor
	 * generates on a pool thread into the same block list the tests read.
	 */
	public static World create(String name) throws InterruptedException {
		World.isWorldGenerationComplete = false;
		World world = new World(0, 0, 0, new EntitySpawner(), 0, 0, name);
		for (int i = 0; i < 1000 && !World.isWorldGenerationComplete; i++) {
			Thread.sleep(10);
		}
		return world;
	}
}
