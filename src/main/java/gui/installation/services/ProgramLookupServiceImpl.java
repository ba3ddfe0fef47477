/*
 * Reads and changes the program selection through the program root held by DashBoard, which is
 * fetched anew on each call. With no program loaded, getSelectedNode yields null and
 * setSelectedNode does nothing.
 */
package gui.installation.services;

import com.ur.lang.Defense;

import gui.polyscope.DashBoard;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

import javax.inject.Singleton;

@Singleton
public class ProgramLookupServiceImpl implements ProgramLookupService {

    @Override
    public ProgramRootNode getProgramRootNode() {
        return DashBoard.getProgram();
    }

    @Override
    public ProgramNode getSelectedNode() {
        if (getProgramRootNode() != null) {
            return getProgramRootNode().getCurrentNode();
        }
        return null;
    }

    @Override
    public void setSelectedNode(ProgramNode toSelect) {
        // A null node is rejected even when no program is loaded.
        Defense.notNull(toSelect, "Cannot set selected node to null");
        if (getProgramRootNode() != null) {
            getProgramRootNode().setSelected(toSelect);
        }    }
}
