/*
 * Extends ProgramInstallationHandler, passes the lookup service and dialog creator up, and keeps
 * the ProgramModeHolder to answer isInManualOperationalMode from the current program mode.
 */
package gui.program;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.ProgramModeHolder;
import gui.tools.DialogCreator;

import javax.inject.Inject;

/**
 * Program installation handler that is in manual operational mode while the program is editable.
 */
public class G3ProgramInstallationHandler extends ProgramInstallationHandler {
    private ProgramModeHolder programModeService;
    @Inject
    public G3ProgramInstallationHandler(RobotInstallationLookupService installationLookupService, ProgramModeHolder programModeService, DialogCreator dialogCreator) {
        super(installationLookupService, dialogCreator);
        this.programModeService = programModeService;
    }

    @Override
    public boolean isInManualOperationalMode() { 
        // Compares getMode()'s result with Editable on every call, so the answer follows mode
        // changes without caching.
        return programModeService.getMode().equals(ProgramModeHolder.ProgramMode.Editable);
    }
    
}
