/*
 * Loads Swing icons by file name. Each public accessor is tagged with @Key carrying a file name
 * and passes that same name to tryGetImage. tryGetImage asks ImageLoader for the file under the
 * images path from Settings; when that raises a NullPointerException, it retries in a built-in
 * icon directory. Which built-in directory comes first depends on isG5, read once from the
 * polyscope.generation system property during class initialization. The static initializer sets
 * isG5 and then requests a long list of the same file names, so most loading failures appear when
 * the class is first touched. No icon is stored in this class, so every accessor call repeats the
 * whole lookup, and asResource maps an ImageIcon back to a URL through its description.
 */
package com.ur.resources;

import com.ur.domain.Settings;
import com.ur.lang.resources.Key;

import gui.tools.dialogs.ImageLoader;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Example:
 * <p>
 * 
 * <pre>
 * &#64;Key(&quot;program-if-else.png&quot;)
 * public static Icon programIfElse() {
 * 	return tryGetImage(&quot;program-if-else.png&quot;);
 * }
 * </pre>
 */

public class ImageResource {



    /**
     * Decides whether the g5 icon folder is tried before the general folder. It is written only in
     * the static initializer. Java class initialization makes that write visible to every thread
     * that uses the class afterwards, so no synchronization is needed for reads. The initializer
     * value true is overwritten straight away by the property check.
     */
    private static boolean isG5 = true;
    static {
        // An unset property defaults to "g5", so it counts as g5. The comparison ignores case, so
        // "G5" also gives true. Any other value gives false, and fallbacks then skip the g5 folder
        // and go straight to /resources/images/icons/. This assignment must come before the
        // preload calls below, because tryGetImage reads isG5 on every call.
        isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
        // Each preload call loads one file and throws the result away, so load problems appear at
        // class initialization, not on the first accessor call. An exception escaping from any of
        // these calls aborts initialization. The first use of the class then throws
        // ExceptionInInitializerError, and later uses throw NoClassDefFoundError. A caught
        // NullPointerException from the first two attempts in tryGetImage does not count, because
        // it only moves on to the next folder.
        tryGetImage("program-if-else.png");
        tryGetImage("program-set.png");
        tryGetImage("navigation-item-selected.png");
        tryGetImage("stock_folder-copy.png");
        tryGetImage("delete.png");
        tryGetImage("go-home.png");
        tryGetImage("pan-down_wide.png");
        tryGetImage("io-white.png");
        tryGetImage("safety-limit-mode-trigger-reduced.png");
        tryGetImage("slider.png");
        tryGetImage("expand-icon-12-12.png");
        tryGetImage("program-callsubprogram.png");
        // Preload names are plain string literals, independent of the accessors. A name mistyped
        // here is requested under that wrong name and never checked against the matching
        // accessor's literal.
        tryGetImage("urcap-file.png");
        tryGetImage("obstacleIcon.png");
        tryGetImage("programnode-geom-line-undefined.png");
        tryGetImage("program-case.png");
        tryGetImage("program-execution-indicator.png");
        tryGetImage("program-subprogram-undefined.png");
        tryGetImage("urcap-setup-screen-ok.png");
        tryGetImage("form_fault_32x32.png");
        tryGetImage("branch-node-defined-closed.png");
        tryGetImage("gtk-go-back-rtl.png");
        tryGetImage("listeners.png");
        tryGetImage("form-developer-fault.png");
        tryGetImage("program-correction-header-menu.png");
        tryGetImage("messages.png");
        tryGetImage("programnode-gray.png");
        tryGetImage("down.png");
        tryGetImage("metal-question.png");
        tryGetImage("program-pattern-undefined.png");
        tryGetImage("pan-down.png");
        tryGetImage("keyboard_icon.png");
        tryGetImage("installation-file.png");
        tryGetImage("robotIcon.png");
        tryGetImage("wizard_icon.png");
        tryGetImage("up.png");
        tryGetImage("selectTile.png");
        tryGetImage("default_icon.png");
        tryGetImage("program-pallet.png");
        tryGetImage("safetyMomentum.png");
        tryGetImage("settings-black.png");
        tryGetImage("enter.png");
        tryGetImage("initGray.png");
        tryGetImage("warning-bigger.png");
        tryGetImage("form-developer-info.png");
        tryGetImage("cpu.png");
        tryGetImage("program-move.png");
        tryGetImage("blank.png");
        tryGetImage("form-information.png");
        tryGetImage("file-modify.png");
        tryGetImage("refreshSmall.png");
        tryGetImage("gnome-lockscreen.png");
        tryGetImage("stop.png");
        tryGetImage("program-loop.png");
        tryGetImage("log-white.png");
        tryGetImage("welcome_icon-01.png");
        tryGetImage("program-case-undefined.png");
        tryGetImage("roboticon_cieling.png");
        tryGetImage("program-wait-undefined.png");
        tryGetImage("program-pallet-undefined.png");
        tryGetImage("gtk-go-back-ltr.png");
        tryGetImage("metal-info.png");
        tryGetImage("gtk-ok.png");
        tryGetImage("programnode-geom-point-ok.png");
        tryGetImage("program-pattern.png");
        tryGetImage("gnome-fs-regular.png");
        tryGetImage("program-assignment-undefined.png");
        tryGetImage("gtk-new.png");
        tryGetImage("form-developer-error.png");
        tryGetImage("safety-limit-mode-normal-and-reduced.png");
        tryGetImage("form-developer-warning.png");
        tryGetImage("redo.png");
        tryGetImage("program-comment.png");
        tryGetImage("initWhite.png");
        tryGetImage("settings-white.png");
        tryGetImage("stock-zoom-out.png");
        tryGetImage("program-robot-undefined.png");
        tryGetImage("default_icon_selected.png");
        tryGetImage("feature-copy.png");
        tryGetImage("programnode-geom-tool.png");
        tryGetImage("approve.png");
        tryGetImage("move-white.png");
        tryGetImage("form-warning.png");
        tryGetImage("safety-boundary-hidden.png");
        tryGetImage("application-exit.png");
        tryGetImage("folder.png");
        tryGetImage("folder-new.png");
        tryGetImage("program-thread.png");
        tryGetImage("step.png");
        tryGetImage("program-switch.png");
        tryGetImage("redo-icon.png");
        tryGetImage("play.png");
        tryGetImage("menu-collapse.png");
        tryGetImage("deleteLine.png");
        tryGetImage("rewind.png");
        tryGetImage("program-switch-undefined.png");
        tryGetImage("program-event.png");
        tryGetImage("welcome_icon-02.png");
        tryGetImage("metal-warning.png");
        tryGetImage("metal-error.png");
        tryGetImage("program-move-undefined.png");
        tryGetImage("help-white.png");
        tryGetImage("new-installation.png");
        tryGetImage("help-close.png");
        tryGetImage("userprofile-avatar.png");
        tryGetImage("roboticon_wall.png");
        tryGetImage("program-folder.png");
        // File names are passed exactly as written, mixed case and underscores included. The same
        // literal must appear here, in the @Key value and in the accessor body for the three to
        // refer to one file.
        tryGetImage("initStateGreen_disabled.png");
        tryGetImage("robotTransparentIcon.png");
        tryGetImage("gtk-go-down.png");
        tryGetImage("gtk-add.png");
        tryGetImage("about-white.png");
        tryGetImage("program-seek-undefined.png");
        tryGetImage("program-white.png");
        tryGetImage("program-waypoint-undefined.png");
        tryGetImage("programnode-geom-pose-ok.png");
        tryGetImage("program-set-undefined.png");
        tryGetImage("program-seek.png");
        tryGetImage("expandIcon_medium.png");
        tryGetImage("pause.png");
        tryGetImage("addLine.png");
        tryGetImage("program-subprogram.png");
        tryGetImage("programnode-geom-plane-undefined.png");
        tryGetImage("lock12x12.png");
        tryGetImage("safety-synchronized.png");
        tryGetImage("power-white.png");
        tryGetImage("programnode-geom-line-ok.png");
        tryGetImage("installation-white.png");
        tryGetImage("program-popup.png");
        tryGetImage("branch-node-defined-open.png");
        tryGetImage("help.png");
        tryGetImage("logo-white.png");
        tryGetImage("cancel.png");
        tryGetImage("memory.png");
        tryGetImage("UR_Logo_24x24.png");
        tryGetImage("program-goto-executing-node.png");
        tryGetImage("program-correction-white.png");
        tryGetImage("variables-file.png");
        tryGetImage("program-force.png");
        tryGetImage("pathIcon.png");
        tryGetImage("safetyAllParts.png");
        tryGetImage("safety-limit-mode-disabled.png");
        tryGetImage("gtk-save.png");
        tryGetImage("gtk-open.png");
        tryGetImage("urcap-setup-screen-restart.png");
        tryGetImage("gtk-delete.png");
        tryGetImage("emergency_stop_symbol_50x50.png");
        tryGetImage("program-waypoint.png");
        tryGetImage("gtk-save-as.png");
        tryGetImage("restart24x24.png");
        tryGetImage("initStateGreen.png");
        tryGetImage("search.png");
        tryGetImage("log-report-available.png");
        tryGetImage("pan-left.png");
        tryGetImage("rename.png");
        tryGetImage("safety-limit-mode-normal.png");
        tryGetImage("gtk-apply.png");
        tryGetImage("usb.png");
        tryGetImage("safetyElbow.png");
        tryGetImage("pan-right.png");
        tryGetImage("pan-up.png");
        tryGetImage("gtk-remove.png");
        tryGetImage("program-assignment.png");
        tryGetImage("program-halt.png");
        tryGetImage("program-loop-undefined.png");
        tryGetImage("program-robot.png");
        tryGetImage("operational-mode-running.png");
        tryGetImage("programnode-geom-plane-ok.png");
        tryGetImage("urcap-setup-screen-warning.png");
        tryGetImage("program-correction-black.png");
        tryGetImage("undo-icon.png");
        tryGetImage("urIcon.png");
        tryGetImage("stock-zoom-fit.png");
        tryGetImage("form-fault.png");
        tryGetImage("plus_icon.png");
        tryGetImage("menu-expand.png");
        tryGetImage("undo.png");
        tryGetImage("suppress.png");
        tryGetImage("safetyTCP.png");
        tryGetImage("stock-zoom-in.png");
        tryGetImage("welcome_icon-03.png");
        tryGetImage("programnode-geom-point-undefined.png");
        tryGetImage("help-black.png");
        tryGetImage("script-file.png");
        tryGetImage("program-if-else-undefined.png");
        tryGetImage("form-developer-debug.png");
        tryGetImage("safety-boundary-visible.png");
        tryGetImage("emergencystop.png");
        tryGetImage("cut.png");
        tryGetImage("program-wait.png");
        tryGetImage("contractIcon_medium.png");
        tryGetImage("safety-not-synchronized.png");
        tryGetImage("blank_1x24.png");
        tryGetImage("program-thread-undefined.png");
        tryGetImage("pointIcon.png");
        tryGetImage("gtk-cancel.png");
        tryGetImage("roboticon_ground.png");
        tryGetImage("gtk-go-up.png");
        tryGetImage("program-force-undefined.png");
        tryGetImage("urp-file.png");
        tryGetImage("form-error.png");
        tryGetImage("program-callsubprogram-undefined.png");
        tryGetImage("stock-printer-broken.png");
        tryGetImage("date-and-time.png");
        tryGetImage("Paste.png");
        tryGetImage("program-comment-undefined.png");
        tryGetImage("program-event-undefined.png");
        tryGetImage("initStateYellow.png");
        tryGetImage("program-popup-undefined.png");
        tryGetImage("program-folder-undefined.png");
        tryGetImage("program-halt-undefined.png");
        tryGetImage("about-black.png");
        tryGetImage("operational-mode-programming.png");
        tryGetImage("navigation-item-unselected.png");
        tryGetImage("initStateRed.png");
        tryGetImage("program-script.png");
        tryGetImage("copy.png");
        tryGetImage("programnode-geom-base.png");
        tryGetImage("hamburger-menu-close.png");
        tryGetImage("go-up.png");
        tryGetImage("hamburger-menu.png");
        tryGetImage("collapse-icon-12-12.png");
        tryGetImage("safety-limit-mode-reduced.png");
        // This is the last preload entry. Its position matters only in that a failure here is
        // reached after every earlier entry has already loaded.
        tryGetImage("program-script-undefined.png");
    }

