package world;

import blocks.Block;
import blocks.BlockInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import files.GameDirectoryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.lwjgl.util.vector.Vector3f;

/**
 * Writes the two files World.loadWorld reads: worlds/<name>.json.gz, a gzipped JSON array of
 * BlockInfo, and worlds/<name>_player.json.gz, a gzipped JSON object with x, y, z and the chunks
 * whose terrain has been generated.
 */
public class WorldSaver {
	private static final ObjectMapper objectMapper = new ObjectMapper();

	public static void saveWorld(List<Block> blocks, String worldName, Vector3f playerPosition, Set<String> generatedChunks) {
		File worldsDirectory = new File(GameDirectoryManager.getGameDirectory(), "worlds");
		worldsDirectory.mkdirs();
		// setBlock may leave null placeholders in the block list
		List<BlockInfo> blockInfos = new ArrayList<>();
		for (Block block : blocks) {
			if (block != null) {
				blockInfos.add(block.getBlockInfo());
			}
		}
		File worldFile = new File(worldsDirectory, worldName + ".json.gz");
		try (OutputStream worldOutputStream = new GZIPOutputStream(new FileOutputStream(worldFile));
				OutputStream playerOutputStream = new GZIPOutputStream(
						new FileOutputStream(new File(worldsDirectory, worldName + "_player.json.gz")))) {
			objectMapper.writeValue(worldOutputStream, blockInfos);
			objectMapper.writeValue(playerOutputStream,
					Map.of("x", playerPosition.x, "y", playerPosition.y, "z", playerPosition.z, "chunks", generatedChunks));
			System.out.println("World saved: " + worldFile.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
