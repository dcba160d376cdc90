/*
 * Runs one game session for a named world, from window setup to shutdown. The constructor loads
 * settings, opens controllers and the display with its GL state, then builds the world, the
 * player, the first noopers, the UI and mods, and loops until the window's close is requested.
 * Each frame counts play time, handles hotkeys, clears, advances time, moves the player and
 * camera, updates entities and the world, renders, runs mods and draws the UI before swapping
 * buffers. Static fields such as worldName, tickCount and OpenGL2Support are shared with other
 * classes.
 */
package main;

import draravo.GameStats;

import entities.EntitySpawner;
import entities.Nooper;

import environment.TimeManager;

import graphics.GameRender;
import graphics.OpenGL2_ShaderProgram;
import graphics.ScreenshotManager;

import java.io.UncheckedIOException;
import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

import mod.ModInterface;

import online.OnlineStatsHandler;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.newdawn.slick.SlickException;

import player.Player;

import settings.SettingsInfo;

import ui.UI;

import world.World;

public class Main {
	private Player player;
	private World world;
	private static final long NANOSECONDS_PER_SECOND = 1000000000L;
	private static final int TICKS_PER_SECOND = 60;
	/**
	 * Counts frames for the whole process, since it is static and only ever incremented.
	 */
	private static int tickCount = 0;
	private static boolean running = false;
	private static long lastTime;
	boolean playButtonClicked = false;
	public static final int RENDER_DISTANCE = 6;
	private EntitySpawner entitySpawner;
	public static boolean ytoohighorlow = false;
	private TimeManager timeManager;
	private int fps;
	int textureIndex;
	private int imageTexture;
	private double lastFpsTime;
	static boolean renderTitleScreen = true;
	SettingsInfo settingsInfo;
	int counter = 0;
	private final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(16);
	public boolean test1 = true;
	public static boolean OpenGL2Support;
	public static String worldName;