    // Falls back to the bundled icon folders when the configured images path cannot supply the file.
    private static Icon tryGetImage(String fileName) {
    	
        // The first attempt uses whatever path Settings.loadImagesPath returns at call time, not
        // at class load. A NullPointerException raised either inside loadImagesPath or inside
        // getIconImage leads into the fallback chain. Any other exception type propagates to the
        // caller unchanged.
        try {
            // Any normal return ends the method at once, even if the returned reference is null.
            // Only a thrown NullPointerException triggers the retries below.
            return ImageLoader.getIconImage(Settings.loadImagesPath(), fileName);
        } catch (final NullPointerException exception) {
            // The inner try lets a failed g5 lookup fall through to the general folder. Without
            // it, a second NullPointerException would escape straight out of the outer catch block
            // and the general folder would never be tried.
            try {
                // Trace for "delete.png" with the property unset: isG5 is true. If the configured
                // path throws NullPointerException, ImageLoader is asked for "delete.png" under
                // /resources/g5/icons/. If that also throws NullPointerException, the general
                // folder is asked next. With any non-g5 property value this block is skipped
                // entirely.
                if (isG5) {
                    // A normal return from the g5 folder ends the search. So in g5 mode, after the
                    // configured path has failed, a file present in both built-in folders comes
                    // from the g5 one.
                    return ImageLoader.getIconImage("/resources/g5/icons/", fileName);
                }
            } catch (final NullPointerException exception2) {
                // intentionally left empty
            }
            // This last resort has no catch. A NullPointerException here propagates to the
            // accessor's caller, or out of the static block during preload, where it fails class
            // initialization.
            return ImageLoader.getIconImage("/resources/images/icons/", fileName);
        }
    }
	@Key("program-if-else.png")
	public static Icon programIfElse() { return tryGetImage("program-if-else.png"); }
	/**
	 * Nothing is cached in this class: each call runs the full lookup again, fallback chain
	 * included. Two calls can therefore return different objects, or come from different folders,
	 * if Settings.loadImagesPath behaves differently between them.
	 */
	@Key("program-set.png")
	public static Icon programSet() { return tryGetImage("program-set.png"); }
	/**
	 * Paired with navigationItemUnselected. The folder is chosen per call, so the two icons of a
	 * pair can come from different folders if the configured path fails for only one of them.
	 */
	@Key("navigation-item-selected.png")
	public static Icon navigationItemSelected() { return tryGetImage("navigation-item-selected.png"); }
	@Key("stock_folder-copy.png")
	public static Icon stockFolderCopy() { return tryGetImage("stock_folder-copy.png"); }
	/**
	 * This loads "delete.png" and is a separate file from the one gtkDelete loads. Callers pick
	 * between them by method, not by any shared key.
	 */
	@Key("delete.png")
	public static Icon delete() { return tryGetImage("delete.png"); }
	@Key("go-home.png")
	public static Icon goHome() { return tryGetImage("go-home.png"); }
	@Key("pan-down_wide.png")
	public static Icon panDownWide() { return tryGetImage("pan-down_wide.png"); }
	@Key("io-white.png")
	public static Icon ioWhite() { return tryGetImage("io-white.png"); }
	@Key("safety-limit-mode-trigger-reduced.png")
	public static Icon safetyLimitModeTriggerReduced() { return tryGetImage("safety-limit-mode-trigger-reduced.png"); }
	@Key("slider.png")
	public static Icon slider() { return tryGetImage("slider.png"); }
	/**
	 * The method name keeps the digits from the file name. collapseIcon1212 follows the same
	 * pattern for its own file.
	 */
	@Key("expand-icon-12-12.png")
	public static Icon expandIcon1212() { return tryGetImage("expand-icon-12-12.png"); }
	@Key("program-callsubprogram.png")
	public static Icon programCallsubprogram() { return tryGetImage("program-callsubprogram.png"); }
	@Key("urcap-file.png")
	public static Icon urcapFile() { return tryGetImage("urcap-file.png"); }
	@Key("obstacleIcon.png")
	public static Icon obstacleIcon() { return tryGetImage("obstacleIcon.png"); }
	/**
	 * The "undefined" and "ok" variants of the geometry line icon are independent lookups.
	 * Supplying one of the two files does not supply the other.
	 */
	@Key("programnode-geom-line-undefined.png")
	public static Icon programnodeGeomLineUndefined() { return tryGetImage("programnode-geom-line-undefined.png"); }
	@Key("program-case.png")
	public static Icon programCase() { return tryGetImage("program-case.png"); }
	@Key("program-execution-indicator.png")
	public static Icon programExecutionIndicator() { return tryGetImage("program-execution-indicator.png"); }
	@Key("program-subprogram-undefined.png")
	public static Icon programSubprogramUndefined() { return tryGetImage("program-subprogram-undefined.png"); }
	@Key("urcap-setup-screen-ok.png")
	public static Icon urcapSetupScreenOk() { return tryGetImage("urcap-setup-screen-ok.png"); }
	/**
	 * This uses a different file from formFault, so replacing one image leaves the other
	 * unchanged.
	 */
	@Key("form_fault_32x32.png")
	public static Icon formFault32x32() { return tryGetImage("form_fault_32x32.png"); }
	@Key("branch-node-defined-closed.png")
	public static Icon branchNodeDefinedClosed() { return tryGetImage("branch-node-defined-closed.png"); }
	@Key("gtk-go-back-rtl.png")
	public static Icon gtkGoBackRtl() { return tryGetImage("gtk-go-back-rtl.png"); }
	@Key("listeners.png")
	public static Icon listeners() { return tryGetImage("listeners.png"); }
	@Key("form-developer-fault.png")
	public static Icon formDeveloperFault() { return tryGetImage("form-developer-fault.png"); }
	@Key("program-correction-header-menu.png")
	public static Icon programCorrectionHeaderMenu() { return tryGetImage("program-correction-header-menu.png"); }
	@Key("messages.png")
	public static Icon messages() { return tryGetImage("messages.png"); }
	@Key("programnode-gray.png")
	public static Icon programnodeGray() { return tryGetImage("programnode-gray.png"); }
	@Key("down.png")
	public static Icon down() { return tryGetImage("down.png"); }
	@Key("metal-question.png")
	public static Icon metalQuestion() { return tryGetImage("metal-question.png"); }
	@Key("program-pattern-undefined.png")
	public static Icon programPatternUndefined() { return tryGetImage("program-pattern-undefined.png"); }
	/**
	 * "pan-down.png" and "pan-down_wide.png" (panDownWide) are distinct files. Each accessor
	 * resolves only its own name.
	 */
	@Key("pan-down.png")
	public static Icon panDown() { return tryGetImage("pan-down.png"); }
	@Key("keyboard_icon.png")
	public static Icon keyboardIcon() { return tryGetImage("keyboard_icon.png"); }
	@Key("installation-file.png")
	public static Icon installationFile() { return tryGetImage("installation-file.png"); }
	@Key("robotIcon.png")
	public static Icon robotIcon() { return tryGetImage("robotIcon.png"); }
	@Key("wizard_icon.png")
	public static Icon wizardIcon() { return tryGetImage("wizard_icon.png"); }
	@Key("up.png")
	public static Icon up() { return tryGetImage("up.png"); }
	@Key("selectTile.png")
	public static Icon selectTile() { return tryGetImage("selectTile.png"); }
	/**
	 * Paired with defaultIconSelected. Each accessor resolves its own file with its own fallback
	 * chain.
	 */
	@Key("default_icon.png")
	public static Icon defaultIcon() { return tryGetImage("default_icon.png"); }
	@Key("program-pallet.png")
	public static Icon programPallet() { return tryGetImage("program-pallet.png"); }
	@Key("safetyMomentum.png")
	public static Icon safetyMomentum() { return tryGetImage("safetyMomentum.png"); }
	@Key("settings-black.png")
	public static Icon settingsBlack() { return tryGetImage("settings-black.png"); }
	@Key("enter.png")
	public static Icon enter() { return tryGetImage("enter.png"); }
	@Key("initGray.png")
	public static Icon initGray() { return tryGetImage("initGray.png"); }
	@Key("warning-bigger.png")
	public static Icon warningBigger() { return tryGetImage("warning-bigger.png"); }
	@Key("form-developer-info.png")
	public static Icon formDeveloperInfo() { return tryGetImage("form-developer-info.png"); }
	@Key("cpu.png")
	public static Icon cpu() { return tryGetImage("cpu.png"); }
	@Key("program-move.png")
	public static Icon programMove() { return tryGetImage("program-move.png"); }
	/**
	 * A plain file lookup like the rest. Its result is whatever ImageLoader returns, with no size
	 * handling in this class; blank1x24 loads a separate file.
	 */
	@Key("blank.png")
	public static Icon blank() { return tryGetImage("blank.png"); }
	@Key("form-information.png")
	public static Icon formInformation() { return tryGetImage("form-information.png"); }
	@Key("file-modify.png")
	public static Icon fileModify() { return tryGetImage("file-modify.png"); }
	@Key("refreshSmall.png")
	public static Icon refreshSmall() { return tryGetImage("refreshSmall.png"); }
	@Key("gnome-lockscreen.png")
	public static Icon gnomeLockscreen() { return tryGetImage("gnome-lockscreen.png"); }
	@Key("stop.png")
	public static Icon stop() { return tryGetImage("stop.png"); }
	@Key("program-loop.png")
	public static Icon programLoop() { return tryGetImage("program-loop.png"); }
	@Key("log-white.png")
	public static Icon logWhite() { return tryGetImage("log-white.png"); }
	/**
	 * The welcome icons are three separate accessors, welcomeIcon01, welcomeIcon02 and
	 * welcomeIcon03. No loop or index builds the names, so each file name is fixed in its own
	 * method.
	 */
	@Key("welcome_icon-01.png")
	public static Icon welcomeIcon01() { return tryGetImage("welcome_icon-01.png"); }
	@Key("program-case-undefined.png")
	public static Icon programCaseUndefined() { return tryGetImage("program-case-undefined.png"); }
	/**
	 * The file name is used exactly as spelled. The accessor name mirrors that spelling, so both
	 * must stay in step with the file on disk.
	 */
	@Key("roboticon_cieling.png")
	public static Icon roboticonCieling() { return tryGetImage("roboticon_cieling.png"); }
	@Key("program-wait-undefined.png")
	public static Icon programWaitUndefined() { return tryGetImage("program-wait-undefined.png"); }
	@Key("program-pallet-undefined.png")
	public static Icon programPalletUndefined() { return tryGetImage("program-pallet-undefined.png"); }
	@Key("gtk-go-back-ltr.png")
	public static Icon gtkGoBackLtr() { return tryGetImage("gtk-go-back-ltr.png"); }
	@Key("metal-info.png")
	public static Icon metalInfo() { return tryGetImage("metal-info.png"); }
	@Key("gtk-ok.png")
	public static Icon gtkOk() { return tryGetImage("gtk-ok.png"); }
	@Key("programnode-geom-point-ok.png")
	public static Icon programnodeGeomPointOk() { return tryGetImage("programnode-geom-point-ok.png"); }
	@Key("program-pattern.png")
	public static Icon programPattern() { return tryGetImage("program-pattern.png"); }
	@Key("gnome-fs-regular.png")
	public static Icon gnomeFsRegular() { return tryGetImage("gnome-fs-regular.png"); }
	/**
	 * This is the undefined variant. programAssignment loads the defined one through the same
	 * path, and a caller choosing between the two must call the right method itself.
	 */
	@Key("program-assignment-undefined.png")
	public static Icon programAssignmentUndefined() { return tryGetImage("program-assignment-undefined.png"); }
	@Key("gtk-new.png")
	public static Icon gtkNew() { return tryGetImage("gtk-new.png"); }
	@Key("form-developer-error.png")
	public static Icon formDeveloperError() { return tryGetImage("form-developer-error.png"); }
	@Key("safety-limit-mode-normal-and-reduced.png")
	public static Icon safetyLimitModeNormalAndReduced() { return tryGetImage("safety-limit-mode-normal-and-reduced.png"); }
	@Key("form-developer-warning.png")
	public static Icon formDeveloperWarning() { return tryGetImage("form-developer-warning.png"); }
	/**
	 * "redo.png" and "redo-icon.png" (redoIcon) are distinct files. The same holds for undo and
	 * undoIcon.
	 */
	@Key("redo.png")
	public static Icon redo() { return tryGetImage("redo.png"); }
	@Key("program-comment.png")
	public static Icon programComment() { return tryGetImage("program-comment.png"); }
	@Key("initWhite.png")
	public static Icon initWhite() { return tryGetImage("initWhite.png"); }
	@Key("settings-white.png")
	public static Icon settingsWhite() { return tryGetImage("settings-white.png"); }
	@Key("stock-zoom-out.png")
	public static Icon stockZoomOut() { return tryGetImage("stock-zoom-out.png"); }
	@Key("program-robot-undefined.png")
	public static Icon programRobotUndefined() { return tryGetImage("program-robot-undefined.png"); }
	@Key("default_icon_selected.png")
	public static Icon defaultIconSelected() { return tryGetImage("default_icon_selected.png"); }
	@Key("feature-copy.png")
	public static Icon featureCopy() { return tryGetImage("feature-copy.png"); }
	@Key("programnode-geom-tool.png")
	public static Icon programnodeGeomTool() { return tryGetImage("programnode-geom-tool.png"); }
	@Key("approve.png")
	public static Icon approve() { return tryGetImage("approve.png"); }
	@Key("move-white.png")
	public static Icon moveWhite() { return tryGetImage("move-white.png"); }
	@Key("form-warning.png")
	public static Icon formWarning() { return tryGetImage("form-warning.png"); }
	@Key("safety-boundary-hidden.png")
	public static Icon safetyBoundaryHidden() { return tryGetImage("safety-boundary-hidden.png"); }
	@Key("application-exit.png")
	public static Icon applicationExit() { return tryGetImage("application-exit.png"); }
	/**
	 * "folder.png" is a different file from "program-folder.png" and "folder-new.png". Each has
	 * its own accessor and preload entry.
	 */
	@Key("folder.png")
	public static Icon folder() { return tryGetImage("folder.png"); }
	@Key("folder-new.png")
	public static Icon folderNew() { return tryGetImage("folder-new.png"); }
	@Key("program-thread.png")
	public static Icon programThread() { return tryGetImage("program-thread.png"); }
	@Key("step.png")
	public static Icon step() { return tryGetImage("step.png"); }
	@Key("program-switch.png")
	public static Icon programSwitch() { return tryGetImage("program-switch.png"); }
	@Key("redo-icon.png")
	public static Icon redoIcon() { return tryGetImage("redo-icon.png"); }
	@Key("play.png")
	public static Icon play() { return tryGetImage("play.png"); }
	@Key("menu-collapse.png")
	public static Icon menuCollapse() { return tryGetImage("menu-collapse.png"); }
	@Key("deleteLine.png")
	public static Icon deleteLine() { return tryGetImage("deleteLine.png"); }
	@Key("rewind.png")
	public static Icon rewind() { return tryGetImage("rewind.png"); }
	/**
	 * Undefined variant of the switch icon. Like the other undefined variants, it is looked up
	 * fresh on every call rather than derived from the defined icon.
	 */
	@Key("program-switch-undefined.png")
	public static Icon programSwitchUndefined() { return tryGetImage("program-switch-undefined.png"); }
	@Key("program-event.png")
	public static Icon programEvent() { return tryGetImage("program-event.png"); }
	@Key("welcome_icon-02.png")
	public static Icon welcomeIcon02() { return tryGetImage("welcome_icon-02.png"); }
	@Key("metal-warning.png")
	public static Icon metalWarning() { return tryGetImage("metal-warning.png"); }
	@Key("metal-error.png")
	public static Icon metalError() { return tryGetImage("metal-error.png"); }
	@Key("program-move-undefined.png")
	public static Icon programMoveUndefined() { return tryGetImage("program-move-undefined.png"); }
	@Key("help-white.png")
	public static Icon helpWhite() { return tryGetImage("help-white.png"); }
	@Key("new-installation.png")
	public static Icon newInstallation() { return tryGetImage("new-installation.png"); }
	@Key("help-close.png")
	public static Icon helpClose() { return tryGetImage("help-close.png"); }
	@Key("userprofile-avatar.png")
	public static Icon userprofileAvatar() { return tryGetImage("userprofile-avatar.png"); }
	@Key("roboticon_wall.png")
	public static Icon roboticonWall() { return tryGetImage("roboticon_wall.png"); }
	@Key("program-folder.png")
	public static Icon programFolder() { return tryGetImage("program-folder.png"); }
	/**
	 * Mixed case plus an underscore suffix in the file name. initStateGreen loads the file without
	 * the suffix.
	 */
	@Key("initStateGreen_disabled.png")
	public static Icon initStateGreenDisabled() { return tryGetImage("initStateGreen_disabled.png"); }
	@Key("robotTransparentIcon.png")
	public static Icon robotTransparentIcon() { return tryGetImage("robotTransparentIcon.png"); }
	@Key("gtk-go-down.png")
	public static Icon gtkGoDown() { return tryGetImage("gtk-go-down.png"); }
	@Key("gtk-add.png")
	public static Icon gtkAdd() { return tryGetImage("gtk-add.png"); }
	@Key("about-white.png")
	public static Icon aboutWhite() { return tryGetImage("about-white.png"); }
	@Key("program-seek-undefined.png")
	public static Icon programSeekUndefined() { return tryGetImage("program-seek-undefined.png"); }
	@Key("program-white.png")
	public static Icon programWhite() { return tryGetImage("program-white.png"); }
	@Key("program-waypoint-undefined.png")
	public static Icon programWaypointUndefined() { return tryGetImage("program-waypoint-undefined.png"); }
	@Key("programnode-geom-pose-ok.png")
	public static Icon programnodeGeomPoseOk() { return tryGetImage("programnode-geom-pose-ok.png"); }
	@Key("program-set-undefined.png")
	public static Icon programSetUndefined() { return tryGetImage("program-set-undefined.png"); }
	@Key("program-seek.png")
	public static Icon programSeek() { return tryGetImage("program-seek.png"); }
	/**
	 * Paired with contractIconMedium. Both names are passed unchanged, underscore included, to the
	 * same lookup.
	 */
	@Key("expandIcon_medium.png")
	public static Icon expandIconMedium() { return tryGetImage("expandIcon_medium.png"); }
	@Key("pause.png")
	public static Icon pause() { return tryGetImage("pause.png"); }
	@Key("addLine.png")
	public static Icon addLine() { return tryGetImage("addLine.png"); }
	@Key("program-subprogram.png")
	public static Icon programSubprogram() { return tryGetImage("program-subprogram.png"); }
	@Key("programnode-geom-plane-undefined.png")
	public static Icon programnodeGeomPlaneUndefined() { return tryGetImage("programnode-geom-plane-undefined.png"); }
	/**
	 * The digits belong to the file name and are not interpreted here. No scaling is done in this
	 * class.
	 */
	@Key("lock12x12.png")
	public static Icon lock12x12() { return tryGetImage("lock12x12.png"); }
	@Key("safety-synchronized.png")
	public static Icon safetySynchronized() { return tryGetImage("safety-synchronized.png"); }
	@Key("power-white.png")
	public static Icon powerWhite() { return tryGetImage("power-white.png"); }
	@Key("programnode-geom-line-ok.png")
	public static Icon programnodeGeomLineOk() { return tryGetImage("programnode-geom-line-ok.png"); }
	@Key("installation-white.png")
	public static Icon installationWhite() { return tryGetImage("installation-white.png"); }
	@Key("program-popup.png")
	public static Icon programPopup() { return tryGetImage("program-popup.png"); }
	@Key("branch-node-defined-open.png")
	public static Icon branchNodeDefinedOpen() { return tryGetImage("branch-node-defined-open.png"); }
	@Key("help.png")
	public static Icon help() { return tryGetImage("help.png"); }
	@Key("logo-white.png")
	public static Icon logoWhite() { return tryGetImage("logo-white.png"); }
	@Key("cancel.png")
	public static Icon cancel() { return tryGetImage("cancel.png"); }
	@Key("memory.png")
	public static Icon memory() { return tryGetImage("memory.png"); }
	/**
	 * The method name starts with capitals, following the file name as it stands. Callers use it
	 * exactly as declared.
	 */
	@Key("UR_Logo_24x24.png")
	public static Icon URLogo24x24() { return tryGetImage("UR_Logo_24x24.png"); }
	@Key("program-goto-executing-node.png")
	public static Icon programGotoExecutingNode() { return tryGetImage("program-goto-executing-node.png"); }
	@Key("program-correction-white.png")
	public static Icon programCorrectionWhite() { return tryGetImage("program-correction-white.png"); }
	@Key("variables-file.png")
	public static Icon variablesFile() { return tryGetImage("variables-file.png"); }
	@Key("program-force.png")
	public static Icon programForce() { return tryGetImage("program-force.png"); }
	@Key("pathIcon.png")
	public static Icon pathIcon() { return tryGetImage("pathIcon.png"); }
	@Key("safetyAllParts.png")
	public static Icon safetyAllParts() { return tryGetImage("safetyAllParts.png"); }
	@Key("safety-limit-mode-disabled.png")
	public static Icon safetyLimitModeDisabled() { return tryGetImage("safety-limit-mode-disabled.png"); }
	@Key("gtk-save.png")
	public static Icon gtkSave() { return tryGetImage("gtk-save.png"); }
	@Key("gtk-open.png")
	public static Icon gtkOpen() { return tryGetImage("gtk-open.png"); }
	@Key("urcap-setup-screen-restart.png")
	public static Icon urcapSetupScreenRestart() { return tryGetImage("urcap-setup-screen-restart.png"); }
	@Key("gtk-delete.png")
	public static Icon gtkDelete() { return tryGetImage("gtk-delete.png"); }
	/**
	 * The full file name, size suffix included, goes to ImageLoader. emergencystop loads a
	 * separate file.
	 */
	@Key("emergency_stop_symbol_50x50.png")
	public static Icon emergencyStopSymbol50x50() { return tryGetImage("emergency_stop_symbol_50x50.png"); }
	@Key("program-waypoint.png")
	public static Icon programWaypoint() { return tryGetImage("program-waypoint.png"); }
	@Key("gtk-save-as.png")
	public static Icon gtkSaveAs() { return tryGetImage("gtk-save-as.png"); }
	@Key("restart24x24.png")
	public static Icon restart24x24() { return tryGetImage("restart24x24.png"); }
	@Key("initStateGreen.png")
	public static Icon initStateGreen() { return tryGetImage("initStateGreen.png"); }
	@Key("search.png")
	public static Icon search() { return tryGetImage("search.png"); }
	@Key("log-report-available.png")
	public static Icon logReportAvailable() { return tryGetImage("log-report-available.png"); }
	@Key("pan-left.png")
	public static Icon panLeft() { return tryGetImage("pan-left.png"); }
	@Key("rename.png")
	public static Icon rename() { return tryGetImage("rename.png"); }
	/**
	 * One of several safety-limit-mode icons. Each reaches its own file through the same lookup
	 * with no shared state besides isG5.
	 */
	@Key("safety-limit-mode-normal.png")
	public static Icon safetyLimitModeNormal() { return tryGetImage("safety-limit-mode-normal.png"); }
	@Key("gtk-apply.png")
	public static Icon gtkApply() { return tryGetImage("gtk-apply.png"); }
	@Key("usb.png")
	public static Icon usb() { return tryGetImage("usb.png"); }
	@Key("safetyElbow.png")
	public static Icon safetyElbow() { return tryGetImage("safetyElbow.png"); }
	@Key("pan-right.png")
	public static Icon panRight() { return tryGetImage("pan-right.png"); }
	@Key("pan-up.png")
	public static Icon panUp() { return tryGetImage("pan-up.png"); }
	@Key("gtk-remove.png")
	public static Icon gtkRemove() { return tryGetImage("gtk-remove.png"); }
	@Key("program-assignment.png")
	public static Icon programAssignment() { return tryGetImage("program-assignment.png"); }
	@Key("program-halt.png")
	public static Icon programHalt() { return tryGetImage("program-halt.png"); }
	@Key("program-loop-undefined.png")
	public static Icon programLoopUndefined() { return tryGetImage("program-loop-undefined.png"); }
	@Key("program-robot.png")
	public static Icon programRobot() { return tryGetImage("program-robot.png"); }
	/**
	 * Paired with operationalModeProgramming. Both are independent lookups, so the two states'
	 * icons are resolved separately on each call.
	 */
	@Key("operational-mode-running.png")
	public static Icon operationalModeRunning() { return tryGetImage("operational-mode-running.png"); }
	@Key("programnode-geom-plane-ok.png")
	public static Icon programnodeGeomPlaneOk() { return tryGetImage("programnode-geom-plane-ok.png"); }
	@Key("urcap-setup-screen-warning.png")
	public static Icon urcapSetupScreenWarning() { return tryGetImage("urcap-setup-screen-warning.png"); }
	@Key("program-correction-black.png")
	public static Icon programCorrectionBlack() { return tryGetImage("program-correction-black.png"); }
	@Key("undo-icon.png")
	public static Icon undoIcon() { return tryGetImage("undo-icon.png"); }
	@Key("urIcon.png")
	public static Icon urIcon() { return tryGetImage("urIcon.png"); }
	@Key("stock-zoom-fit.png")
	public static Icon stockZoomFit() { return tryGetImage("stock-zoom-fit.png"); }
	@Key("form-fault.png")
	public static Icon formFault() { return tryGetImage("form-fault.png"); }
	@Key("plus_icon.png")
	public static Icon plusIcon() { return tryGetImage("plus_icon.png"); }
	@Key("menu-expand.png")
	public static Icon menuExpand() { return tryGetImage("menu-expand.png"); }
	@Key("undo.png")
	public static Icon undo() { return tryGetImage("undo.png"); }
	@Key("suppress.png")
	public static Icon suppress() { return tryGetImage("suppress.png"); }
	/**
	 * The upper-case part of the name is passed unchanged. Only the casing the file actually has
	 * on its storage will match it, so the literal must not be normalized.
	 */
	@Key("safetyTCP.png")
	public static Icon safetyTCP() { return tryGetImage("safetyTCP.png"); }
	@Key("stock-zoom-in.png")
	public static Icon stockZoomIn() { return tryGetImage("stock-zoom-in.png"); }
	@Key("welcome_icon-03.png")
	public static Icon welcomeIcon03() { return tryGetImage("welcome_icon-03.png"); }
	@Key("programnode-geom-point-undefined.png")
	public static Icon programnodeGeomPointUndefined() { return tryGetImage("programnode-geom-point-undefined.png"); }
	@Key("help-black.png")
	public static Icon helpBlack() { return tryGetImage("help-black.png"); }
	@Key("script-file.png")
	public static Icon scriptFile() { return tryGetImage("script-file.png"); }
	@Key("program-if-else-undefined.png")
	public static Icon programIfElseUndefined() { return tryGetImage("program-if-else-undefined.png"); }
	@Key("form-developer-debug.png")
	public static Icon formDeveloperDebug() { return tryGetImage("form-developer-debug.png"); }
	@Key("safety-boundary-visible.png")
	public static Icon safetyBoundaryVisible() { return tryGetImage("safety-boundary-visible.png"); }
	@Key("emergencystop.png")
	public static Icon emergencystop() { return tryGetImage("emergencystop.png"); }
	@Key("cut.png")
	public static Icon cut() { return tryGetImage("cut.png"); }
	@Key("program-wait.png")
	public static Icon programWait() { return tryGetImage("program-wait.png"); }
	@Key("contractIcon_medium.png")
	public static Icon contractIconMedium() { return tryGetImage("contractIcon_medium.png"); }
	@Key("safety-not-synchronized.png")
	public static Icon safetyNotSynchronized() { return tryGetImage("safety-not-synchronized.png"); }
	/**
	 * A different file from blank; the size suffix is part of the name passed to ImageLoader.
	 */
	@Key("blank_1x24.png")
	public static Icon blank1x24() { return tryGetImage("blank_1x24.png"); }
	@Key("program-thread-undefined.png")
	public static Icon programThreadUndefined() { return tryGetImage("program-thread-undefined.png"); }
	@Key("pointIcon.png")
	public static Icon pointIcon() { return tryGetImage("pointIcon.png"); }
	@Key("gtk-cancel.png")
	public static Icon gtkCancel() { return tryGetImage("gtk-cancel.png"); }
	@Key("roboticon_ground.png")
	public static Icon roboticonGround() { return tryGetImage("roboticon_ground.png"); }
	@Key("gtk-go-up.png")
	public static Icon gtkGoUp() { return tryGetImage("gtk-go-up.png"); }
	@Key("program-force-undefined.png")
	public static Icon programForceUndefined() { return tryGetImage("program-force-undefined.png"); }
	@Key("urp-file.png")
	public static Icon urpFile() { return tryGetImage("urp-file.png"); }
	@Key("form-error.png")
	public static Icon formError() { return tryGetImage("form-error.png"); }
	@Key("program-callsubprogram-undefined.png")
	public static Icon programCallsubprogramUndefined() { return tryGetImage("program-callsubprogram-undefined.png"); }
	@Key("stock-printer-broken.png")
	public static Icon stockPrinterBroken() { return tryGetImage("stock-printer-broken.png"); }
	@Key("date-and-time.png")
	public static Icon dateAndTime() { return tryGetImage("date-and-time.png"); }
	/**
	 * Method and file both start with a capital letter, so callers write ImageResource.Paste().
	 * Lower-casing either string would make it point at a different name.
	 */
	@Key("Paste.png")
	public static Icon Paste() { return tryGetImage("Paste.png"); }
	@Key("program-comment-undefined.png")
	public static Icon programCommentUndefined() { return tryGetImage("program-comment-undefined.png"); }
	@Key("program-event-undefined.png")
	public static Icon programEventUndefined() { return tryGetImage("program-event-undefined.png"); }
	@Key("initStateYellow.png")
	public static Icon initStateYellow() { return tryGetImage("initStateYellow.png"); }
	@Key("program-popup-undefined.png")
	public static Icon programPopupUndefined() { return tryGetImage("program-popup-undefined.png"); }
	@Key("program-folder-undefined.png")
	public static Icon programFolderUndefined() { return tryGetImage("program-folder-undefined.png"); }
	@Key("program-halt-undefined.png")
	public static Icon programHaltUndefined() { return tryGetImage("program-halt-undefined.png"); }
	@Key("about-black.png")
	public static Icon aboutBlack() { return tryGetImage("about-black.png"); }
	@Key("operational-mode-programming.png")
	public static Icon operationalModeProgramming() { return tryGetImage("operational-mode-programming.png"); }
	@Key("navigation-item-unselected.png")
	public static Icon navigationItemUnselected() { return tryGetImage("navigation-item-unselected.png"); }
	/**
	 * One of the initState colour variants: green, green disabled, yellow and red. Each is a
	 * separate file and accessor.
	 */
	@Key("initStateRed.png")
	public static Icon initStateRed() { return tryGetImage("initStateRed.png"); }
	@Key("program-script.png")
	public static Icon programScript() { return tryGetImage("program-script.png"); }
	@Key("copy.png")
	public static Icon copy() { return tryGetImage("copy.png"); }
	@Key("programnode-geom-base.png")
	public static Icon programnodeGeomBase() { return tryGetImage("programnode-geom-base.png"); }
	/**
	 * Paired with hamburgerMenu. The two lookups are independent, so either icon can fail or fall
	 * back without affecting the other.
	 */
	@Key("hamburger-menu-close.png")
	public static Icon hamburgerMenuClose() { return tryGetImage("hamburger-menu-close.png"); }
	@Key("go-up.png")
	public static Icon goUp() { return tryGetImage("go-up.png"); }
	@Key("hamburger-menu.png")
	public static Icon hamburgerMenu() { return tryGetImage("hamburger-menu.png"); }
	@Key("collapse-icon-12-12.png")
	public static Icon collapseIcon1212() { return tryGetImage("collapse-icon-12-12.png"); }
	@Key("safety-limit-mode-reduced.png")
	public static Icon safetyLimitModeReduced() { return tryGetImage("safety-limit-mode-reduced.png"); }
	/**
	 * This is the last accessor. Adding an icon means adding an annotated method like this one and
	 * a tryGetImage line in the static block, so the new file is also checked at class
	 * initialization.
	 */
	@Key("program-script-undefined.png")
	public static Icon programScriptUndefined() { return tryGetImage("program-script-undefined.png"); }

	
	/**
	 * Allows you to get the asset location of an image that you loaded from ImageResource
	 * @param iconFromImageResource an icon obtained from this class
	 * @return the URL of the resource described by the icon
	 */
	public static URL asResource(final Icon iconFromImageResource) {
		// The cast is unchecked: an Icon that is not an ImageIcon throws ClassCastException, and a
		// null argument throws NullPointerException at getDescription. The description string is
		// resolved by Class.getResource. A leading slash means from the classpath root; otherwise
		// the name is resolved relative to this class's package. getResource returns null when
		// nothing matches. Neither isG5 nor Settings is consulted, so the URL depends only on what
		// the icon's description holds.
		return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
	}
}
