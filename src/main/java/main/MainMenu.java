package main;

import files.GameDirectoryManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;
import org.newdawn.slick.SlickException;

/**
 * Swing launcher listing saved worlds. Loading or creating a world disposes the menu and starts
 * Main on the calling thread.
 */
public class MainMenu extends JFrame {
	private static final long serialVersionUID = 315336973782495619L;

	private List<String> worldFiles;
	private JList<String> worldList;
	private String gameDirectory = GameDirectoryManager.getGameDirectory();

	public void graphicsCardChecker() {
		// A 1x1 pbuffer gives the GL context that isGraphicsCardSupported reads the version from.
		try {
			Pbuffer pbuffer = new Pbuffer(1, 1, new PixelFormat(8, 0, 0), null);
			pbuffer.makeCurrent();
			Main.OpenGL2Support = Main.isGraphicsCardSupported();
			pbuffer.destroy();
		} catch (LWJGLException e) {
			e.printStackTrace();
		}
		if (!Main.OpenGL2Support) {
			JOptionPane.showMessageDialog(null, "It seems like your graphics card doesn't support OpenGL 3.0 please check your drivers or upgrade your graphics card! You may expirence issues you have been warned!", "Graphics Card Unsupported!", JOptionPane.WARNING_MESSAGE);
		}
	}

	public MainMenu() {
		super("IslandWorld");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(600, 400);
		setLocationRelativeTo(null); // Center the window on the screen

		// Retrieve the list of generated world files
		worldFiles = getWorldFiles();

		// Create a list to display the world files
		worldList = new JList<>(worldFiles.toArray(new String[0]));
		worldList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Waits until the selection settles, so a single click loads the world immediately.
		worldList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				loadSelectedWorld();
			}
		});

		JScrollPane scrollPane = new JScrollPane(worldList);

		JButton createWorldButton = new JButton("Create New World");
		createWorldButton.addActionListener(e -> createNewWorld());

		// Create a custom panel for the background
		JPanel backgroundPanel = new JPanel() {
			private static final long serialVersionUID = 9163502363318727600L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
			}
		};

		// Warn if the graphics card lacks the required OpenGL support
		graphicsCardChecker();

		// Create a layout for the background panel
		backgroundPanel.setLayout(new BorderLayout());

		// Create a transparent panel for the list and title
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setOpaque(false);
		centerPanel.add(new JLabel("Welcome to IslandWorld"), BorderLayout.NORTH);
		centerPanel.add(scrollPane, BorderLayout.CENTER);

		// Create a panel for the buttons with FlowLayout
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		bottomPanel.setOpaque(true);
		bottomPanel.add(createWorldButton);

		JButton showKeysButton = new JButton("Show Keys");
		showKeysButton.addActionListener(e -> showKeysDialog());

		JButton settingsMenuButton = new JButton("Settings");
		settingsMenuButton.addActionListener(e -> new SettingsEditor());

		JButton showStatsButton = new JButton("Show Player Stats");
		showStatsButton.addActionListener(e -> new PlayerStatsWindow());

		// Add the buttons to the bottom panel
		bottomPanel.add(showStatsButton);
		bottomPanel.add(createWorldButton);
		bottomPanel.add(showKeysButton);
		bottomPanel.add(settingsMenuButton);

		// Add components to the background panel
		backgroundPanel.add(centerPanel, BorderLayout.CENTER);
		backgroundPanel.add(bottomPanel, BorderLayout.SOUTH);

		// Add the background panel to the frame
		setLayout(new BorderLayout());
		add(backgroundPanel);
		setVisible(true);
	}

	private void showKeysDialog() {
		String keysInfo = "Move Forward: W\n" +
				"Move Backward: S\n" +
				"Strafe Left: A\n" +
				"Strafe Right: D\n" +
				"Jump: Space\n" +
				"Place Block: Left Mouse Button\n" +
				"Remove Block: Right Mouse Button\n" +
				"Place Block -1: Q\n" +
				"Place Block -2: R\n" +
				"Place Blcok +1: C\n";

		JTextArea keysTextArea = new JTextArea(keysInfo);
		keysTextArea.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(keysTextArea);

		JOptionPane.showMessageDialog(this, scrollPane, "Key Controls", JOptionPane.INFORMATION_MESSAGE);
	}

	private void createNewWorld() {
		// Prompt the user to enter a name for the new world
		String newWorldName = JOptionPane.showInputDialog("Enter a name for the new world:");

		// Cancel gives null, and an empty name is also ignored.
		if (newWorldName != null && !newWorldName.isEmpty()) {
			// Load the new world
			dispose();
			try {
				System.out.println("Creating new world: " + newWorldName);
				Main mainWindow = new Main(newWorldName);
			} catch (SlickException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadSelectedWorld() {
		int selectedIndex = worldList.getSelectedIndex();
		System.out.println(selectedIndex);
		if (selectedIndex != -1) {
			// Indices match worldList because the list was built from worldFiles in the same
			// order.
			String selectedWorldFileName = worldFiles.get(selectedIndex);

			// Extract the world name without the extension
			String selectedWorldName = removeExtension(selectedWorldFileName, ".json.gz");

			if (selectedWorldName != null && !selectedWorldName.isEmpty()) {
				dispose();
				try {
					System.out.println("Loading selected world: " + selectedWorldName);
					Main mainWindow = new Main(selectedWorldName);
				} catch (SlickException e) {
					e.printStackTrace();
				}
			} else {
				System.out.println("Error extracting world name for file: " + selectedWorldFileName);
			}
		}
	}


	/**
	 * Cuts at the last occurrence, so "a.json.gz" gives "a". Without a match the name is returned
	 * unchanged. Names from getWorldFiles are already stripped.
	 */
	private String removeExtension(String fileName, String extension) {
		int index = fileName.lastIndexOf(extension);
		if (index != -1) {
			return fileName.substring(0, index);
		} else {
			return fileName;
		}
	}


	/**
	 * Lists the worlds folder under the game directory, keeping only ".json.gz" files whose names
	 * lack "_player". A missing folder makes listFiles return null, which gives an empty list.
	 * replace removes every occurrence of the extension, not only the suffix.
	 */
	private List<String> getWorldFiles() {
		List<String> files = new ArrayList<>();
		String worldsDirectory = gameDirectory + File.separator + "worlds";
		File directory = new File(worldsDirectory);

		File[] fileList = directory.listFiles((dir, name) -> name.endsWith(".json.gz") && !name.contains("_player"));

		if (fileList != null) {
			for (File file : fileList) {
				String fileName = file.getName();

				// Remove the extension and use it as the world name
				String displayName = fileName.replace(".json.gz", "");

				files.add(displayName);
			}
			return files;
		} else {
			return files;
		}
	}


	public static void main(String[] args) {
		// Builds the Swing frame on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			new MainMenu();
		});
	}
}
