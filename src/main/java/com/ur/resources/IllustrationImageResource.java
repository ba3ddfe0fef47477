/*
 * Supplies Swing icons for illustration pictures, such as grid positions, force modes, stacking
 * and teach-plane steps, by file name. Each accessor hands a fixed name to tryGetImage, which asks
 * the folder from Settings.loadImagesPath() first. On NullPointerException it tries the g5
 * illustration folder when isG5 is set, and then the generic illustration folder. Class loading
 * sets isG5 from a system property and then runs the lookup once for each listed name. asResource
 * turns a returned icon back into a URL through its description.
 */
package com.ur.resources;

import com.ur.domain.Settings;
import com.ur.lang.resources.Key;

import gui.tools.dialogs.ImageLoader;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stateless apart from the private isG5 flag, which only the static block below writes; nothing
 * here is meant to be instantiated.
 */
public class IllustrationImageResource
{
   /**
    * Walks up to three folders and stops at the first call that returns without a
    * NullPointerException, even if it returns null. Example: if the property is "g5" and the
    * settings lookup throws NPE, the g5 illustration folder is tried; with any other property
    * value, the lookup goes straight to the generic folder. Exceptions other than NPE are not
    * caught and end the walk at once.
    */
   private static Icon tryGetImage(String fname)
   {
      try {
         // The call to loadImagesPath() sits inside the try, so a path that cannot be obtained is
         // handled the same way as a failed load.
         return ImageLoader.getIconImage(Settings.loadImagesPath(), fname);
      } catch (NullPointerException ne) {
         try {
            if (isG5) {
               return ImageLoader.getIconImage("/resources/g5/illustrations/", fname);
            }
         } catch (NullPointerException e) {
         }
         // Not wrapped in its own try, so an NPE here propagates out of tryGetImage.
         return ImageLoader.getIconImage("/resources/images/illustrations/", fname);
      }
   }

    /**
     * The true written here is replaced by the static block, since static initializers run top to
     * bottom.
     */
    private static boolean isG5 = true;

    static {
       // Defaults to "g5" when the property is absent and compares without regard to case. This
       // must run before the preloads so they take the same folder path as later calls.
       isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
       // Each call's result is thrown away; the point is to run every lookup once while the class
       // loads. An escaping exception aborts initialization with ExceptionInInitializerError, and
       // later use of the class then fails.
       tryGetImage("grid6pos3d.png");
       tryGetImage("grid2pos1d.png");
       tryGetImage("forcePlane.png");
       tryGetImage("grid2pos3d.png");
       tryGetImage("point.png");
       tryGetImage("teach_plane_3.png");
       tryGetImage("grid5pos3d.png");
       tryGetImage("forceLine.png");
       tryGetImage("oneDimensional.png");
       tryGetImage("grid4pos2d.png");
       tryGetImage("destack.png");
       tryGetImage("forcePoint.png");
       tryGetImage("threeDimensional.png");
       tryGetImage("grid1pos1d.png");
       tryGetImage("teach_plane_all.png");
       tryGetImage("grid7pos3d.png");
       tryGetImage("movecNotConstant.png");
       tryGetImage("grid2pos2d.png");
       tryGetImage("stack.png");
       tryGetImage("grid3pos2d.png");
       tryGetImage("twoDimensional.png");
       tryGetImage("grid8pos3d.png");
       tryGetImage("grid4pos3d.png");
       tryGetImage("grid1pos3d.png");
       tryGetImage("grid3pos3d.png");
       tryGetImage("teach_plane_1.png");
       tryGetImage("movecConstant.png");
       tryGetImage("grid1pos2d.png");
       tryGetImage("tcpMovedIllustation.png");
       tryGetImage("zeroDimensional.png");
       tryGetImage("teach_plane_2.png");
       tryGetImage("toolAxisIllustration.png");
       tryGetImage("payload_estimation.png");
    }

    // Resource key: "grid6pos3d.png"
    @Key("grid6pos3d.png")
    public static Icon grid6pos3d() {
        // Accessors repeat the full lookup on every call; no result is stored in this class.
        return tryGetImage("grid6pos3d.png");
    }

    // Resource key: "grid2pos1d.png"
    @Key("grid2pos1d.png")
    public static Icon grid2pos1d() {
        return tryGetImage("grid2pos1d.png");
    }

    // Resource key: "forcePlane.png"
    @Key("forcePlane.png")
    public static Icon forcePlane() {
        return tryGetImage("forcePlane.png");
    }

    // Resource key: "grid2pos3d.png"
    @Key("grid2pos3d.png")
    public static Icon grid2pos3d() {
        return tryGetImage("grid2pos3d.png");
    }

    // Resource key: "point.png"
    @Key("point.png")
    public static Icon point() {
        return tryGetImage("point.png");
    }

    // Resource key: "teach_plane_3.png"
    @Key("teach_plane_3.png")
    public static Icon teachPlane3() {
        return tryGetImage("teach_plane_3.png");
    }

    // Resource key: "grid5pos3d.png"
    @Key("grid5pos3d.png")
    public static Icon grid5pos3d() {
        return tryGetImage("grid5pos3d.png");
    }

