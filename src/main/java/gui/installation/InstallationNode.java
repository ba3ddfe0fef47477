/*
 * Abstract base for installation parts that write preamble script. Each node creates its own
 * InstallationScriptGenerator during field initialisation. That generator holds the node's script
 * error, and clearErrors and hasError forward to it. Subclasses supply the type name shown in
 * errors and the preamble script itself.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.polyscope.setup.InstallationNodeInfo;
import gui.program.ScriptError;
import gui.tools.LanguagePack;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * See notes on ScriptGenerator, which is related.
 *
 */
public abstract class InstallationNode {

  /** this object ensures that RL script is generated for this object's preamble generator */
  private final InstallationScriptGenerator installationScriptGenerator = new InstallationScriptGenerator(this);

  public InstallationScriptGenerator getScriptGenerator() {
    return installationScriptGenerator;
  }

  public ScriptError createScriptError(ScriptWriter.ScriptPosition scriptPosition) {
    // The script position is not used; the error is built from the installation-node text and the
    // subclass's type name.
    return new ScriptError(LanguagePack.getTextResource().installationNode(), getTypeName());
  }

  public InstallationNodeInfo getFirstReference(Enumeration<?> elements) {
    // Copies the remaining elements into a list, which consumes the enumeration.
    return getFirstReference(Collections.list(elements));
  }

  public InstallationNodeInfo getFirstReference(List<?> elements) {
    Iterator<?> iterator = elements.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (element instanceof InstallationNodeInfo &&
          ((InstallationNodeInfo) element).getInstallationNode() == this) {
        return (InstallationNodeInfo) element;
      }
    }
    return null;
  }

  public void clearErrors() {
    getScriptGenerator().clearScriptError();
  }

  public boolean hasError() {
    return getScriptGenerator().hasScriptError();
  }

  public abstract String getTypeName();

  public abstract ScriptWriter generatePreambleScript(ScriptWriter writer);
}
