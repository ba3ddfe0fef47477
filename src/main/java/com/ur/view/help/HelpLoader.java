/*
 * Keeps a static registry of Swing components and their JavaHelp ids, and runs click-for-help mode
 * on one window. assignHelpId records pairs as pending. Each HelpSet load, from a path built from
 * language and robot configuration, copies the pending pairs whose ids the set knows into the live
 * map. prepareToHelp turns each showing mapped component into a rectangle on the HelpPane overlay.
 * The overlay passes its next mouse release to clickAtPoint, which opens the HelpScreen card on
 * the id of the narrowest matching component. setVersionSite and then setOverlaidHelpPainFor must
 * run first, as they create the overlay and set the window.
 */
package com.ur.view.help;

import com.ur.domain.Settings;
import com.ur.lang.Defense;
import com.ur.resources.ImageResource;
import com.ur.swing.SwingUtil;
import com.ur.util.logging.Log;

import gui.configuration.Configuration;
import gui.program.euromap67.Euromap67;
import gui.tools.GlassPaneHeaderToolBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.media.j3d.Canvas3D;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HelpLoader {

    /**
     * Sorts ascending by width, then height, so findCompAt tests inner components before enclosing
     * panels: a 40x20 button inside a 400x300 panel sorts first and wins.
     */
    private final static class SortRectanglesByWidthComparator implements Comparator<Rectangle> {

        @Override
        public int compare(Rectangle o1, Rectangle o2) {
            int width = (int) (o1.getWidth() - o2.getWidth());
            if (width == 0) {
                return (int) (o1.getHeight() - o2.getHeight());
            } else {
                return width;
            }
        }
    }
    /**
     * True only when the system property polyscope.generation is "g3"; otherwise helpButton stays
     * the placeholder label.
     */
    private static final boolean showHelpIcon = "g3".equals(System.getProperty("polyscope.generation"));
    private static final Dimension HELP_BUTTON_DIMENSION = new Dimension(24, 26);
    private static HelpSet helpSet;
    private static JFrame currentWindow;
    /**
     * Non-null from the start, so the visibility setters work even when setVersionSite builds no
     * icon.
     */
    private static JLabel helpButton = new JLabel("Dummy");
    /**
     * Glass pane displaced by the overlay; clickAtPoint puts it back briefly.
     */
    private static Component oldGlassPane;
    private static HelpPane helpGlassPaneOverlay;
    /**
     * Live map holding only ids validated against a loaded HelpSet, keyed by the components
     * prepareToHelp marks.
     */
    private static HashMap<Component, String> componentsToIds = new HashMap<>();
    /**
     * Pending pairs, kept across loads so each load revalidates them; iterating needs the map's
     * lock, which loadUIToKeys takes.
     */
    private static Map<Component, String> tempMap = Collections.synchronizedMap(new HashMap<Component, String>());
    /**
     * Rebuilt by each prepareToHelp; components with identical bounds share one key, so the later
     * one wins.
     */
    private static Map<Rectangle, Component> showingComponents = new HashMap<>();
    private static HelpScreen helpScreen = null;
    /**
     * Set once a load reaches loadUIToKeys; until then prepareToHelp falls back to the default
     * manual.
     */
    private static boolean successLoadingManual = false;
    private static ArrayList<Component> visibleCanvas = null;
    private static List<HelpIconListener> helpIconListeners = new ArrayList<>();

    /**
     * Creates the overlay and the canvas list that later calls use, plus the 24x26 icon when
     * showHelpIcon holds.
     */
    public static void setVersionSite() {
        if (showHelpIcon) {
            helpButton = new JLabel(ImageResource.help());
            helpButton.setBorder(BorderFactory.createEmptyBorder(-1, 0, 0, 0));
            helpButton.setMaximumSize(HELP_BUTTON_DIMENSION);
            helpButton.setMinimumSize(HELP_BUTTON_DIMENSION);
            helpButton.setPreferredSize(HELP_BUTTON_DIMENSION);
            helpButton.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    // One icon toggles help mode: a click while marks show resets, otherwise it
                    // notifies listeners and draws marks.
                    if (isHelpIconsShowing()) {
                        // This will make sure that the icons are removed even if prepareToHelp was called from a different place
                        resetHelp();
                    } else {
                        helpIconClicked();
                        prepareToHelp();
                    }
                }
            });
        }
        helpGlassPaneOverlay = new HelpPane();
        visibleCanvas = new ArrayList<>();
    }

    private static void helpIconClicked() {
        for (HelpIconListener listener : helpIconListeners) {
            listener.onClick();
        }
    }

    public static HelpSet getHelpSet() {
        return helpSet;
    }

    public static void setHelpScreen(HelpScreen helpScreen) {
        HelpLoader.helpScreen = helpScreen;
    }

    /**
     * Without a registered HelpScreen this reports true, so an icon click always takes the reset
     * branch.
     */
    public static boolean isHelpIconsShowing() {
        if (helpScreen == null) {
            return true;
        } else {
            return helpGlassPaneOverlay.isHelpIconsShowing();
        }
    }

    public static void setOverlaidHelpPainFor(JFrame window) {
        setNewGlassOverlaidOnWindow(window);
        GlassPaneHeaderToolBar.addToToolBar(helpButton);
        helpGlassPaneOverlay.setVisible(true);
    }

    /**
     * Only records the pair, so ids set before any HelpSet loads are validated later; a repeat
     * call replaces the component's id.
     */
    public static void assignHelpId(JComponent comp, String id) {
        Defense.notNull(comp, "You have to specify a valid component");
        Defense.notNullOrEmpty(id, "You have to specify a valid id string");
        tempMap.put(comp, id);
    }

    public static int getHelpIdCount() {
        return tempMap.size();
    }

    private static void loadDefaultHelpSet() {
        try {
            loadHelpSet(true);
            loadUIToKeys();
        } catch (Exception e) {
            Log.error("Could not load HelpSet for ", e);
            helpSet = null;
        }
    }

    /**
     * On success this replaces helpSet and revalidates every pending pair. If the HelpSet
     * constructor throws, the assignment never happens, and the HelpSetException branch leaves the
     * earlier set in place.
     */
    public static void loadHelpSetAccordingToRobotConfiguration() {
        try {
            loadHelpSet(false);
            loadUIToKeys();
        } catch (HelpSetException hse) {
            if (hse.getMessage().contains("Got an IOException (null)")) {
                Log.error("No help files found: Help is unavailable!");
            } else {
                Log.error("HelpSet loading failed to unknown reason: Help is unavailable!", hse);
            }
        } catch (Exception e) {
            Log.error("Could not load HelpSet", e);
            helpSet = null;
        }
    }

    /**
     * Sets the loaded flag, then copies each pending pair the new set accepts into the live map;
     * rejected ids are only logged.
     */
    private static void loadUIToKeys() {
        successLoadingManual = true;
        synchronized (tempMap) {
            for (Component each : tempMap.keySet()) {
                try {
                    putPairInHelpMap(each, tempMap.get(each));
                } catch (HelpException e) {
                    Log.info("Problem finding HelpSet: \"" + e.getMessage() + "\"");
                }
            }
        }
    }

    /**
     * Swaps the component an id belongs to. A size change means it was not a clean swap: the map
     * grows by one if oldComp was unmapped, and shrinks if the id fails validation.
     */
    public static void updatePairInHelpMap(JComponent oldComp, JComponent newComp, String id) {
        if (helpSet == null) {
            return;
        }
        int size_before = componentsToIds.size();
        componentsToIds.remove(oldComp);
        try {
            putPairInHelpMap(newComp, id);
        } catch (HelpException he) {
            Log.error("", he);
        }
        int size_after = componentsToIds.size();
        if (size_after != size_before) {
            Log.warning("HelpMap is growing!!! New size is " + size_after);
        }
    }

    public static void setHelpActivated(boolean activated) {
        if (activated) {
            prepareToHelp();
        }
    }

    private static void loadHelpSet(boolean loadDefault) throws HelpSetException {
        String helpSetPath = getPathToHelp(loadDefault);
        URL helpSetUrl = HelpLoader.class.getResource(helpSetPath);
        helpSet = new HelpSet(null, helpSetUrl);

        Log.trace("Online manual for language: " + Settings.getLanguage().getLanguageName() + " successfully loaded");
    }

    /**
     * With region name R and language name L, the default set resolves to
     * "/help/Combination_UR5_E67OFF" + R + "/help" + L + "_UR5_E67OFF" + R + ".hs". Configured
     * loads use the robot type name instead, and E67ON when Euromap67 is enabled.
     */
    private static String getPathToHelp(boolean loadDefault) {
        String euromapAppend;
        String robotTypeAppend;

        if (loadDefault) {
            euromapAppend = "_E67OFF";
            robotTypeAppend = "_UR5";
        } else {
            Configuration instance = Configuration.getInstance();
            euromapAppend = instance.getInstallation().getComponent(Euromap67.class).isEnabled() ? "_E67ON" : "_E67OFF";
            robotTypeAppend = "_" + instance.getRobotType().name();
        }
        String combinationAppend = robotTypeAppend + euromapAppend + Settings.getLanguage().getHelpRegionName();
        String subFolder = "Combination" + combinationAppend;
        String helpSetPath = "/help/" + subFolder + "/help" + Settings.getLanguage().getHelpLanguageName() + combinationAppend + ".hs";
        return helpSetPath;
    }

    /**
     * Needs a loaded helpSet. Ids containing euromap67 are skipped without error while Euromap67
     * is disabled; any other id not in the set's local map raises HelpException and is not stored.
     */
    private static void putPairInHelpMap(Component comp, String id) throws HelpException {
        Defense.notNull(id, "The matching help id cannot be null");
        Defense.isNotEmpty(id, "Length of help id must be more than zero");
        if (id.contains("euromap67") && !Configuration.getInstance().getInstallation().getComponent(Euromap67.class).isEnabled()) {
            return;
            //since the help file in this configuration doesn't know about this id, it would make it throw a HelpException
        }

        if (!helpSet.getLocalMap().isValidID(id, helpSet)) {
            throw new HelpException(id + " is not a part of the loaded help set");
        }
        componentsToIds.put(comp, id);
    }

    /**
     * The point is in overlay coordinates. 3D views are shown again first, whatever the outcome. A
     * mapped hit opens the help card on its id, while no card, no mapping or no hit restores the
     * icon instead. The overlay is reinstalled as glass pane in every branch.
     */
    protected static void clickAtPoint(Point point) {
        reenableCanvas3DComponents();
        Component component = findComponentInWindow(point);
        if (component != null) {
            if (componentsToIds.containsKey(component)) {
                String messageId = componentsToIds.get(component);
                Point posComponent = component.getLocationOnScreen();
                Point posWindow = currentWindow.getContentPane().getLocationOnScreen();
                currentWindow.setGlassPane(oldGlassPane);
                posComponent.x -= posWindow.x;
                posComponent.y -= posWindow.y;
                if (helpScreen != null) {
                    helpScreen.stackCurrentCardAndSwitchTo(HelpScreen.class, messageId);
                } else {
                    setHelpButtonVisible(true);
                }
            } else {
                Log.error("Found no mapping for component: " + component);
                setHelpButtonVisible(true);
            }
        } else {
            setHelpButtonVisible(true);
            Log.error("No component found at clicked point: " + point);
        }
        currentWindow.setGlassPane(helpGlassPaneOverlay);
    }

    /**
     * Leaves help mode without a click; needs setOverlaidHelpPainFor to have set the window.
     */
    public static void resetHelp() {
        helpGlassPaneOverlay.releaseMouseInput();
        currentWindow.setGlassPane(helpGlassPaneOverlay);
        reenableCanvas3DComponents();
        setHelpButtonVisible(true);
    }

    /**
     * Falls back to the glass pane when the content-pane lookup finds nothing; both lookups search
     * the same showingComponents rectangles.
     */
    private static Component findComponentInWindow(Point point) {
        Component component = findCompAt(point, currentWindow.getContentPane());
        if (component == null) {
            component = findCompAt(point, (Container) currentWindow.getGlassPane());
        }
        return component;
    }

    /**
     * Shifts the caller's Point in place by the container's position before testing rectangles,
     * narrowest first.
     */
    private static Component findCompAt(Point point, Container container) {
        point.x -= container.getX();
        point.y -= container.getY();
        // Sort the hit spaces according to size
        List<Rectangle> hitSpaces = new ArrayList<>(showingComponents.keySet());
        Collections.sort(hitSpaces, new SortRectanglesByWidthComparator());
        for (Rectangle each : hitSpaces) {
            if (each.contains(point)) {
                return showingComponents.get(each);
            }
        }
        return null;
    }

    public static void setHelpButtonVisible(boolean visible) {
        if (helpButton != null) {
            helpButton.setVisible(visible);
            helpButton.setEnabled(visible);
        }
    }

    /**
     * If the default load also fails, the flag stays false and the next call retries. Errors while
     * marking are only logged, and the icon is disabled in every case until
     * setHelpButtonVisible(true) runs.
     */
    private static void prepareToHelp() {
        if (!successLoadingManual) {
            Log.trace("Gui has not received any configuration data from controller, therefore loading default online manual");
            loadDefaultHelpSet();
        }
        try {
            setAllHelpComponentsOn();
            helpGlassPaneOverlay.takeMouseInput();
        } catch (Exception ee) {
            Log.error("Exception caught: ", ee);
        }
        setHelpButtonEnabled(false);
    }

    private static void setHelpButtonEnabled(boolean enable) {
        if (helpButton != null) {
            helpButton.setEnabled(enable);
        }
    }

    /**
     * Converts screen positions to content-pane coordinates: a component at (300, 200) with the
     * content pane at (100, 50) gets a rectangle at (200, 150) of its own size. isShowing is
     * checked first because getLocationOnScreen throws for components not on screen. The overlay
     * gets clones, kept apart from the map keys.
     */
    private static void setAllHelpComponentsOn() {
        helpGlassPaneOverlay.resetSquares();
        Point pC = currentWindow.getContentPane().getLocationOnScreen();
        showingComponents.clear();
        for (Component comp : componentsToIds.keySet()) {
            if (comp != null && comp.isShowing()) {
                Point p1 = comp.getLocationOnScreen();
                p1.x -= pC.x;
                p1.y -= pC.y;
                Rectangle rect = comp.getBounds();
                rect.x = p1.x;
                rect.y = p1.y;
                helpGlassPaneOverlay.drawQuestionMark((Rectangle) rect.clone());
                // Panels and scroll panes also get a frame, and their Canvas3D children are
                // hidden, since a heavyweight Canvas3D would paint over the lightweight glass
                // pane.
                if (comp instanceof JPanel || comp instanceof JScrollPane) {
                    disableCanvas3DComponents((JComponent) comp);
                    helpGlassPaneOverlay.drawSquare((Rectangle) rect.clone());
                }
                showingComponents.put(rect, comp);
            }
        }
    }

    private static void disableCanvas3DComponents(JComponent parentComponent) {
        // find all Canvas3D children and make them invisible
        List<Component> childCanvas3DComponents = SwingUtil.getAllComponents(parentComponent, new Class[]{Canvas3D.class});
        for (Component child : childCanvas3DComponents) {
            Canvas3D canvas = (Canvas3D) child;
            canvas.setVisible(false);
            visibleCanvas.add(child);
        }
        visibleCanvas.addAll(childCanvas3DComponents);
    }

    private static void reenableCanvas3DComponents() {
        // If any Canvas3D has been set invisible, set them visible
        for (Component canvas : visibleCanvas) {
            if (canvas instanceof Canvas3D) {
                ((Canvas3D) canvas).setVisible(true);
            }
        }
        visibleCanvas.clear();
    }

    private static void setNewGlassOverlaidOnWindow(JFrame window) {
        currentWindow = window;
        oldGlassPane = currentWindow.getGlassPane();
        currentWindow.setGlassPane(helpGlassPaneOverlay);
    }

    public static void addIconClickedListener(HelpIconListener helpIconListener) {
        helpIconListeners.add(helpIconListener);
    }

    public static boolean removeIconClickedListener(HelpIconListener helpIconListener) {
        return helpIconListeners.remove(helpIconListener);
    }

}
