/*
 * Reads the current frame back from OpenGL and saves it as a PNG file. captureScreenshot copies
 * the display's RGBA pixels into an RGB image, flipping the rows as it goes. It writes the image
 * to the screenshots folder under the game directory, named by the date and time to the
 * millisecond. A failed write prints its stack trace instead of throwing.
 */
package graphics;

import files.GameDirectoryManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class ScreenshotManager {
	/**
	 * Writes the current frame as screenshots/<date and time>.png in the game directory.
	 */
	public void captureScreenshot() {
		int width = Display.getWidth();
		int height = Display.getHeight();
		// Four bytes per pixel for RGBA; an 800 by 600 display, for example, needs 800 × 600 × 4 =
		// 1,920,000 bytes.
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
		GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// This is the offset of the pixel's red byte in the row-major buffer; the alpha
				// byte at i + 3 is left out of the RGB value.
				int i = (y * width + x) * 4;
				int rgb = (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF);
				// GL rows start at the bottom, image rows at the top.
				image.setRGB(x, height - 1 - y, rgb);
			}
		}
		File directory = new File(GameDirectoryManager.getGameDirectory(), "screenshots");
		directory.mkdirs();
		File file = new File(directory, new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS").format(new Date()) + ".png");
		try {
			ImageIO.write(image, "PNG", file);
			System.out.println("Screenshot saved: " + file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
