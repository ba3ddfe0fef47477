/*
 * Supplies Swing icons for buttons, LEDs, keys and I/O states by file name, looked up through
 * ImageLoader along a chain of folders. Every public accessor passes one fixed file name to
 * tryGetImage, which first asks the folder from Settings.loadImagesPath(). When that throws
 * NullPointerException, it falls back to the g5 button folder if isG5 is set, and then to the
 * generic button folder. The static block sets isG5 from a system property before touching each
 * listed image once, so class loading depends on that order. asResource maps an icon returned here
 * back to a URL through its description.
 */
package com.ur.resources;

import com.ur.domain.Settings;
import com.ur.lang.resources.Key;

import gui.tools.dialogs.ImageLoader;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Has no instances or instance state; every member is static, and the only mutable state is the
 * private isG5, which is written only during class initialization.
 */
public class ButtonImageResource
{
   /**
    * Resolves fname through up to three folders in order. Example: with the property unset, isG5
    * is true, so if the first lookup throws NullPointerException the g5 folder is tried, and if
    * that also throws, the generic folder is tried. With isG5 false the g5 step is skipped. Only
    * NullPointerException moves on to the next step, and a value returned without an exception,
    * including null, is returned as is. Other exceptions, or an NPE from the last step, reach the
    * caller.
    */
   private static Icon tryGetImage(String fname)
   {
      try {
         // Settings.loadImagesPath() is evaluated inside the try, so an NPE thrown while getting
         // the path also sends the lookup down the fallback chain.
         return ImageLoader.getIconImage(Settings.loadImagesPath(), fname);
      } catch (NullPointerException ne) {
         try {
            // isG5 is read on each call, so this branch follows whatever the static block stored.
            if (isG5) {
               return ImageLoader.getIconImage("/resources/g5/buttons/", fname);
            }
         } catch (NullPointerException e) {
         }
         // This last attempt sits outside any inner try, so its failure is the one the caller
         // sees.
         return ImageLoader.getIconImage("/resources/images/buttons/", fname);
      }
   }

    /**
     * Starts as true but is overwritten in the static block below. Static initializers run in
     * textual order, so this assignment happens first and the block's value is the one that lasts.
     */
    private static boolean isG5 = true;

    static {
       // An unset property counts as g5. The match ignores case, so "G5" also gives true, while
       // any other value gives false and drops the g5 folder from the chain. This must come before
       // the preload calls, or they would run with the default true.
       isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
       // Results are discarded; these calls only run each lookup once during class initialization.
       // An exception escaping any of them fails initialization with ExceptionInInitializerError
       // and leaves the class unusable. A name is only touched at load time if it is listed here
       // as well as in its accessor.
       tryGetImage("move-teach.png");
       tryGetImage("yellow_led_24_e5.png");
       tryGetImage("gray_led_24.png");
       tryGetImage("yellow_led.png");
       tryGetImage("yellow_led_24_eB.png");
       tryGetImage("unselectedGreyIO.png");
       tryGetImage("yellow_led_24_e1.png");
       tryGetImage("blue_led.png");
       tryGetImage("move-home.png");
       tryGetImage("yellow_led_24_e2.png");
       tryGetImage("green_led_24.png");
       tryGetImage("green_led.png");
       tryGetImage("backspace.png");
       tryGetImage("right_arrow.png");
       tryGetImage("rbs.gif");
       tryGetImage("submit.png");
       tryGetImage("tab.png");
       tryGetImage("purple_led_24.png");
       tryGetImage("selectedIODisabled.png");
       tryGetImage("red_led.png");
       tryGetImage("yellow_led_24_e6.png");
       tryGetImage("yellow_led_24_eA.png");
       tryGetImage("radio-checked-inverted.png");
       tryGetImage("escape.png");
       tryGetImage("rbr.gif");
       tryGetImage("selectedGreyIO.png");
       tryGetImage("shutdown.png");
       tryGetImage("rbp.gif");
       tryGetImage("left_arrow.png");
       tryGetImage("unselectedIO.png");
       tryGetImage("down_arrow.png");
       tryGetImage("gray_led.png");
       tryGetImage("rb.gif");
       tryGetImage("shift.png");
       tryGetImage("unselectedIOEnabled.png");
       tryGetImage("selectedIOEnabled.png");
       tryGetImage("checkbox.png");
       tryGetImage("yellow_led_24_e3.png");
       tryGetImage("radio-unchecked-inverted.png");
       tryGetImage("unselectedIODisabled.png");
       tryGetImage("yellow_led_24.png");
       tryGetImage("keyboard.png");
       tryGetImage("yellow_led_24_e4.png");
       tryGetImage("up_arrow.png");
       tryGetImage("selectedIO.gif");
       tryGetImage("toggle.gif");
    }

