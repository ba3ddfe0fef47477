/*
 * Contract for a program contribution source. It exposes node factories keyed by string, each
 * giving a title and deprecation, third-party and insertability flags, and each creating nodes
 * with or without a typed model. It also marshals and unmarshals those contributable nodes.
 */
package com.ur.view.polyscope.module;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ContributableProgramNode;
import gui.program.ProgramNodeType;
import gui.program.TypedProgramNodeModel;

import java.util.Map;

public interface ProgramModule {

    interface ContributableProgramNodeFactory extends ProgramNodeType {
        public String getTitle();
        public boolean isDeprecated();
        public ContributableProgramNode createNode(TypedProgramNodeModel model);
        public ContributableProgramNode createNode();
        public boolean isThirdParty();
        public boolean isNonUserInsertable();
    }

    Map<String,ContributableProgramNodeFactory> getContributions();

    void marshal(ContributableProgramNode contributableProgramNode, PersistWriter writer);

    ContributableProgramNode unmarshal(PersistReader persistReader);
}
