package com.cg.cgsw.utilities.image;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Liefert die Programmsymbole und die Vorgabefarben der Dialoge, die vor dem Laden eines
 * Benutzerprofils erscheinen. Die Bilder liegen in den Bildverzeichnissen des Klassenpfads;
 * fehlt eine Bilddatei, wird ein leeres Bild geliefert.
 */
public final class IconFactory {

	/** Hintergrund der Dialoge (Profilfarbe 3). */
	public static final Color DEFAULT_BACKGROUND_COLOR = new Color(214, 226, 240);

	/** Farbe der Datenbereiche (Profilfarbe 2). */
	public static final Color DEFAULT_FOREGROUND_COLOR = new Color(240, 244, 250);

	/** Schriftfarbe der Rahmentitel (Profilfarbe 4). */
	public static final Color DEFAULT_FONT_COLOR = new Color(0, 51, 102);

	/** Kantenlänge des leeren Ersatzbildes. */
	private static final int PLACEHOLDER_SIZE = 16;

	private static IconFactory instance;

	private IconFactory() {
	}

	/**
	 * @return die einzige Instanz
	 */
	public static synchronized IconFactory getInstance() {
		if (instance == null) {
			instance = new IconFactory();
		}
		return instance;
	}

	/**
	 * @return das Programmsymbol für die Fenster
	 */
	public ImageIcon getIcon() {
		return getImage("dmp.png", EPathManager.PATH_IMAGE_SMALL.getPath());
	}

	/**
	 * @return das Programmlogo als PNG (Anmeldung, Willkommen)
	 */
	public ImageIcon getIconAsPng() {
		return getImage("dmp_logo.png", EPathManager.PATH_IMAGE_LARGE.getPath());
	}

	/**
	 * @return das Logo des Herstellers für die Seitenleiste
	 */
	public ImageIcon getIconCGM() {
		return getImage("company_logo.png", EPathManager.PATH_IMAGE_LARGE.getPath());
	}

	/**
	 * Lädt ein Bild aus einem Bildverzeichnis des Klassenpfads.
	 *
	 * @param name   der Dateiname
	 * @param folder das Verzeichnis, z.B. {@link EPathManager#PATH_IMAGE_SMALL}
	 * @return das Bild, oder ein leeres Bild, wenn die Datei fehlt
	 */
	public ImageIcon getImage(final String name, final String folder) {
		final URL url = IconFactory.class.getClassLoader().getResource(folder + name);
		if (url == null) {
			Logger.getInstance().warn(this, "Image not found: " + folder + name);
			return new ImageIcon(new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB));
		}
		return new ImageIcon(url);
	}
}
