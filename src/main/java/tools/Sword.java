/*
 * A tool with strength 0.0 and tier 10 whose texture is loaded once, when the class is
 * initialized, and shared by every Sword.
 */
package tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;

public class Sword extends Tool {
   private static Texture texture;
    
    static {
        // On an IOException the stack trace is printed and texture stays null, so swords are then
        // built without a texture.
        try {
            File file = new File("res/blocks/grass.png");
            if (!file.exists()) {
                throw new IOException("File not found: res/objects/dirt_sword.png");
            }
            try (FileInputStream fis = new FileInputStream(file)) {
                texture = TextureLoader.getTexture("PNG", fis);
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	public Sword() {
        super(0.0f, 10, texture);
    }

}
