/*
 * Keeps one shared, lazily created list of entities and loops over it once per frame for update
 * and render. It can also apply the same knockback to every entity, and it creates batches of
 * entities by reflection at random spots around a point. update removes an entity whose hp is
 * exactly 0f and then calls its itemDrop.
 */
package entities;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class EntitySpawner {
	private static EntitySpawner instance;
    private List<Entity> entities = new ArrayList<>();
    
    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static EntitySpawner getInstance() {
        if (instance == null) {
            instance = new EntitySpawner();
        }
        return instance;
    }

    public void spawnEntity(Entity entity) {
        entities.add(entity);
    }
    
    public void removeEntity(Entity e) {
		entities.remove(e);
	}
    
    /**
     * The same direction and force go to every entity, whatever its distance from the source.
     */
    public void takeDamage(Vector3f dir, float force) {
		for(Entity e : entities) {
			e.takeDamage(dir, force);
		}
	}
    
    public Iterator<Entity> iterator() {
        return entities.iterator();
    }

    public void render() {
        for (Entity entity : entities) {
            entity.render();
        }
    }

    /**
     * The list is changed only through iterator.remove here, so entity.update must not call
     * spawnEntity or removeEntity while this loop runs. If it did, the list's fail-fast iterator
     * would throw. Only an hp of exactly 0f triggers removal, so an entity that drops below zero
     * stays in the list.
     */
    public void update() {
        Iterator<Entity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            entity.update();
            
            if(entity.getHp() == 0f) { 
            	iterator.remove();
                entity.itemDrop();
            }
        }
    }
    /**
     * Each entity needs a public constructor that takes one Vector3f. If the constructor is
     * missing or throws, the error is printed and the loop goes on to the next entity.
     */
    public void spawnEntities(Class<? extends Entity> entityType, float x, float y, float z, int range_X, int range_Z, int entityNumber) {
        for (int i = 0; i < entityNumber; i++) {
            // The halving is integer division. For range_X = 5 the offset is random*5 - 2, which
            // lies in [-2, 3), so odd ranges lean to the positive side.
            float randomX = (float) (Math.random() * range_X) - range_X / 2;
            float randomZ = (float) (Math.random() * range_Z) - range_Z / 2;

            try {
                Constructor<? extends Entity> constructor = entityType.getConstructor(Vector3f.class);
                Entity entity = constructor.newInstance(new Vector3f(x + randomX, y, z + randomZ));
                spawnEntity(entity);
             } catch(Exception e) {
                 e.printStackTrace();
             }
        }
    }

}
