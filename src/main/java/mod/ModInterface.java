package mod;

import files.GameDirectoryManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.jar.JarFile;

import world.World;

/**
 * The type a mod implements. A mod is a jar in the game directory's mods folder that names its
 * classes in META-INF/services/mod.ModInterface.
 */
public interface ModInterface {
	/**
	 * The mods found by the last updateMods, one instance each.
	 */
	List<ModInterface> MODS = new ArrayList<>();

	/**
	 * Called every frame with the game's world.
	 */
	void loadMod(World world);

	/**
	 * Finds the mods in the mods folder. A missing or empty folder gives no mods; a jar that cannot
	 * be read is reported and skipped.
	 */
	static void updateMods() {
		MODS.clear();
		File[] jars = new File(GameDirectoryManager.getGameDirectory(), "mods").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		for (File jar : jars) {
			try {
				new JarFile(jar).close();
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ModInterface.class.getClassLoader());
				for (ModInterface mod : ServiceLoader.load(ModInterface.class, loader)) {
					MODS.add(mod);
					System.out.println("Mod loaded: " + mod.getClass().getName());
				}
			} catch (IOException | ServiceConfigurationError e) {
				System.out.println("Mod " + jar.getName() + " skipped: " + e);
			}
		}
	}

	static void loadMods(World world) {
		for (ModInterface mod : MODS) {
			mod.loadMod(world);
		}
	}
}
