/*
 * Contract for anything EntitySpawner updates, renders, damages and removes.
 */
package entities;

import org.lwjgl.util.vector.Vector3f;

public interface Entity {
	void update();
	void render();
	Vector3f getPosition();
	void takeDamage(Vector3f dir, float force);
	void itemDrop();
	float getHp();
}
