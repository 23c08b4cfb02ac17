package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Splashscreen CLass
 * 
 *
 */
public class Splash extends JFrame {
	private static final long serialVersionUID = 1L;
	private SplashPanel panel;

	/**
	 * Constructor
	 * Builds the splash screen.
	 */
	public Splash() {
		setTitle("Willkommen zu CGM DMP-ASSIST");
		// Must run before the frame becomes displayable, so before pack() and setVisible(); Swing
		// rejects decoration changes on a displayable frame.
		setUndecorated(true);
		panel = new SplashPanel();
		panel.setOpaque(false);
		add(panel);
		
		setIconImage(IconFactory.getInstance().getIcon().getImage());
		// The window ignores the system close request, so it only goes away through close().
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setPreferredSize(new Dimension(599, 600));
		// pack() comes before setLocationRelativeTo() so the final size is centered on screen.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Draw the given string as caption for progress status 
	 * @param string
	 */
	public void drawString(String string) {
		panel.setText(string);
		// setText() only stores the caption; repaint() schedules the redraw that shows it.
		panel.repaint();
	}

	/**
	 * Close the window
	 */
	public void close() {
		this.dispose();
	}

	/**
	 * Splash Panel Class
	 *
	 */
	private class SplashPanel extends JPanel {
		private static final long serialVersionUID = 1L;
		private Image image = IconFactory.getInstance().getImage("splash.png", EPathManager.PATH_IMAGE_LARGE.getPath()).getImage();
		private String text;

		/**
		 * Constructor.
		 * Initializes the panel.
		 */
		public SplashPanel() {
		}

		/**
		 * Draws the image to the panel
		 */
		@Override
		public void paint(Graphics g) {
			g.drawImage(image, 0, 0, null);
			if (text != null && !text.isEmpty()) {
				Dimension splashSize = this.getSize();
				g.setColor(Color.BLACK);
				// The caption baseline is 30 pixels above the panel's bottom edge and 56 from the
				// left. A 600-pixel-high panel puts it at y = 570.
				int y = splashSize.height - 30;
				int x = 56;
				g.drawString(text, x, y);
			}
		}

		/**
		 * Sets the text to be displayed
		 * @param text
		 */
		public void setText(String text) {
			this.text = text;
		}
	}
}
