/*
 * Static entry point for saving and loading the program shown on the dashboard. Save-as and load
 * requests do not touch files directly: they build a file container and ask the flip manager to
 * switch to a file-chooser card that receives it. A pending save is kept in saveFileContainer
 * until saveProgramIfFileSelected runs it and resets it to a no-op container. The flip manager,
 * the save service and the dialog strategy are static, so they must be set before any save or load
 * method is called.
 */
package com.ur.view.polyscope.persistence.program;

import com.ur.swing.FlipManager;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.polyscope.program.filechooser.AdvancedLoadProgramCardPanel;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.SaveProgramCardPanel;
import gui.polyscope.program.filechooser.SimpleLoadProgramCardPanel;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.program.ProgramRootNodeSave;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;

public class ProgramRootNodePersistence {

    /**
     * The base perform() returns true and does nothing, so running this placeholder reports
     * success.
     */
    private static final PerformingFileContainer NULL_INSTANCE = new PerformingFileContainer();
    private static FlipManager flipManager;
    /**
     * Can be replaced so the unsaved-changes question is answered without showing a dialog.
     */
    private static RequestToSaveProgram requestToSaveStrategy = new RequestToSaveProgram.Default();
    private static SaveProgramService saveProgramService;
    protected static PerformingFileContainer saveFileContainer = NULL_INSTANCE;

    public static void setSaveProgramService(SaveProgramService saveProgramService) {
        ProgramRootNodePersistence.saveProgramService = saveProgramService;
    }

    public static void setFlipManager(FlipManager flipManager) {
        ProgramRootNodePersistence.flipManager = flipManager;
    }

    public static void setRequestToSaveProgramStrategy(RequestToSaveProgram strategy) {
        requestToSaveStrategy = strategy;
    }

    public static boolean requestToSaveUnsavedProgramChanges(ProgramRootNodeSave programRootNodeSave) {
        final ProgramRootNode program = DashBoard.getProgram();
        return requestToSaveUnsavedProgramChanges(programRootNodeSave, program);
    }

    /**
     * Returns whether the caller may go on. With no program, or with no unsaved changes, it
     * returns true. NO also returns true, CANCEL returns false, and YES on a program that was
     * saved before writes it in place and returns true. YES on a program never saved returns
     * false, because saving then only opens the save-as card and nothing has been written yet.
     */
    public static boolean requestToSaveUnsavedProgramChanges(ProgramRootNodeSave programRootNodeSave,
            ProgramRootNode program) {
        boolean result = true;

        if ((program != null) && saveProgramService.hasChanges()) {
            DialogReturnValue reply = requestToSaveStrategy.saveProgramChanges(program.getName());

            if (reply == DialogReturnValue.YES) {
                if (!program.hasBeenSaved()) {
                    result = false;
                }
                saveProgram(programRootNodeSave, program);
            } else if (reply == DialogReturnValue.CANCEL) {
                result = false;
            }
        }

        return result;
    }

    public static void saveProgram(ProgramRootNodeSave programRootNodeSave) {
        final ProgramRootNode program = DashBoard.getProgram();
        saveProgram(programRootNodeSave, program);
    }

    /**
     * A program that was never saved has no file, so it goes through save-as. Otherwise it is
     * written in place.
     */
    public static void saveProgram(ProgramRootNodeSave programRootNodeSave, ProgramRootNode program) {
        if (program != null) {
            if (!program.hasBeenSaved()) {
                saveProgramAs(programRootNodeSave, program);
            } else {
                programRootNodeSave.save(program);
            }
        } else {
            Log.error("program is null");
        }
    }

    public static void saveProgramAs(ProgramRootNodeSave programRootNodeSave) {
        final ProgramRootNode program = DashBoard.getProgram();
        saveProgramAs(programRootNodeSave, program);
    }

