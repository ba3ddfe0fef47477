/*
 * Supplies Swing icons for logos and the splash picture by file name, using the same three-step
 * folder fallback as the other image resource classes, with the logos folders as targets. Class
 * loading reads the generation property into isG5, then runs the four lookups once; accessors
 * repeat the lookup on every call.
 */
package com.ur.resources;

import com.ur.domain.Settings;
import com.ur.lang.resources.Key;

import gui.tools.dialogs.ImageLoader;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LogoImageResource
{
   private static Icon tryGetImage(String fname)
   {
      try {
         return ImageLoader.getIconImage(Settings.loadImagesPath(), fname);
      } catch (NullPointerException ne) {
         try {
            if (isG5) {
               // Reached only after the settings lookup threw NullPointerException and only when
               // isG5 is true.
               return ImageLoader.getIconImage("/resources/g5/logos/", fname);
            }
         } catch (NullPointerException e) {
         }
         return ImageLoader.getIconImage("/resources/images/logos/", fname);
      }
   }

    private static boolean isG5 = true;

    static {
       // An absent property is treated as "g5", and case is ignored; this runs before the preloads
       // below, so they use the final flag.
       isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
       tryGetImage("tools.png");
       tryGetImage("unirobotsLogoSmall.png");
       tryGetImage("splash.png");
       tryGetImage("universal-robots.png");
    }

    // Resource key: "tools.png"
    @Key("tools.png")
    public static Icon tools() {
        return tryGetImage("tools.png");
    }

    // Resource key: "unirobotsLogoSmall.png"
    @Key("unirobotsLogoSmall.png")
    public static Icon unirobotsLogoSmall() {
        return tryGetImage("unirobotsLogoSmall.png");
    }

    // Resource key: "splash.png"
    @Key("splash.png")
    public static Icon splash() {
        return tryGetImage("splash.png");
    }

    // Resource key: "universal-robots.png"
    @Key("universal-robots.png")
    public static Icon universalRobots() {
        return tryGetImage("universal-robots.png");
    }

    /**
     * Works only for an ImageIcon whose description is a resource path; other Icon types cause
     * ClassCastException, and an unmatched path gives null.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return LogoImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
    }
}
