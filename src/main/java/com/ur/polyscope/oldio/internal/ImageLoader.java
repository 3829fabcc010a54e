/*
 * Loads icons by resource name and caches them for the life of the process. Each image is looked
 * up first on the classpath and then as a file path.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.swing.ImageIconWrapper;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class ImageLoader {

	private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

	public static Icon getIconImage(String resourcePrefix, String resource) {
		// The cache key is the resource alone, without the prefix. A second call with a different
		// prefix returns the icon cached first. Failed loads are cached too, as a wrapper around a
		// null image, so they are not retried.
		if (!cachedIconResources.containsKey(resource)) {
			String resourcePath = resourcePrefix + resource;
			cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
		}
		return cachedIconResources.get(resource);
	}

	private static BufferedImage tryToLoadImage(String resource) {
		try  {  
		   // When getResource finds nothing, it returns null and ImageIO.read rejects it with an
		   // exception. That exception sends the lookup on to the file-system attempt.
		   return ImageIO.read(ImageLoader.class.getResource(resource));
		} catch (Exception e) { /* try again */}  

		try {
			return ImageIO.read(new File(resource));
		} catch (Exception e) {
			Log.debug("Failed to load image '" + resource + "'.");
			return null;
		}
	}
	
	
}