    public static void saveProgramAs(ProgramRootNodeSave programRootNodeSave, ProgramRootNode program) {
        if (program != null) {
            // Replaces any pending container. When the program has a name, its current file is
            // preset so the chooser starts from it.
            saveFileContainer = new SaveFileContainer(programRootNodeSave, program);
            if (program.getName() != null) {
                saveFileContainer.setFile(program.getFile());
            }
            flipManager.stackCurrentCardAndSwitchTo(SaveProgramCardPanel.class, saveFileContainer);
        }
    }

    /**
     * The pending container runs once, and the field is always reset afterwards, so a second call
     * runs the no-op container and returns true.
     */
    public static boolean saveProgramIfFileSelected() {
        boolean result = saveFileContainer.perform();
        saveFileContainer = NULL_INSTANCE;
        return result;
    }

    /**
     * Presets the chooser with the current program's file, or null when there is no program. The
     * simple load path below differs only in the card it opens.
     */
    public static void performAdvancedLoadProgram() {
        LoadFileContainer container = new LoadFileContainer();
        final File file = DashBoard.getProgram() == null ? null : DashBoard.getProgram().getFile();
        container.setFile(file);
        flipManager.stackCurrentCardAndSwitchTo(AdvancedLoadProgramCardPanel.class, container);
    }

    public static void performLoadProgram() {
        LoadFileContainer container = new LoadFileContainer();
        final File file = DashBoard.getProgram() == null ? null : DashBoard.getProgram().getFile();
        container.setFile(file);
        flipManager.stackCurrentCardAndSwitchTo(SimpleLoadProgramCardPanel.class, container);
    }

    public static interface RequestToSaveProgram {

        public static class Default implements RequestToSaveProgram {
            @Override
            public DialogReturnValue saveProgramChanges(String programName) {
                return URDialogCreator.popupSaveProgramChangesDialog(programName);
            }
        }

        public DialogReturnValue saveProgramChanges(String programName);
    }

    /**
     * The base container always reports success. hasFileSelected only checks that a file is set.
     */
    public static class PerformingFileContainer extends FileContainer {
        public boolean perform() {
            return true;
        }

        protected boolean hasFileSelected() {
            if (getFile() != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false when no file is chosen or when loading gives null. The finally block clears
     * the file, so a later perform() on the same container finds no file and returns false.
     */
    private static class LoadFileContainer extends PerformingFileContainer {

        @Override
        public boolean perform() {
            try {
                if (hasFileSelected()) {
                    Log.debug("PolyscopePanel.loadProgram(): file = " + getFile());
                    ProgramRootNode p = ProgramRootNodeLoad.load(getFile());
                    if (p != null) {
                        return true;
                    } else {
                        Log.error("PolyscopePanel.loadProgram(): loaded program is null");
                    }
                } else {
                    return false;
                }
            } finally {
                setFile(null);
            }
            return false;
        }
    }

    /**
     * Holds the save strategy and the program from the moment save-as was requested, so the
     * program that is saved is the one that was current then.
     */
    private static class SaveFileContainer extends PerformingFileContainer {
        private final ProgramRootNodeSave programRootNodeSave;
        private final ProgramRootNode prn;

        public SaveFileContainer(ProgramRootNodeSave programRootNodeSave, ProgramRootNode n) {
            this.programRootNodeSave = programRootNodeSave;
            this.prn = n;
        }

        @Override
        public boolean perform() {
            try {
                if (hasFileSelected()) {
                    if (URFileUtils.isFilenameValid(getFile())) {
                        // The program takes the chosen file as its name before it is written, so
                        // later plain saves go to this file.
                        prn.setName(getFile());
                        programRootNodeSave.save(prn);
                        return true;
                    }
                    // The path in the log and in the dialog has the HOME/programs prefix removed.
                    // For example, with HOME=/root, the file /root/programs/a.urp is shown as
                    // /a.urp.
                    String path = getFile().getPath().replaceAll(System.getenv("HOME") + File.separator + "programs",
                            "");
                    Log.error("Could not save program file: \"" + path);
                    URDialogCreator
                            .showErrorDialog(LanguagePack.getErrorMessages().unableToSaveProgram(path));
                } else {
                    return false;
                }
            } finally {
                setFile(null);
            }
            return false;
        }
    }
}
