/*
 * Two callbacks around playing a program: preparingPlay receives the root node, and playing also
 * receives a ScriptWriter.
 */
package com.ur.view.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.program.ProgramRootNode;

public interface PlayProgramListener {

    void preparingPlay(ProgramRootNode rootNode);

    void playing(ProgramRootNode rootNode, ScriptWriter scriptWriter);


}
