/*
 * Builds a modeless dialog that shows the values held in SettingsInfo as checkboxes and text
 * fields, and writes the edited values back when Save is pressed. The constructor adds one row
 * panel per setting and keeps no references to the widgets, so saveSettings finds each one again
 * by walking the component tree and matching its label text. After copying every value into
 * SettingsInfo, it asks ConfigManager to write the config file and then closes the dialog.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import settings.ConfigManager;
import settings.SettingsInfo;

public class SettingsEditor extends JDialog {

	public SettingsEditor() {
		setTitle("Settings Editor");
		setSize(400, 500);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo(null);

		JPanel settingsPanel = new JPanel();
		settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));

		// Each label passed here must match the label used in saveSettings exactly, because the
		// lookups compare text with equals; on a mismatch, a checkbox reads as false and a text
		// field as 0.
		addBooleanSetting("Version Text", SettingsInfo.versiontext, settingsPanel);
		addBooleanSetting("Debug Features", SettingsInfo.debugfeatures, settingsPanel);
		addBooleanSetting("Fullscreen", SettingsInfo.isFullscreen, settingsPanel);
		addBooleanSetting("Textured SkyBox", SettingsInfo.TexturedSkyBox, settingsPanel);
		addIntegerSetting("Loading Distance", SettingsInfo.LOADING_DISTANCE, settingsPanel);
		addIntegerSetting("Render Distance", SettingsInfo.RENDER_DISTANCE, settingsPanel);
		addIntegerSetting("FPS Limit", SettingsInfo.FPS_LIMIT, settingsPanel);
		addFloatSetting("FOV", SettingsInfo.Pov, settingsPanel);
		addFloatSetting("Camera Sensitivity", SettingsInfo.Sensitivity, settingsPanel);
		addIntegerSetting("Screen Width", SettingsInfo.SCREEN_WIDTH, settingsPanel);
		addIntegerSetting("Screen Height", SettingsInfo.SCREEN_HEIGHT, settingsPanel);

		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveSettings();
			}
		});

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Close discards the dialog without touching SettingsInfo, so any edits made since
				// it opened are lost.
				dispose();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(closeButton);

		// The viewport holds settingsPanel directly, and the lookup helpers rely on this exact
		// nesting: content pane, JScrollPane, viewport, settings panel, row panel, widget.
		add(new JScrollPane(settingsPanel), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);

		// The dialog shows itself once built, so creating an instance is all a caller needs to do;
		// because it is modeless, the constructor returns without waiting for the user.
		setVisible(true);
	}

	/**
	 * A checkbox row holds only the JCheckBox, and its own text is what getCheckBoxValue searches
	 * for.
	 */
	private void addBooleanSetting(String label, boolean initialValue, JPanel panel) {
		JPanel boolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JCheckBox checkBox = new JCheckBox(label, initialValue);
		boolPanel.add(checkBox);
		panel.add(boolPanel);
	}

	/**
	 * Float settings arrive widened to double; the two-decimal pattern shows 90.0 as "90.00" and
	 * 0.2f as "0.20", so a value with more decimals is displayed rounded and, on Save, written
	 * back as displayed.
	 */
	private void addFloatSetting(String label, double initialValue, JPanel panel) {
		JPanel settingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		settingPanel.add(new JLabel(label));
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		JTextField textField = new JTextField(decimalFormat.format(initialValue), 8);
		settingPanel.add(textField);
		panel.add(settingPanel);
	}


	/**
	 * Text field rows put the JLabel first and the field second; the integer and float lookups
	 * read the label through getComponent(0), so this order must be kept.
	 */
	private void addIntegerSetting(String label, int initialValue, JPanel panel) {
		JPanel settingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		settingPanel.add(new JLabel(label));
		// The column count of 5 only sets the field's preferred width; longer text is still
		// accepted and parsed.
		JTextField textField = new JTextField(Integer.toString(initialValue), 5);
		settingPanel.add(textField);
		panel.add(settingPanel);
	}

	// Method to save updated settings and close the editor
	private void saveSettings() {
		// Update SettingsInfo with values from UI components
		SettingsInfo.versiontext = getCheckBoxValue("Version Text");
		SettingsInfo.debugfeatures = getCheckBoxValue("Debug Features");
		SettingsInfo.isFullscreen = getCheckBoxValue("Fullscreen");
		SettingsInfo.TexturedSkyBox = getCheckBoxValue("Textured SkyBox");
		// Text that is empty or not a number keeps the setting's current value.
		SettingsInfo.LOADING_DISTANCE = getIntegerFieldValue("Loading Distance", SettingsInfo.LOADING_DISTANCE);
		// Render distance typed here is stored as entered; the cap of 10 is applied only when the
		// config file is loaded.
		SettingsInfo.RENDER_DISTANCE = getIntegerFieldValue("Render Distance", SettingsInfo.RENDER_DISTANCE);
		SettingsInfo.FPS_LIMIT = getIntegerFieldValue("FPS Limit", SettingsInfo.FPS_LIMIT);
		SettingsInfo.SCREEN_WIDTH = getIntegerFieldValue("Screen Width", SettingsInfo.SCREEN_WIDTH);
		SettingsInfo.SCREEN_HEIGHT = getIntegerFieldValue("Screen Height", SettingsInfo.SCREEN_HEIGHT);
		// The float setting is widened to serve as the fallback, and the parsed double is narrowed
		// back, so "0.25" becomes 0.25f.
		SettingsInfo.Pov = (float) getFloatFieldValue("FOV", SettingsInfo.Pov);
		SettingsInfo.Sensitivity = (float) getFloatFieldValue("Camera Sensitivity", SettingsInfo.Sensitivity);

		// Save settings to the config file
		ConfigManager.saveConfig();

		// Close the settings editor window after saving
		dispose();
	}

	// Helper method to get the value of a boolean checkbox
	private boolean getCheckBoxValue(String label) {
		// Only the scroll pane is searched, and the button panel is passed over by the instanceof
		// check. The first checkbox whose text equals the label wins.
		Component[] contentComponents = getContentPane().getComponents();
		for (Component component : contentComponents) {
			if (component instanceof JScrollPane) {
				Component[] subComponents = ((JScrollPane) component).getViewport().getComponents();
				for (Component subComponent : subComponents) {
					if (subComponent instanceof JPanel) {
						Component[] settingPanels = ((JPanel) subComponent).getComponents();
						for (Component settingPanel : settingPanels) {
							if (settingPanel instanceof JPanel) {
								Component[] fields = ((JPanel) settingPanel).getComponents();
								for (Component field : fields) {
									if (field instanceof JCheckBox && ((JCheckBox) field).getText().equals(label)) {
										return ((JCheckBox) field).isSelected();
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when no checkbox carries the label, so an unknown label reads as unticked.
		return false;
	}
	// Helper method to get the value of a float text field
	private double getFloatFieldValue(String label, double currentValue) {
		Component[] contentComponents = getContentPane().getComponents();
		for (Component component : contentComponents) {
			if (component instanceof JScrollPane) {
				Component[] subComponents = ((JScrollPane) component).getViewport().getComponents();
				for (Component subComponent : subComponents) {
					if (subComponent instanceof JPanel) {
						Component[] settingPanels = ((JPanel) subComponent).getComponents();
						for (Component settingPanel : settingPanels) {
							if (settingPanel instanceof JPanel) {
								Component[] fields = ((JPanel) settingPanel).getComponents();
								for (Component field : fields) {
									// The && evaluates the JLabel cast only for text fields, so
									// checkbox rows, whose first component is a JCheckBox, are
									// never cast to JLabel.
									if (field instanceof JTextField &&
											((JLabel) ((JPanel) settingPanel).getComponent(0)).getText().equals(label)) {
										try {
											// A parse error prints a stack trace and yields the
											// current value instead of throwing.
											return Double.parseDouble(((JTextField) field).getText());
										} catch (NumberFormatException e) {
											// Handle invalid input gracefully
											e.printStackTrace();
											return currentValue; // Kept if parsing fails
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// A label with no matching row yields 0 rather than currentValue, so the caller's setting
		// becomes 0.
		return 0; // Default value if not found
	}


	// Helper method to get the value of an integer text field
	private int getIntegerFieldValue(String label, int currentValue) {
		Component[] contentComponents = getContentPane().getComponents();
		for (Component component : contentComponents) {
			if (component instanceof JScrollPane) {
				Component[] subComponents = ((JScrollPane) component).getViewport().getComponents();
				for (Component subComponent : subComponents) {
					if (subComponent instanceof JPanel) {
						Component[] settingPanels = ((JPanel) subComponent).getComponents();
						for (Component settingPanel : settingPanels) {
							if (settingPanel instanceof JPanel) {
								Component[] fields = ((JPanel) settingPanel).getComponents();
								for (Component field : fields) {
									// This uses the same short-circuit as the float lookup, which
									// keeps checkbox rows out of the JLabel cast.
									if (field instanceof JTextField &&
											((JLabel) ((JPanel) settingPanel).getComponent(0)).getText().equals(label)) {
										// Text "120" yields 120, while "12.5" or an empty field
										// throws and falls back to the current value.
										try {
											// parseInt does not trim, so " 60" fails and keeps
											// the current value.
											return Integer.parseInt(((JTextField) field).getText());
										} catch (NumberFormatException e) {
											// Handle invalid input gracefully
											e.printStackTrace();
											return currentValue; // Kept if parsing fails
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// As with the float lookup, a missing label returns 0, not currentValue.
		return 0; // Default value if not found
	}

	public static void main(String[] args) {
		// invokeLater builds and shows the dialog on the Swing event thread instead of the main
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new SettingsEditor();
			}
		});
	}
}
