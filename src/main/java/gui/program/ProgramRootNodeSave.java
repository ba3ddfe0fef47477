/*
 * Saves a program to disk as up to three files next to each other: the compressed .urp program, an
 * indented .txt outline of the tree, and, for defined programs, a .script file of generated code.
 * The public save entry points first stamp the robot identification into the program's metadata
 * and may save the installation. They then run script writing and actualSave in a task that the
 * caller waits on. actualSave surrounds the writes with pre- and post-save program events, and
 * first shifts older .urp copies into numbered .old backups. Failures writing the .urp or .txt
 * show an error dialog; script-file failures are only logged.
 */
package gui.program;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.concurrent.Task;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.swing.taskprogress.TaskMonitor;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ProgramRootNodeSave {

    private EventManager eventManager;
    private TaskMonitor taskMonitor;
    private Builder builder;

    private RobotInstallationLookupService installationLookupService;

    @Inject
    public ProgramRootNodeSave(TaskMonitor taskMonitor, EventManager eventManager, Builder builder, RobotInstallationLookupService installationLookupService) {

        this.eventManager = eventManager;
        this.taskMonitor = taskMonitor;
        this.builder = builder;
        this.installationLookupService = installationLookupService;
    }

    /**
     * Shared by save and saveOnlyTheProgram; the flag decides whether the installation is first
     * written into the program's directory, synchronously on the calling thread.
     */
    private void save(final ProgramRootNode programRootNode, boolean saveInstallation) {
        programRootNode.getComponent(ProgramMetaDataComponent.class).setRobotIdentification(builder.get(RobotIdentification.class));

        // the installation is saved before and outside of the program save task
        if (saveInstallation)
            actualSaveInstallation(programRootNode.directory);
        // Script generation is skipped for undefined programs, but the .urp and .txt files are
        // written either way.
        Task saveTask = new ParallelTask(LanguagePack.getTextResource().inProgress()) {
            @Override
            public void run() {
                if (!programRootNode.isUndefined()) {
                    saveScriptFile(programRootNode);
                }
                actualSave(programRootNode);
            }
        };

        // Blocks until the save task has finished; actualSave fires POST_PROGRAM_SAVE itself, and
        // only when the save succeeded.
        taskMonitor.runAndWait(saveTask);
    }

    /**
     * Points the current installation at the given directory only when it differs, then saves it,
     * so the installation ends up beside the program.
     */
    public void actualSaveInstallation(String directory) {
        if (!directory.equals(installationLookupService.getInstallation().getDirectory()))
            installationLookupService.getInstallation().setDirectory(directory);
        installationLookupService.getInstallation().save();
    }

    public void save(ProgramRootNode programRootNode) {
        save(programRootNode, true);
    }

    public void saveOnlyTheProgram(ProgramRootNode programRootNode) {
        save(programRootNode, false);
    }

    /**
     * Writes only the compressed program form to the caller's stream; no backup rotation, text
     * outline or save events happen on this path.
     */
    public static void saveURPToStream(ProgramRootNode programRootNode, OutputStream os) throws IOException {
        URFileUtils.writeCompressedStream(os, programRootNode, getProgramPersistenceStrategy());
    }

    private void saveScriptFile(ProgramRootNode programRootNode) {
        ScriptWriter writer = new ScriptWriter();

        // The installation's file name is set on the root before code generation, so generation
        // sees the current installation's name.
        String environmentFileName = installationLookupService.getInstallation().getFileName();
        programRootNode.setInstallationFileName(environmentFileName);
        programRootNode.generateScriptCodeWithCurrentInstallation(writer);

        OutputStreamWriter outputWriter = null;
        // The script goes to <directory>/<name>.script as UTF-8; errors are logged and not thrown,
        // so the rest of the save still runs.
        try {
            // TODO: Use some file util
            File file = new File(
                                 programRootNode.directory + File.separator + programRootNode.getName() + ".script");
            OutputStream stream = new FileOutputStream(file);
            outputWriter = new OutputStreamWriter(stream, "UTF8");
            outputWriter.write(writer.generateScript());
            Log.info("Saving file \"" + file.getPath() + "\"");
        } catch (IOException ex) {
            Log.error("Cannot write file ", ex);
        } finally {
            // Closing happens in finally, so the file handle is released even when the write
            // throws.
            try {
                if (outputWriter != null) {
                    outputWriter.close();
                }
            } catch (IOException ex) {
                Log.error("Cannot close output stream: ", ex);
            }
        }

    }
    /**
     * Default target <directory>/<name>.urp, used when actualSave gets no explicit file.
     */
    private File getDefaultURPFile(ProgramRootNode programRootNode) {
        return new File(programRootNode.directory + File.separator + programRootNode.getName() + ".urp");
    }

    private File getDefaultTextFile(File urpFile) {
        String urpPath = urpFile.getPath();
        // Swaps only a trailing ".urp" for ".txt": the dot is matched literally and the end anchor
        // stops a ".urp" in a folder name from matching, so "/programs/a.urp/pick.urp" becomes
        // "/programs/a.urp/pick.txt".
        String txtPath = urpPath.replaceFirst(Pattern.quote(".urp") + "$", Matcher.quoteReplacement(".txt"));
        return new File(txtPath);
    }

    public boolean actualSave(ProgramRootNode programRootNode) {
        return actualSave(programRootNode, null);
    }

    /**
     * Returns true only after the .urp and .txt are both written; any exception is caught here,
     * logged and shown in a dialog, and false is returned.
     */
    public boolean actualSave(ProgramRootNode programRootNode, File urpFile) {
        try {
            if (urpFile == null) {
                urpFile = getDefaultURPFile(programRootNode);
            }
            // The pre-save event fires before anything is written and still fires when the save
            // later fails; the post-save event is only reached after both files are written.
            eventManager.fireEvent(ProgramEventListener.class,
                    ProgramEventType.notificationStrategy(ProgramEventType.PRE_PROGRAM_SAVE));

            performBackupAndSave(programRootNode, urpFile);
            // The program is tied to the file only after the .urp write succeeded.
            programRootNode.setProgramFile(urpFile);
            Log.info("Saved .urp file: \"" + urpFile.getAbsolutePath() + "\"");

            // Write the program tree as indented text
            StringBuffer docString = new StringBuffer();
            // Preorder lists each parent before its children; every node becomes one CRLF-ended
            // line indented by its tree level, and subprograms that have a file and stay
            // synchronized with disk are saved to their own files during this walk.
            Enumeration<?> e = programRootNode.preorderEnumeration();
            while (e.hasMoreElements()) {
                ProgramNode node = (ProgramNode) e.nextElement();
                docString.append(ProgramNode.indent(node.getLevel()) + " " + node.toString() + "\r\n");
                if (node instanceof SubProgramNode) {
                    SubProgramNode spn = (SubProgramNode) node;
                    if (spn.getFile() != null && spn.getKeepSynchronizedWithDisk()) {
                        spn.saveFile();
                    }
                }
            }

            OutputStreamWriter writer = null;
            try {
                File txtFile = getDefaultTextFile(urpFile);
                FileOutputStream os = new FileOutputStream(txtFile);
                writer = new OutputStreamWriter(os, "UTF8");
                writer.write(docString.toString());
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
            programRootNode.setHasBeenSaved(true);
            eventManager.fireEvent(ProgramEventListener.class,
                    ProgramEventType.notificationStrategy(ProgramEventType.POST_PROGRAM_SAVE));
            return true;
        } catch (Exception e) {
            // Falls back to the default path text when the failure happened before urpFile was
            // assigned.
            String path = urpFile != null ? urpFile.getPath()
                    : programRootNode.directory + File.separator + programRootNode.getName() + ".urp";
            Log.error("Could not save program file: \"" + path + "\"", e);
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveProgram(path));
            return false;
        }
    }

    /**
     * The persistence strategy is looked up on every call rather than cached.
     */
    private static ProgramPersistenceStrategy getProgramPersistenceStrategy() {
        return LookupServiceFacade.get(ProgramPersistenceStrategy.class);
    }

    private void performBackupAndSave(ProgramRootNode programRootNode, File urpFile) throws IOException {
        // Backups are rotated first, starting at depth 0 with the target file, then the target is
        // overwritten.
        backupFileNameRecursive(programRootNode, urpFile, 0);
        URFileUtils.writePossiblyCompressedFile(urpFile, programRootNode, getProgramPersistenceStrategy());
    }

    /**
     * Frees the name of the given file by shifting it to the next .oldN slot, recursing first so
     * higher slots are freed before lower ones move. Example with pick.urp, pick.old0 and
     * pick.old1 present: depth 0 checks old0, depth 1 checks old1, depth 2 finds old2 free and
     * returns true; then old1 is renamed to old2, old0 to old1, and pick.urp is copied to old0.
     */
    private boolean backupFileNameRecursive(ProgramRootNode programRootNode, File file, int recursiondepth) throws IOException {
        boolean success;
        // A missing file needs no backup, and suppressed backups skip rotation entirely; both
        // count as success.
        if (file.exists() && !Settings.getSuppressBackup()) {
            // Depth 10 is reached only when pick.old9 exists; it is deleted, which keeps at most
            // the ten backups old0 to old9.
            if (recursiondepth >= 10) {
                // just limit number of backups
                success = file.delete();
            } else {
                //recursion, we need to check if file is taken.
                File newName = new File(programRootNode.directory + File.separator + programRootNode.getName() + ".old" + recursiondepth);
                success = backupFileNameRecursive(programRootNode,newName, recursiondepth + 1);
                if (success) {
                    // At depth 0 the file is copied, not renamed, so the current .urp stays in
                    // place until it is overwritten; deeper levels rename to move each backup up
                    // one slot.
                    if (recursiondepth == 0) {
                        // copy, so the original file stays in place
                        FileUtils.copy(file, newName);
                        success = true;
                    } else {
                        success = file.renameTo(newName);
                    }
                }
            }
        } else {
            // no file, or backups are suppressed
            success = true;
        }
        return success;
    }



}
