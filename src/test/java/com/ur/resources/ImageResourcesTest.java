/*
 * Loads every image that the resource classes declare through Key-annotated methods, and checks
 * that each one is present.
 */
package com.ur.resources;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.lang.resources.Key;

import java.lang.reflect.Method;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageResourcesTest {

	@Test
	public void everyListedImageLoads() throws Exception {
		Class<?>[] resourceClasses = {ImageResource.class, ButtonImageResource.class, IllustrationImageResource.class,
				LogoImageResource.class, TextureImageResource.class};
		for (Class<?> each : resourceClasses) {
			for (Method method : each.getMethods()) {
				Key key = method.getAnnotation(Key.class);
				if (key == null) {
					continue;
				}
				// Annotated methods are invoked with no receiver, so they must be static and take
				// no arguments.
				Object image = method.invoke(null);
				assertNotNull(key.value(), image);
				if (image instanceof ImageIcon) {
					// A width above zero shows the image data was decoded. The description must
					// also resolve as a resource path relative to the class.
					assertTrue(key.value(), ((ImageIcon) image).getIconWidth() > 0);
					assertNotNull(key.value(), each.getResource(((ImageIcon) image).getDescription()));
				}
			}
		}
	}
}
