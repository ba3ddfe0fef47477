/*
 * Builds ready-made file choosers for program, installation, script, calibration, configuration,
 * text and error-report files. Each factory method passes createFileChooser a minimal flag, a save
 * flag, a starting top directory and an ordered list of filters, and each call returns a new
 * URFileChooser. The controller holds no state, so instance() only gives a shared receiver for
 * these calls.
 */
package gui.polyscope.program.filechooser;

import com.ur.domain.Settings;
import com.ur.swing.CardPanel;

import java.io.File;

import javax.inject.Inject;

public final class FileChooserController {
    /**
     * Created on the first call to instance().
     */
    private static FileChooserController pInstance;

    @Inject
    private FileChooserController() {
    }

    public IFileChooser createUREnvironmentFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new RobotInstallationFileFilter());
    }

    public IFileChooser createUREnvironmentFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false,
                true,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new RobotInstallationFileFilter());
    }

    public IFileChooser createURFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false,
                Settings.getProgramDir(),
                new UrpBackupFileFilter(),
                new UrpProgramFileFilter());
    }

    /**
     * The only factory that asks for a minimal chooser; it combines the all-files, backup and
     * program filters.
     */
    public IFileChooser createSimpleURFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                true,
                false,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new UrpBackupFileFilter(),
                new UrpProgramFileFilter());
    }

    /**
     * Creates a file saver for program files.
     *
     * @param parent  Parent of the cardpanel which contains the filechooser
     * @return program file saver
     */
    public IFileChooser createURFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false,
                true,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new UrpProgramFileFilter());
    }

    /**
     * Text choosers start at the filesystem root and pass no filters, so fileFilters arrives as an
     * empty array.
     */
    public IFileChooser createTextFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false,
                new File("/"));
    }

    public IFileChooser createTextFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false,
                true,
                new File("/"));
    }

    public IFileChooser createURScriptFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new ScriptFileFilter());
    }

    public IFileChooser createURScriptFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false,
                true,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new ScriptFileFilter());
    }

    /**
     * Unlike the calibration saver, the loader offers only the calib filter, without an all-files
     * option.
     */
    public IFileChooser createCalibFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false,
                Settings.getProgramDir(),
                new CalibFileFilter());
    }

    public IFileChooser createCalibFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false,
                true,
                Settings.getProgramDir(),
                new AllFilesFilter(),
                new CalibFileFilter());
    }

    /**
     * Configuration files are browsed from the expert-mode directory instead of the program
     * directory.
     */
    public IFileChooser createConfigurationFileLoader(CardPanel parent) {
        return createFileChooser(parent,
                false,
                false ,
                Settings.getExpertModeDir(),
                new AllFilesFilter());
    }

    /**
     * Error reports can be saved only through the zip filter.
     */
    public IFileChooser createErrorReportFileSaver(CardPanel parent) {
        return createFileChooser(parent,
                false, true,
                Settings.getProgramDir(),
                new ZipFileFilter());
    }

    /**
     * Returns the single controller, creating it on the first call.
     */
    public static FileChooserController instance() {
        if (pInstance == null) {
            pInstance = new FileChooserController();
        }
        return pInstance;
    }

    /**
     * Static, so callers can build a custom chooser without the singleton. The filters are passed
     * on to URFileChooser as an array, in the order given.
     */
    public static IFileChooser createFileChooser(CardPanel parent,
                                                 boolean minimal,
                                                 boolean saveChooser,
                                                 File topLevelDir,
                                                 URFileFilter... fileFilters) {

        return new URFileChooser(parent, minimal, saveChooser, topLevelDir, fileFilters);
    }
}