    // Resource key: "move-teach.png"
    @Key("move-teach.png")
    public static Icon moveTeach() {
        // Each accessor reruns the whole lookup chain on every call; this class keeps no cache of
        // its own.
        return tryGetImage("move-teach.png");
    }

    // Resource key: "yellow_led_24_e5.png"
    @Key("yellow_led_24_e5.png")
    public static Icon yellowLed24E5() {
        return tryGetImage("yellow_led_24_e5.png");
    }

    // Resource key: "gray_led_24.png"
    @Key("gray_led_24.png")
    public static Icon grayLed24() {
        return tryGetImage("gray_led_24.png");
    }

    // Resource key: "yellow_led.png"
    @Key("yellow_led.png")
    public static Icon yellowLed() {
        return tryGetImage("yellow_led.png");
    }

    // Resource key: "yellow_led_24_eB.png"
    @Key("yellow_led_24_eB.png")
    public static Icon yellowLed24EB() {
        return tryGetImage("yellow_led_24_eB.png");
    }

    // Resource key: "unselectedGreyIO.png"
    @Key("unselectedGreyIO.png")
    public static Icon unselectedGreyIO() {return tryGetImage("unselectedGreyIO.png") ;}

    // Resource key: "yellow_led_24_e1.png"
    @Key("yellow_led_24_e1.png")
    public static Icon yellowLed24E1() {
        return tryGetImage("yellow_led_24_e1.png");
    }

    // Resource key: "blue_led.png"
    @Key("blue_led.png")
    public static Icon blueLed() {
        return tryGetImage("blue_led.png");
    }

    // Resource key: "move-home.png"
    @Key("move-home.png")
    public static Icon moveHome() {
        return tryGetImage("move-home.png");
    }

    // Resource key: "yellow_led_24_e2.png"
    @Key("yellow_led_24_e2.png")
    public static Icon yellowLed24E2() {
        return tryGetImage("yellow_led_24_e2.png");
    }

    // Resource key: "green_led_24.png"
    @Key("green_led_24.png")
    public static Icon greenLed24() {
        return tryGetImage("green_led_24.png");
    }

    // Resource key: "green_led.png"
    @Key("green_led.png")
    public static Icon greenLed() {
        return tryGetImage("green_led.png");
    }

    // Resource key: "backspace.png"
    @Key("backspace.png")
    public static Icon backspace() {
        return tryGetImage("backspace.png");
    }

    // Resource key: "right_arrow.png"
    @Key("right_arrow.png")
    public static Icon rightArrow() {
        return tryGetImage("right_arrow.png");
    }

    // Resource key: "rbs.gif"
    @Key("rbs.gif")
    public static Icon rbs() {
        return tryGetImage("rbs.gif");
    }

    // Resource key: "submit.png"
    @Key("submit.png")
    public static Icon submit() {
        return tryGetImage("submit.png");
    }

    // Resource key: "tab.png"
    @Key("tab.png")
    public static Icon tab() {
        return tryGetImage("tab.png");
    }

    // Resource key: "purple_led_24.png"
    @Key("purple_led_24.png")
    public static Icon purpleLed24() {
        return tryGetImage("purple_led_24.png");
    }

    @Key("selectedIODisabled.png")
    public static Icon selectedIODisabled() {
        return tryGetImage("selectedIODisabled.png");
    }

    // Resource key: "red_led.png"
    @Key("red_led.png")
    public static Icon redLed() {
        return tryGetImage("red_led.png");
    }

    // Resource key: "yellow_led_24_e6.png"
    @Key("yellow_led_24_e6.png")
    public static Icon yellowLed24E6() {
        return tryGetImage("yellow_led_24_e6.png");
    }

    // Resource key: "yellow_led_24_eA.png"
    @Key("yellow_led_24_eA.png")
    public static Icon yellowLed24EA() {
        return tryGetImage("yellow_led_24_eA.png");
    }

    // Resource key: "radio-checked-inverted.png"
    @Key("radio-checked-inverted.png")
    public static Icon radioCheckedInverted() { return tryGetImage("radio-checked-inverted.png"); }