    // Resource key: "forceLine.png"
    @Key("forceLine.png")
    public static Icon forceLine() {
        return tryGetImage("forceLine.png");
    }

    // Resource key: "oneDimensional.png"
    @Key("oneDimensional.png")
    public static Icon oneDimensional() {
        return tryGetImage("oneDimensional.png");
    }

    // Resource key: "grid4pos2d.png"
    @Key("grid4pos2d.png")
    public static Icon grid4pos2d() {
        return tryGetImage("grid4pos2d.png");
    }

    // Resource key: "destack.png"
    @Key("destack.png")
    public static Icon destack() {
        return tryGetImage("destack.png");
    }

    // Resource key: "forcePoint.png"
    @Key("forcePoint.png")
    public static Icon forcePoint() {
        return tryGetImage("forcePoint.png");
    }

    // Resource key: "threeDimensional.png"
    @Key("threeDimensional.png")
    public static Icon threeDimensional() {
        return tryGetImage("threeDimensional.png");
    }

    // Resource key: "grid1pos1d.png"
    @Key("grid1pos1d.png")
    public static Icon grid1pos1d() {
        return tryGetImage("grid1pos1d.png");
    }

    // Resource key: "teach_plane_all.png"
    @Key("teach_plane_all.png")
    public static Icon teachPlaneAll() {
        return tryGetImage("teach_plane_all.png");
    }

    // Resource key: "grid7pos3d.png"
    @Key("grid7pos3d.png")
    public static Icon grid7pos3d() {
        return tryGetImage("grid7pos3d.png");
    }

    // Resource key: "movecNotConstant.png"
    @Key("movecNotConstant.png")
    public static Icon movecNotConstant() {
        return tryGetImage("movecNotConstant.png");
    }

    // Resource key: "grid2pos2d.png"
    @Key("grid2pos2d.png")
    public static Icon grid2pos2d() {
        return tryGetImage("grid2pos2d.png");
    }

    // Resource key: "stack.png"
    @Key("stack.png")
    public static Icon stack() {
        return tryGetImage("stack.png");
    }

    // Resource key: "grid3pos2d.png"
    @Key("grid3pos2d.png")
    public static Icon grid3pos2d() {
        return tryGetImage("grid3pos2d.png");
    }

    // Resource key: "twoDimensional.png"
    @Key("twoDimensional.png")
    public static Icon twoDimensional() {
        return tryGetImage("twoDimensional.png");
    }

    // Resource key: "grid8pos3d.png"
    @Key("grid8pos3d.png")
    public static Icon grid8pos3d() {
        return tryGetImage("grid8pos3d.png");
    }

    // Resource key: "grid4pos3d.png"
    @Key("grid4pos3d.png")
    public static Icon grid4pos3d() {
        return tryGetImage("grid4pos3d.png");
    }

    // Resource key: "grid1pos3d.png"
    @Key("grid1pos3d.png")
    public static Icon grid1pos3d() {
        return tryGetImage("grid1pos3d.png");
    }

    // Resource key: "grid3pos3d.png"
    @Key("grid3pos3d.png")
    public static Icon grid3pos3d() {
        return tryGetImage("grid3pos3d.png");
    }

    // Resource key: "teach_plane_1.png"
    @Key("teach_plane_1.png")
    public static Icon teachPlane1() {
        return tryGetImage("teach_plane_1.png");
    }

    // Resource key: "movecConstant.png"
    @Key("movecConstant.png")
    public static Icon movecConstant() {
        return tryGetImage("movecConstant.png");
    }

    // Resource key: "grid1pos2d.png"
    @Key("grid1pos2d.png")
    public static Icon grid1pos2d() {
        return tryGetImage("grid1pos2d.png");
    }

    // Resource key: "tcpMovedIllustation.png"
    @Key("tcpMovedIllustation.png")
    public static Icon tcpMovedIllustation() {
        // The key, the method name and the file name all use this exact spelling, and the lookup
        // matches the literal, so a renamed file must be renamed here too.
        return tryGetImage("tcpMovedIllustation.png");
    }

    // Resource key: "zeroDimensional.png"
    @Key("zeroDimensional.png")
    public static Icon zeroDimensional() {
        return tryGetImage("zeroDimensional.png");
    }

    // Resource key: "teach_plane_2.png"
    @Key("teach_plane_2.png")
    public static Icon teachPlane2() {
        return tryGetImage("teach_plane_2.png");
    }

    // Resource key: "toolAxisIllustration.png"
    @Key("toolAxisIllustration.png")
    public static Icon toolAxisIllustration() {
        return tryGetImage("toolAxisIllustration.png");
    }

    // Resource key: "payload_estimation.png"
    @Key("payload_estimation.png")
    public static Icon payloadEstimation() {
        return tryGetImage("payload_estimation.png");
    }

    /**
     * Throws ClassCastException for an Icon that is not an ImageIcon. The description is resolved
     * by Class.getResource, absolute with a leading slash and relative to this package otherwise,
     * giving null if no resource matches.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return IllustrationImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
    }
}
