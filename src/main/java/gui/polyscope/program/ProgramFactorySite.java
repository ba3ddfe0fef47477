package gui.polyscope.program;

import com.ur.view.polyscope.module.ProgramModule;

/**
 * Interface for a factory site that an extension may use to contribute
 * factories for creating nodes in the program tree.
 */
public interface ProgramFactorySite {
    /**
     * Registers a program node factory which can be used to create
     * a requested type of program node.
     *
     * @param nodeFactory program node factory
     */
    void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory nodeFactory);
}
