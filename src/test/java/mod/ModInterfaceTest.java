/*
 * Builds a mod jar in the game directory's mods folder at run time, then runs
 * ModInterface.updateMods followed by loadMods and checks that the mod received the World. The jar
 * holds the nested RecordingMod's class file and a services entry naming it. ModInterface.MODS is
 * a static list, so each test clears it and empties the folder afterwards, so no jar or mod
 * carries over into another test.
 */
package mod;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import files.GameDirectoryManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;

import testsupport.TestWorld;

import world.World;

class ModInterfaceTest {
	/**
	 * The test never holds the mod instance that gets loaded, so the World it receives is recorded
	 * in a static field.
	 */
	public static class RecordingMod implements ModInterface {
		static World received;

		@Override
		public void loadMod(World world) {
			received = world;
		}
	}

	/**
	 * mkdirs comes first so listFiles has a directory to list; only files directly inside are
	 * deleted.
	 */
	private static File emptyModsFolder() {
		File mods = new File(GameDirectoryManager.getGameDirectory(), "mods");
		mods.mkdirs();
		for (File file : mods.listFiles()) {
			file.delete();
		}
		return mods;
	}

	@Test
	void modJarInModsFolderReceivesTheWorld() throws Exception {
		File mods = emptyModsFolder();
		// The binary name with dots turned into slashes, for example
		// mod/ModInterfaceTest$RecordingMod.class, which is read back from the test class path.
		String classFile = RecordingMod.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(new File(mods, "recording.jar").toPath()));
				InputStream in = ModInterfaceTest.class.getResourceAsStream("/" + classFile)) {
			jar.putNextEntry(new JarEntry(classFile));
			in.transferTo(jar);
			// The services entry is named after the interface and holds one line with the
			// implementing class name.
			jar.putNextEntry(new JarEntry("META-INF/services/mod.ModInterface"));
			jar.write((RecordingMod.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
		}
		World world = TestWorld.create(null);
		try {
			RecordingMod.received = null;
			// updateMods scans the folder first; loadMods then hands the world to each mod that
			// was found.
			ModInterface.updateMods();
			ModInterface.loadMods(world);
			assertEquals(1, ModInterface.MODS.size());
			assertSame(world, RecordingMod.received);
		} finally {
			world.cleanup();
			ModInterface.MODS.clear();
			emptyModsFolder();
		}
	}

	@Test
	void unreadableJarIsSkipped() throws Exception {
		File mods = emptyModsFolder();
		try (OutputStream out = Files.newOutputStream(new File(mods, "broken.jar").toPath())) {
			out.write("not a jar".getBytes(StandardCharsets.UTF_8));
		}
		try {
			assertDoesNotThrow(ModInterface::updateMods);
			assertEquals(0, ModInterface.MODS.size());
		} finally {
			emptyModsFolder();
		}
	}
}
