/*
 * Stand-in for the gzip reader that world.World.loadWorld imports from libs; it hands on to
 * java.util.zip.GZIPInputStream.
 */
package libs;

import java.io.IOException;
import java.io.InputStream;

public class GZIPInputStream extends java.util.zip.GZIPInputStream {
	public GZIPInputStream(InputStream in) throws IOException {
		super(in);
	}
}
