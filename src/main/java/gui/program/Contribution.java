/*
 * Defines what a node type must supply to be hosted by ContributableProgramNode: a link back to
 * its node and model, titles and bundle attributes, views, script generation that places the
 * children, variable references, and cloning. ContributableProgramNode calls
 * createNodeWithModelCloned and then cloneMetaInfo when copying itself, and calls setNode whenever
 * a node takes ownership.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ChildrenScriptWriter;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import java.util.Collection;

import javax.swing.JComponent;

public interface Contribution extends ProgramNodeType, Cloneable {

    public void setNode (ContributableProgramNode node);
    public void setId (String id);
    public void setProgramNodeModel(TypedProgramNodeModel model);
    public TypedProgramNodeModel getProgramNodeModel();
    public String getId();
    public Contribution clone();
    /**
     * Must return a new node whose contribution is a separate copy, because the caller relinks
     * that copy to the new node.
     */
    public ContributableProgramNode createNodeWithModelCloned();
    public String getTitle();
    public String getTreeTitle();
    public String getBundleAttribute(String attr);
    public JComponent getView();
    public JComponent getErrorView();
    public boolean openView();
    public void closeView();
    public boolean isUndefined();
    public boolean isThirdParty();
    public ScriptWriter generateScriptCode(ScriptWriter writer, ChildrenScriptWriter childrenWriter);
    public boolean isNonUserInsertable();
    public Collection<Variable> getReferencedVariables();
    public boolean doSubstituteReference(Object oldReference, Object newReference);
    public void cloneMetaInfo(Contribution contribution);
    public void showExceptionDialog(Exception e);
    
}
