/*
 * Shows the saved blocks-broken and blocks-placed counts in a small window. The constructor
 * creates the value labels, lays them out in a titled grid, shows the window and then fills the
 * labels from GameStats.loadStats. initComponents must run before layoutComponents and
 * updateStats, because both use the labels it creates. Closing disposes only this window.
 */
package main;

import draravo.GameStats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PlayerStatsWindow extends JFrame {
	private static final long serialVersionUID = -6009993586674280281L;
	private JLabel blocksBrokenLabel;
	private JLabel blocksPlacedLabel;

	public PlayerStatsWindow() {
		super("Player Stats");
		initComponents();
		layoutComponents();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(300, 200);
		setLocationRelativeTo(null);
		setVisible(true);

		// Update the stats when the window is opened
		updateStats();
	}

	private void initComponents() {
		blocksBrokenLabel = new JLabel("0");
		blocksPlacedLabel = new JLabel("0");

		// Set some fonts and alignment for better appearance
		Font labelFont = new Font("Arial", Font.BOLD, 16);
		blocksBrokenLabel.setFont(labelFont);
		blocksPlacedLabel.setFont(labelFont);
		blocksBrokenLabel.setHorizontalAlignment(SwingConstants.CENTER);
		blocksPlacedLabel.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private void layoutComponents() {
		JPanel panel = new JPanel(new GridLayout(2, 1, 10, 10));
		
	    Border border = BorderFactory.createLineBorder(Color.BLACK); // Create a border
        TitledBorder titledBorder = BorderFactory.createTitledBorder(border, "Player Statistics"); // Create a title
        panel.setBorder(titledBorder); // Set the border with the title

		// Add some padding around the panel
		panel.setBorder(BorderFactory.createCompoundBorder(titledBorder, BorderFactory.createEmptyBorder(10, 10, 10, 10)));

		// A 2 by 2 grid pairs each right-aligned title with its value on the same row.
		JPanel statsPanel = new JPanel(new GridLayout(2, 2, 10, 10));
		statsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Align and format the labels in the statsPanel
		JLabel blocksBrokenTitleLabel = new JLabel("Blocks Broken:");
		JLabel blocksPlacedTitleLabel = new JLabel("Blocks Placed:");
		blocksBrokenTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		blocksPlacedTitleLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		statsPanel.add(blocksBrokenTitleLabel);
		statsPanel.add(blocksBrokenLabel);
		statsPanel.add(blocksPlacedTitleLabel);
		statsPanel.add(blocksPlacedLabel);

		panel.add(statsPanel);
		add(panel, BorderLayout.CENTER);
	}

	public void updateStats() {
		GameStats stats = GameStats.loadStats();
		// When no stats load, both values show "N/A" instead of staying at "0". The method is
		// public, so it can be called again to refresh the window.
		if (stats != null) {
			blocksBrokenLabel.setText(String.valueOf(stats.blocksBroken));
			blocksPlacedLabel.setText(String.valueOf(stats.blocksPlaced));
		} else {
			blocksBrokenLabel.setText("N/A");
			blocksPlacedLabel.setText("N/A");
		}
	}

	public static void main(String[] args) {
		// Builds the window on the Swing event thread.
		SwingUtilities.invokeLater(PlayerStatsWindow::new);
	}
}
