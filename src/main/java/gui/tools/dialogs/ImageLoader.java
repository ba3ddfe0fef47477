/*
 * Loads images once per resource name and keeps them in two static maps, one for Swing icons and
 * one for Java 3D textures. Icons are read from the classpath first and from the file system
 * second; textures come only from the classpath. The cache key is the resource name without the
 * folder, so whichever folder first loads a name is what later calls get, whatever path they pass.
 */
package gui.tools.dialogs;

import com.sun.j3d.utils.image.TextureLoader;
import com.ur.swing.ImageIconWrapper;
import com.ur.util.logging.Log;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.media.j3d.Texture;
import javax.swing.Icon;

/**
 * Loads and caches images from the classpath, falling back to the file system
 * for icons.
 */
public class ImageLoader {

    /**
     * Entries are never removed, so each loaded image stays for the life of the class.
     */
    private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();
    private static final HashMap<String, Texture> cachedTextureResources = new HashMap<String, Texture>();

    public static Icon getIconImage(String path, String resource) {
        if (!cachedIconResources.containsKey(resource)) {
            String resourcePath = path + resource;
            // A failed load makes the wrapper throw NullPointerException before anything is
            // cached, so the caller can try another folder.
            cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
        }
        return cachedIconResources.get(resource);
    }

    @Deprecated
    public static Texture getTextureImage(String path, String resource) {
        if (!cachedTextureResources.containsKey(resource)) {
            // A failed load throws before put runs, so nothing is cached and a later call tries
            // again.
            cachedTextureResources.put(resource, tryToTextureImage(path + resource));
        }
        return cachedTextureResources.get(resource);
    }

    @SuppressWarnings("deprecation")
    private static Texture tryToTextureImage(String resource) {
        try {
            TextureLoader tex = new TextureLoader(ImageLoader.class.getResource(resource), new Container());
            return tex.getTexture();
        } catch (Exception e) {
            Log.debug("Failed to load image '" + resource + "'.");
            // The caller sees a RuntimeException carrying the full path.
            throw new RuntimeException("Failed to load image '" + resource + "'.");
        }
    }

    private static BufferedImage tryToLoadImage(String resource) {
        try {
            // A missing classpath resource gives a null URL, which ImageIO.read rejects with an
            // exception, so control falls through to the file-system attempt.
            return ImageIO.read(ImageLoader.class.getResource(resource));
        } catch (Exception e) {
        }
        try {
            // The same string is tried as a file path, relative to the working directory when it
            // is not absolute.
            return ImageIO.read(new File(resource));
        } catch (Exception e) {

        }
        Log.debug("Failed to load image '" + resource + "'.");
        return null;
    }

}