    // Resource key: "escape.png"
    @Key("escape.png")
    public static Icon escape() {
        return tryGetImage("escape.png");
    }

    // Resource key: "rbr.gif"
    @Key("rbr.gif")
    public static Icon rbr() {
        return tryGetImage("rbr.gif");
    }

    // Resource key: "selectedGreyIO.png"
    @Key("selectedGreyIO.png")
    public static Icon selectedGreyIO() {
        return tryGetImage("selectedGreyIO.png");
    }

    // Resource key: "shutdown.png"
    @Key("shutdown.png")
    public static Icon shutdown() {
        return tryGetImage("shutdown.png");
    }

    // Resource key: "rbp.gif"
    @Key("rbp.gif")
    public static Icon rbp() {
        return tryGetImage("rbp.gif");
    }

    // Resource key: "left_arrow.png"
    @Key("left_arrow.png")
    public static Icon leftArrow() {
        return tryGetImage("left_arrow.png");
    }

    // Resource key: "unselectedIO.png"
    @Key("unselectedIO.png")
    public static Icon unselectedIO() {
        return tryGetImage("unselectedIO.png");
    }

    // Resource key: "down_arrow.png"
    @Key("down_arrow.png")
    public static Icon downArrow() {
        return tryGetImage("down_arrow.png");
    }

    // Resource key: "gray_led.png"
    @Key("gray_led.png")
    public static Icon grayLed() {
        return tryGetImage("gray_led.png");
    }

    // Resource key: "rb.gif"
    @Key("rb.gif")
    public static Icon rb() {
        return tryGetImage("rb.gif");
    }

    // Resource key: "shift.png"
    @Key("shift.png")
    public static Icon shift() {
        return tryGetImage("shift.png");
    }

    // Resource key: "unselectedIOEnabled.png"
    @Key("unselectedIOEnabled.png")
    public static Icon unselectedIOEnabled() {
        return tryGetImage("unselectedIOEnabled.png");
    }

    // Resource key: "selectedIOEnabled.png"
    @Key("selectedIOEnabled.png")
    public static Icon selectedIOEnabled() {
        return tryGetImage("selectedIOEnabled.png");
    }

    // Resource key: "checkbox.png"
    @Key("checkbox.png")
    public static Icon checkbox() {
        return tryGetImage("checkbox.png");
    }

    // Resource key: "yellow_led_24_e3.png"
    @Key("yellow_led_24_e3.png")
    public static Icon yellowLed24E3() {
        return tryGetImage("yellow_led_24_e3.png");
    }

    // Resource key: "radio-unchecked-inverted.png"
    @Key("radio-unchecked-inverted.png")
    public static Icon radioUncheckedInverted() { return tryGetImage("radio-unchecked-inverted.png");
    }

    // Resource key: "unselectedIODisabled.png"
    @Key("unselectedIODisabled.png")
    public static Icon unselectedIODisabled() {
        return tryGetImage("unselectedIODisabled.png");
    }

    // Resource key: "yellow_led_24.png"
    @Key("yellow_led_24.png")
    public static Icon yellowLed24() {
        return tryGetImage("yellow_led_24.png");
    }

    // Resource key: "keyboard.png"
    @Key("keyboard.png")
    public static Icon keyboard() {
        return tryGetImage("keyboard.png");
    }

    // Resource key: "yellow_led_24_e4.png"
    @Key("yellow_led_24_e4.png")
    public static Icon yellowLed24E4() {
        return tryGetImage("yellow_led_24_e4.png");
    }

    // Resource key: "up_arrow.png"
    @Key("up_arrow.png")
    public static Icon upArrow() {
        return tryGetImage("up_arrow.png");
    }

    // Resource key: "selectedIO.gif"
    @Key("selectedIO.gif")
    public static Icon selectedIO() {
        return tryGetImage("selectedIO.gif");
    }

    // Resource key: "toggle.gif"
    @Key("toggle.gif")
    public static Icon toggle() {
        return tryGetImage("toggle.gif");
    }

    /**
     * Casts to ImageIcon, so an Icon of any other class throws ClassCastException. The description
     * goes to Class.getResource, which treats a leading slash as an absolute classpath path and
     * otherwise resolves against this class's package, returning null when nothing is found. This
     * only yields a URL when the description holds such a path, which depends on how ImageLoader
     * built the icon.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return ButtonImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
    }
}
