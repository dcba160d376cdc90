package blocks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;
import org.lwjgl.util.vector.Vector3f;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.util.BufferedImageUtil;
import org.newdawn.slick.util.ResourceLoader;

import player.AABB;

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Block implements Serializable {

    private static final long serialVersionUID = -6144932773426762943L;
    /**
     * These caches are static, so every Block instance shares them for the life of the process.
     */
    private static Map<String, Texture> textureCache = new HashMap<>();
    /**
     * Keyed by BlockType name, so all blocks of one type share one vertex buffer.
     */
    private static Map<String, Integer> sharedVboMap = new HashMap<>();
    private static Map<String, Integer> sharedIboMap = new HashMap<>();
    protected int x; // Position X
    protected int y; // Position Y
    protected int z; // Position Z
    /**
     * Transient: Java serialization drops typet and keeps only typek, so after reading a block
     * back typet stays null until set again.
     */
    private transient BlockType typet; // SOLID, etc.
    private BlockKind typek; // GRASS, DIRT, etc.
    private transient int vboID; // VBO ID for rendering
    private transient int iboID; // IBO ID for rendering
    private static final int FLASH_DURATION_DEFAULT = 30; // Flash duration in frames
    private static final transient int ATLAS_WIDTH = 128; // Width of the atlas texture
    private static final transient int TEXTURE_SIZE = 32;
    private int lightLevel; // Light level for the block
    private int flashDuration = 0;

    protected transient float[] textureCoords; // Texture coordinates for the block
    protected transient Texture texture = null; // Texture for the block
    protected transient int textureIndex; // Texture index for the block

    /**
     * x, y, z, typet, typek and lightLevel are bound from JSON fields of the same names.
     */
    @JsonCreator
    public Block(
            @JsonProperty("x") int x,
            @JsonProperty("y") int y,
            @JsonProperty("z") int z,
            @JsonProperty("typet") BlockType typet,
            @JsonProperty("typek") BlockKind typek,
            @JsonProperty("lightLevel") int lightLevel) {
        this.x = x;
        this.y = y;
        this.lightLevel = lightLevel;
        this.z = z;
        this.typet = typet;
        this.typek = typek;
    }
    public void flashRed(int duration) {
        this.flashDuration = duration; // Set flash duration in frames
    }public BlockInfo getBlockInfo() {
        return new BlockInfo(this.x,this.y,this.z,this.getBlockKind()); // Return a lightweight BlockInfo object
    }
   
    /**
     * Returns null when conversion fails, so callers must handle a null texture.
     */
    private Texture convertToTexture(BufferedImage image) {
        try {
            return BufferedImageUtil.getTexture("", image);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    protected static final Vector3f[] faceNormals = {
        new Vector3f(0, 0, 1), // Front
        new Vector3f(0, 0, -1), // Back
        new Vector3f(0, 1, 0), // Top
        new Vector3f(0, -1, 0), // Bottom
        new Vector3f(-1, 0, 0), // Left
        new Vector3f(1, 0, 0) // Right
    };
    /**
     * The cache key holds both the path and the region, so different tiles of one atlas are cached
     * separately.
     */
    protected void loadTexture(String texturePath, float x, float y, float width, float height) {
        try {
            // Generate a unique cache key for the texture based on path and coordinates
            String cacheKey = texturePath + "_" + x + "_" + y + "_" + width + "_" + height;
            
            // If the texture isn't cached yet, load it
            if (!textureCache.containsKey(cacheKey)) {
                // Read the texture atlas image
                BufferedImage atlasImage;
                try (InputStream atlasStream = ResourceLoader.getResourceAsStream(texturePath)) {
                    atlasImage = ImageIO.read(atlasStream);
                }
                // The region must lie inside the atlas image, or getSubimage throws.
                BufferedImage blockImage = atlasImage.getSubimage((int) x, (int) y, (int) width, (int) height);
                Texture newTexture = convertToTexture(blockImage);
               
                // The texture must be bound first so the parameters and mipmap generation apply to
                // it.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, newTexture.getTextureID());
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
                GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D); // Generate mipmaps
                
                // Cache the texture for future use
                textureCache.put(cacheKey, newTexture);
                texture = newTexture;
                // Texture coordinates are computed only on the first load of a key. A cache hit
                // leaves textureCoords as they were.
                setupTextureCoords(width, height);
            
            } else {
                // Texture already loaded, use cached one
                texture = textureCache.get(cacheKey);
            }
        } catch (IOException e) {
            // On a read failure the texture field keeps its previous value.
            e.printStackTrace();
        }
    }


   

    /**
     * Assumes four tiles per row. Example: textureIndex 5 gives row 1, col 1. With width = height
     * = 128, one tile spans 0.25, so U runs 0.25–0.5 and V runs 0.5–0.75.
     */
    private void setupTextureCoords(float width, float height) {
        int row = textureIndex / 4;
        int col = textureIndex % 4;
        float startX = col * (1.0f / (width / TEXTURE_SIZE));
        float startY = 1.0f - (row + 1) * (1.0f / (height / TEXTURE_SIZE));
        float endX = startX + (1.0f / (width / TEXTURE_SIZE));
        float endY = startY + (1.0f / (height / TEXTURE_SIZE));

        textureCoords = new float[] {
            startX, startY,
            endX, startY,
            endX, endY,
            startX, endY
        };
    }

    protected float[] vertices = new float[]{}; // Define this in subclasses

    private int vbo; // VBO for block geometry
    // Accessors
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockType getType() { return typet; }
    public BlockKind getKind() { return typek; }
    public BlockKind getBlockKind() {return this.typek;}
    /**
     * Kept out of JSON output because it is derived from x, y and z.
     */
    @JsonIgnore // Ignore this property during serialization
    public AABB getBoundingBox() {
        // Each block is 1x1x1, so calculate its bounding box
        float minX = x;
        float minY = y;
        float minZ = z;
        float maxX = x + 1.0f;
        float maxY = y + 1.0f;
        float maxZ = z + 1.0f;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }
    public boolean isCollidingWith(Vector3f playerPosition) {
        // Extract the player's x, y, and z coordinates
        int playerX = (int) Math.floor(playerPosition.x);
        int playerY = (int) Math.floor(playerPosition.y);
        int playerZ = (int) Math.floor(playerPosition.z);

        if (playerX == this.x && playerY == this.y && playerZ == this.z) {
            // Player is colliding with this block
            return true;
        }
        return false;
    }
    public int getLightLevel() {
        return lightLevel;
    }
    // Initialize VBO and IBO for rendering
    public void initVBO() {
        // Check if the VBO for this block type already exists
        String vboKey = this.typet.name(); // Use block type as the key
        if (!sharedVboMap.containsKey(vboKey)) {
            // If not, create the VBO
            FloatBuffer vertexBuffer = BufferUtils.createFloatBuffer(vertices.length);
            vertexBuffer.put(vertices);
            // Flip so GL reads from position 0 up to the written length.
            vertexBuffer.flip();

            int vboID = GL15.glGenBuffers();
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboID);
            GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertexBuffer, GL15.GL_STATIC_DRAW);
            // Unbinding keeps later buffer calls from changing this VBO.
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
            sharedVboMap.put(vboKey, vboID); // Cache the VBO
        }

        // Check if the IBO for this block type already exists
        String iboKey = this.typet.name(); // Use block type as the key
        if (!sharedIboMap.containsKey(iboKey)) {
            // If not, create the IBO
            int[] indices = {0, 1, 2, 3}; // Indices for a quad
            IntBuffer indexBuffer = BufferUtils.createIntBuffer(indices.length);
            indexBuffer.put(indices);
            indexBuffer.flip();

            int iboID = GL15.glGenBuffers();
            GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, iboID);
            GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, indexBuffer, GL15.GL_STATIC_DRAW);
            GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
            sharedIboMap.put(iboKey, iboID); // Cache the IBO
        }


}
    public boolean isSolid() {
        if (this.typet == BlockType.SOLID) {
            return true;
        } else { return false;}
    }

    public Vector3f getPosition() {  // Return the position as a Vector3f
        return new Vector3f(x, y, z);}
    /**
     * Corners of the unit cube's six faces, in the order of faceNormals, four corners a face.
     */
    private static final int[][] CUBE_FACES = {
        {0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1}, // Front
        {1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0}, // Back
        {0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 0}, // Top
        {0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, // Bottom
        {0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, // Left
        {1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1} // Right
    };
    private static final float[] FACE_TEXTURE_COORDS = {0, 1, 1, 1, 1, 0, 0, 0};

    /**
     * Loads res/blocks/<kind>.png the first time the block is drawn, so it needs the GL thread; a
     * block can be built without GL.
     */
    private void loadBlockTexture() {
        if (texture == null) {
            loadTexture("res/blocks/" + typek.name().toLowerCase() + ".png", 0, 0, TEXTURE_SIZE, TEXTURE_SIZE);
        }
    }

    /**
     * Draws a cube from (x, y, z) to (x+1, y+1, z+1), each face with texture coordinates 0 to 1.
     * The colour is left as the caller set it.
     */
    public static void renderCube(float x, float y, float z) {
        GL11.glBegin(GL11.GL_QUADS);
        for (int[] face : CUBE_FACES) {
            for (int corner = 0; corner < 4; corner++) {
                GL11.glTexCoord2f(FACE_TEXTURE_COORDS[corner * 2], FACE_TEXTURE_COORDS[corner * 2 + 1]);
                GL11.glVertex3f(x + face[corner * 3], y + face[corner * 3 + 1], z + face[corner * 3 + 2]);
            }
        }
        GL11.glEnd();
    }

    /**
     * Draws the block as a textured unit cube in the colour set before the call.
     */
    public void render(int lightLevel) {
        loadBlockTexture();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        texture.bind();
        renderCube(x, y, z);
    }
    public void breakBlock() {  }
    /**
     * Draws a 32x32 textured quad at (x, y), loading the texture on the first call. Push and pop
     * keep the translation from leaking into later drawing.
     */
    public void renderInHotbar(float x, float y) {
        GL11.glPushMatrix(); // Save the current matrix state
        GL11.glTranslatef(x, y, 0); // Move to the desired hotbar slot position
        
        // Bind and draw the texture
        loadBlockTexture();
        texture.bind();

        float slotSize = 32; // Size of the block in the hotbar
         // Start drawing the quad
        GL11.glBegin(GL11.GL_QUADS);
        
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(0, 0);
        
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(slotSize, 0);
        
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(slotSize, slotSize);
        
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(0, slotSize);
        
           GL11.glEnd();
        GL11.glPopMatrix(); // Restore the previous matrix state
    }
    /**
     * flashDuration drops by one per call, so flashRed(30) tints the next 30 calls red.
     */
    public void renderWithFlash(int LightLevel) {
        if (flashDuration > 0) {
            GL11.glColor3f(1.0f, 0.0f, 0.0f); // Full red
            render(LightLevel); // Call normal rendering
            flashDuration--; // Decrease the duration for the next frame
        } else {
            render(LightLevel); // Normal render when not flashing
        }
    }

    


}
