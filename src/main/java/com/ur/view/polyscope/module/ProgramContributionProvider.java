/*
 * Contract for program-node contributions. A module is registered, its node factories are offered
 * to the program factory site, and contributable program nodes are written and read back through
 * it.
 */
package com.ur.view.polyscope.module;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.polyscope.program.ProgramFactorySite;
import gui.program.ContributableProgramNode;

public interface ProgramContributionProvider {

    void registerModule(ProgramModule module);

    ContributableProgramNode unmarshal(PersistReader persistReader);

    void marshal(ContributableProgramNode contributableProgramNode, PersistWriter persistWriter);

    void contributeToProgramFactory(ProgramFactorySite programFactorySite);
}
