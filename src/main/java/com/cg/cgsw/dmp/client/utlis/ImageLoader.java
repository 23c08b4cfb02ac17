package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader
{
	/**

	 * Load a resource with a func given image path

	 * If no image is found it´s logged to the error system, and a empty image gets returned
	 * @param path the path to the image to find
	 */

	public static ImageIcon safelyLoadImageResource( String path)

	{
		// The path is resolved by the class loader, so it is relative to the classpath root.
		URL resource = ImageLoader.class.getClassLoader().getResource(path);

		if(resource != null)
		{
			return new ImageIcon(resource);
		}

		Logger.getInstance().error(ImageLoader.class, "Resource not found: "
				+ path);

		// A missing resource yields a fully transparent 16x16 image, so callers always get a
		// usable icon.
		BufferedImage image = new BufferedImage(16, 16,
			BufferedImage.TYPE_INT_ARGB);

		return new ImageIcon(image);
		
	}

}
