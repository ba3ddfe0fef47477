/*
 * Declares factories for the new, load and save-as installation Swing actions, with a key string
 * for each. It also keeps one static FlipManager shared by all subclasses, which switchTo uses to
 * change cards.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.swing.FlipManager;

import gui.polyscope.program.filechooser.AbstractFileChooserCardPanel;
import gui.polyscope.program.filechooser.FileContainer;

import javax.swing.Action;

public abstract class InstallationFilePersistence {

    /**
     * Each key joins a prefix with this class's simple name, for example
     * "newInstallation.InstallationFilePersistence".
     */
    public static final String NEW_INSTALLATION = new StringBuilder("newInstallation.").append(InstallationFilePersistence.class.getSimpleName()).toString();
    public static final String LOAD_INSTALLATION = new StringBuilder("loadInstallation.").append(InstallationFilePersistence.class.getSimpleName()).toString();
    public static final String SAVE_INSTALLATION = new StringBuilder("saveInstallation.").append(InstallationFilePersistence.class.getSimpleName()).toString();

    private static FlipManager flipManager;

    public abstract Action createNewDefaultInstallation();
    public abstract Action createLoadInstallation();
    public abstract Action createSaveAsInstallation();

    /**
     * This must be called before switchTo, or switchTo fails on a null manager.
     */
    public static void setFlipManager(final FlipManager flipManager) {
        InstallationFilePersistence.flipManager = flipManager;
    }

    public static void switchTo(final Class<? extends AbstractFileChooserCardPanel> returnTo, final FileContainer fileContainerType) {
        flipManager.stackCurrentCardAndSwitchTo(returnTo, fileContainerType);
    }
    
    public static FlipManager getFlipManager() {
        return flipManager;
    }
}