	public Main(String worldName) throws SlickException {
		Main.worldName = worldName;
		SettingsInfo.loadSettings();
		timeManager = new TimeManager();
		try {
			Controllers.create();
			Controllers.poll();
			OnlineStatsHandler.joinGame();
			// Display creation sets up the GL context, and every GL call after this, including the
			// shader program and texture loads, depends on it.
			createDisplay(); 
			fullScreenForSettings();
			OpenGL2_ShaderProgram fogShaderProgram = new OpenGL2_ShaderProgram();
			entitySpawner = new EntitySpawner();
			// The world receives the static Player coordinates as they stand before any Player
			// exists. The player is then placed at World.loadedPlayerX/Y/Z, which are read only
			// after the World constructor has run.
			world = new World((int) Player.x, (int) Player.y, (int) Player.z, entitySpawner, textureIndex, (int)Player.y, worldName);
			player = new Player(World.loadedPlayerX, World.loadedPlayerY, World.loadedPlayerZ, world);
			// Each nooper follows the player through a NooperAI made with this player.
			Nooper.player = player;
			entitySpawner.spawnEntities(Nooper.class, Player.x, Player.y, Player.z, 10, 10, 3);
			UI ui = new UI();
			ModInterface.updateMods();

			while (!Display.isCloseRequested()) {
				tick();
				HotKeysHandler();
				// Depth must be cleared each frame along with colour, because initGL enables depth
				// testing and old depth values would hide new geometry.
				GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
				timeManager.update();
				player.playerloop(entitySpawner);
				player.lookThrough();
				ui.update();
				fogShaderProgram.stop();

				// This only grabs the mouse; nothing in this loop releases it again.
				if (Keyboard.isKeyDown(Keyboard.KEY_M)) {
					Mouse.setGrabbed(true);
				}


				// This exits without saving. HotKeysHandler runs earlier in the same frame and
				// saves before exiting on an Escape press event.
				if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
					System.out.println("Thanks for playing!");
					System.exit(0);
				}

				entitySpawner.update();
				entitySpawner.render();
				GameRender.render(world, player, RENDER_DISTANCE);
				world.inputHandler();
				world.update();
				ModInterface.loadMods(world);
				ui.render(player.getEquippedTool());
				// Display.update swaps buffers and polls input, which fills the event queue that
				// HotKeysHandler drains next frame; sync then caps the loop at
				// SettingsInfo.FPS_LIMIT.
				Display.update();
				Display.sync(SettingsInfo.FPS_LIMIT);
				updateFps();
			}
			// Closing the window saves the world as Escape does, and ends the world's generation
			// pool so that the process can exit.
			World.saveMainWorld();
			world.cleanup();
			fogShaderProgram.cleanup();
			Display.destroy();
			Controllers.destroy();
		} catch (LWJGLException | UncheckedIOException e) {
			e.printStackTrace();
			System.exit(1);
		}


	}
	private void updateFps() {
		// Counts frames and, once a second has passed since lastFpsTime, shows the count in the
		// title and resets it. If 59 frames are counted when the second elapses, the title shows
		// 59, fps drops to 0 and the increment below starts the next count at 1 with the current
		// frame.
		double currentTime = System.nanoTime() / 1e9;
		if (currentTime - lastFpsTime >= 1.0) {
			Display.setTitle(SettingsInfo.version + " | FPS: " + fps);
			fps = 0;
			lastFpsTime = currentTime;
		}
		fps++;
	}

	private void createDisplay() throws LWJGLException {
		// A version that starts with "Error" is printed and replaced with "N/A" before it becomes
		// the window title.
		if (SettingsInfo.version.startsWith("Error")) {
			System.out.println("Error: " + SettingsInfo.version);
			SettingsInfo.version = "N/A";
		}
		DisplayMode initialMode = new DisplayMode(SettingsInfo.SCREEN_WIDTH, SettingsInfo.SCREEN_HEIGHT);
		Display.setTitle(SettingsInfo.version);
		Display.setDisplayMode(initialMode);
		// Display.create must come before initGL, since GL calls need the context it makes.
		Display.create();
		Sys.initialize();
		initGL();
	}
	

	public void debuginfo() {
		System.out.println("IslandWorld - Debug");
	    Date currentDate = new Date();
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String formattedDateTime = dateFormat.format(currentDate);
		System.out.println(formattedDateTime);
		System.out.println(SettingsInfo.LOADING_DISTANCE);
		System.out.println(SettingsInfo.versiontext);
		System.out.println(SettingsInfo.isFullscreen);
		System.out.println(SettingsInfo.debugfeatures);
		System.out.println(SettingsInfo.forcedOpenGL2);
	}
	
	public static boolean isGraphicsCardSupported() {
		String version = GL11.glGetString(GL11.GL_VERSION);
		System.out.println("OpenGL version: " + version);

		try { 
			// The major version is the text before the first dot: "4.6.0" gives 4 and passes,
			// "2.1" gives 2 and fails, and a non-numeric prefix fails. It needs a current GL
			// context.
			String majorVersionStr = version.split("\\.")[0];
			int majorVersion = Integer.parseInt(majorVersionStr);

			if (majorVersion < 3) {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}

	private void initGL() {
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		// LEQUAL lets a fragment at exactly the stored depth still pass.
		GL11.glDepthFunc(GL11.GL_LEQUAL);
	
		// Initialize the matrices
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Sets a 45 degree vertical field of view with near and far planes at 0.1 and 100. It then
		// leaves the model view matrix current so that later camera transforms go there.
		GLU.gluPerspective(45f, (float) Display.getWidth() / (float) Display.getHeight(), 0.1f, 100f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
	}

	void fullScreenForSettings() {
		if (SettingsInfo.isFullscreen) {
			try {
				// If this fails, the trace is printed and the viewport and projection are still
				// rebuilt from the current display size.
				Display.setDisplayModeAndFullscreen(Display.getDesktopDisplayMode());
			} catch (LWJGLException e) {
				e.printStackTrace();
			}
			// Switching to the desktop mode changes the size, so the viewport and projection
			// aspect are rebuilt to match.
			GL11.glViewport(0, 0, Display.getWidth(), Display.getHeight());
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glLoadIdentity();
			GLU.gluPerspective(45.0f, (float) Display.getWidth() / (float) Display.getHeight(), 0.1f, 100f);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
		}
	}

	/**
	 * Runs once per frame, so tickCount counts frames. The integer division by 60 gives seconds
	 * at 60 frames per second: 300 frames gives 5.
	 */
	private static void tick() {
		tickCount ++;
		// The new GameStats gets only the play time and is not saved here.
		GameStats gameStats = new GameStats();
		gameStats.setPlayTime(tickCount);
		System.out.println("Playtime: " + gameStats.getPlayTime() / TICKS_PER_SECOND +" seconds");
	}
    private void toggleFullscreen() {
        try {
            boolean currentFullscreenState = Display.isFullscreen();

            // Windowed mode goes back to the settings' screen size, and fullscreen uses the
            // desktop mode. Both branches rebuild the viewport and projection for the new size.
            if (currentFullscreenState) {
                // Switching to windowed mode
                Display.setFullscreen(false);
                Display.setDisplayMode(new DisplayMode(SettingsInfo.SCREEN_WIDTH, SettingsInfo.SCREEN_HEIGHT));
                GL11.glViewport(0, 0, SettingsInfo.SCREEN_WIDTH, SettingsInfo.SCREEN_HEIGHT);
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glLoadIdentity();
                GLU.gluPerspective(45, (float) SettingsInfo.SCREEN_WIDTH / (float) SettingsInfo.SCREEN_HEIGHT, 0.1f, 100f);
            } else {
                // Switching to fullscreen mode
                Display.setDisplayModeAndFullscreen(Display.getDesktopDisplayMode());
                GL11.glViewport(0, 0, Display.getWidth(), Display.getHeight());
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glLoadIdentity();
                GLU.gluPerspective(45, (float) Display.getWidth() / (float) Display.getHeight(), 0.1f, 100f);
            }
            GL11.glMatrixMode(GL11.GL_MODELVIEW);

            // The setting flips only after the mode switch succeeds; an exception skips this,
            // leaving isFullscreen unchanged.
            SettingsInfo.isFullscreen = !currentFullscreenState;

            Display.update();
        } catch (LWJGLException e) {
            e.printStackTrace();
        }
    }

    private void HotKeysHandler() {
        // Drains every queued key event so each press acts once. Releases are ignored, and holding
        // a key does not repeat the action.
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                // Check if a key was pressed
                int key = Keyboard.getEventKey();
                if (key == Keyboard.KEY_ESCAPE) {
					World.saveMainWorld();
					// If no saved stats load, a fresh GameStats is saved in their place before the
					// process exits.
					GameStats gameStats = Optional.ofNullable(GameStats.loadStats()).orElseGet(GameStats::new);
					gameStats.saveStats();
					System.exit(0);
                }if (key == Keyboard.KEY_F11) {
                    toggleFullscreen();
                }if (key == Keyboard.KEY_F10) {
                	ScreenshotManager screenshotManager = new ScreenshotManager();
                	screenshotManager.captureScreenshot();
                    
                }
            }
        }
    }
}
