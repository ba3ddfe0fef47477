/*
 * Supplies Java 3D textures for safety pattern images by file name, loaded through ImageLoader
 * with a settings folder first, then the g5 textures folder when isG5 is set, then the generic
 * one. Class loading sets isG5 and then runs the three lookups once.
 */
package com.ur.resources;

import com.ur.domain.Settings;
import com.ur.lang.resources.Key;

import gui.tools.dialogs.ImageLoader;

import javax.media.j3d.Texture;

public class TextureImageResource
{
   private static Texture tryGetImage(String fname)
   {
      try {
         return ImageLoader.getTextureImage(Settings.loadImagesPath(), fname);
      } catch (RuntimeException ne) {
         try {
            if (isG5) {
               return ImageLoader.getTextureImage("/resources/g5/textures/", fname);
            }
         } catch (RuntimeException e) {
         }
         return ImageLoader.getTextureImage("/resources/images/textures/", fname);
      }
   }

    private static boolean isG5 = true;

    static {
       // An unset property counts as g5, and case is ignored; this must run before the preload
       // calls below.
       isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
       tryGetImage("safety_warning_pattern.png");
       tryGetImage("safety_trigger_pattern.png");
       tryGetImage("safety_plane_disabled_pattern.png");
    }

    // Resource key: "safety_warning_pattern.png"
    @Key("safety_warning_pattern.png")
    public static Texture safetyWarningPattern() {
        return tryGetImage("safety_warning_pattern.png");
    }

    // Resource key: "safety_trigger_pattern.png"
    @Key("safety_trigger_pattern.png")
    public static Texture safetyTriggerPattern() {
        return tryGetImage("safety_trigger_pattern.png");
    }

    // Resource key: "safety_plane_disabled_pattern.png"
    @Key("safety_plane_disabled_pattern.png")
    public static Texture safetyPlaneDisabledPattern() {
        return tryGetImage("safety_plane_disabled_pattern.png");
    }

}
