/*
 * Resolves name clashes between program variables and installation variables, either after a new
 * installation is set or, through a static entry point, after a program is loaded. Both paths end
 * in the injected name-clash resolver service. The static path reaches that service through the
 * instance stored at construction.
 */
package com.ur.view.domain.installation.impl;

import com.ur.view.domain.installation.PostSetInstallation;

import gui.installation.RobotInstallation;
import gui.installation.VariableNameConflictAction;
import gui.installation.naming.NameClashResolverService;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResolveNameOnInstallationOrProgramLoad implements PostSetInstallation {
    /**
     * Set by the constructor and read by postLoadProgram. An instance must therefore be built by
     * injection before that static method is called, or a NullPointerException follows.
     */
    private static ResolveNameOnInstallationOrProgramLoad instance;

    private NameClashResolverService nameClashResolverService;

    @Inject
    public ResolveNameOnInstallationOrProgramLoad(
        NameClashResolverService nameClashResolverService
    ) {
        this.nameClashResolverService = nameClashResolverService;
        instance = this;
    }

    /**
     * For example, passing true asks the user to settle conflicts, while passing false keeps the
     * installation's variables.
     */
    public static void postLoadProgram(ProgramRootNode program, boolean withUserVariableNameClashResolution) {
        VariableNameConflictAction variableNameConflictAction = withUserVariableNameClashResolution
                ? VariableNameConflictAction.REQUEST_USER_INPUT
                : VariableNameConflictAction.USE_INSTALLATION_VARIABLES;
        instance.resolveNameClashingAndReferencesOfInstallationVariables(program, variableNameConflictAction);
    }

    @Override
    public void postLoad(RobotInstallation newInstallation) {
        // Always asks the user, and works on the program currently held by the dashboard.
        resolveNameClashingAndReferencesOfInstallationVariables(DashBoard.getProgram(), VariableNameConflictAction.REQUEST_USER_INPUT);
    }

    /**
     * In function {@link #resolveNameClashingAndReferencesOfInstallationVariables}, the name of the program variables is updated if there is conflict with installation variables.
     * Any references to such program variables also needs to be updated.
     */
    public void resolveNameClashingAndReferencesOfInstallationVariables(ProgramRootNode program, VariableNameConflictAction
            variableNameConflictAction) {
        nameClashResolverService.resolveNameClash(program, variableNameConflictAction);
    }
}
