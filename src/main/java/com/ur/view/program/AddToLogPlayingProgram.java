/*
 * When a program starts playing, posts a GUI log message naming the program and saying when it was
 * last saved; preparingPlay does nothing. The program path comes from getProgramPath, or from a
 * localized placeholder when the root node is null. The save text is either the date from
 * SaveProgramService, formatted as yyyy-MM-dd HH:mm:ss after a localized label, or a localized
 * unsaved text when no date is returned.
 */
package com.ur.view.program;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class AddToLogPlayingProgram implements PlayProgramListener {

    private SaveProgramService saveProgramService;

    /**
     * The constructor is private, so instances come only from the injector.
     */
    @Inject
     private AddToLogPlayingProgram(SaveProgramService saveProgramService) {
        this.saveProgramService = saveProgramService;
    }

    @Override
    public void preparingPlay(ProgramRootNode program) {
    }

    @Override
    public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {
        String programPath;
        if (program != null) {
            programPath = getProgramPath(program);
        } else {
            programPath = LanguagePack.getTextResource().placeholderUnnamed();
        }
        String lastSaved;
        Date date = saveProgramService.getLastSavedDate();
        if (date != null) {
            lastSaved = LanguagePack.getTextResource().lastSaved() + ": " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } else {
            lastSaved = LanguagePack.getTextResource().Unsaved();
        }
        RobotMessage.notifyAllSubscribers(RobotMessage.generateGuiMessage(LanguagePack.getTextResource()
            .startingProgramLogMessage(programPath, lastSaved)
        ));
    }

    // Path relative to the "programs" directory, or just the name if the directory is outside it
    private String getProgramPath(ProgramRootNode program) {
        String programPath;

        String path = program.getDirectory();
        int programLength = "programs".length();

        // Finds the first occurrence anywhere in the path, including inside a longer directory
        // name.
        int start = path.indexOf("programs");
        // The +1 skips the separator after "programs". For example, "/root/programs/demo" with
        // name "pick" gives "demo" then "demo/pick", while "/root/programs" (6+8+1 = 15 > 14)
        // falls back to just "pick".
        if (start >= 0 && start + programLength + 1 <= path.length()) {
            path = path.substring(start + programLength + 1);
            programPath = path + File.separatorChar + program.getName();
        } else {
            programPath = program.getName();

        }
        return programPath;
    }

}
