/*
 * Script generator bound to one InstallationNode. It brackets that node's preamble output with
 * begin and end marks reported to a ScriptGeneratorLookup, and it holds the node's current script
 * error. A static registry records the node of every generator when it is constructed.
 * clearRuntimeExceptionRegister walks that registry to clear errors on the listed nodes and to
 * drop the nodes of an installation that is being replaced.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.program.ScriptError;
import gui.program.ScriptGenerator;
import gui.program.ScriptGeneratorLookup;

import java.util.ArrayList;
import java.util.List;

public class InstallationScriptGenerator implements ScriptGenerator {

  private final InstallationNode installationNode;
  /**
   * Stays null until a non-null lookup is set; while it is null, begin and end marks are skipped.
   */
  private ScriptGeneratorLookup scriptGeneratorLookup = null;
  /**
   * Replaced by a node-built error through setScriptError, and reset in place by clearScriptError.
   */
  private ScriptError scriptError = new ScriptError();
  /**
   * Static and shared by all instances; it is only read or replaced inside the two synchronized
   * static methods.
   */
  private static List<RobotInstallationNodeRegistration> robotInstallationNodes = new ArrayList<RobotInstallationNodeRegistration>();

  InstallationScriptGenerator(InstallationNode installationNode) {
    this.installationNode = installationNode;
    registerRobotInstallationNode(installationNode);
  }

  public InstallationNode getInstallationNode() {
    return installationNode;
  }

  @Override public boolean hasScriptError() {
    return scriptError.hasError();
  }

  @Override public void clearScriptError() {
    scriptError.clear();
  }

  @Override public ScriptError getScriptError() {
    return scriptError;
  }

  @Override public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
    scriptError = installationNode.createScriptError(scriptPosition);
  }

  @Override public void scriptBegin(ScriptWriter writer) {
    scriptBegin(this, writer);
  }

  @Override public void scriptEnd(ScriptWriter writer) {
    scriptEnd(this, writer);
  }

  public void scriptBegin(ScriptGenerator generator, ScriptWriter writer) {
    if (scriptGeneratorLookup != null) {
      scriptGeneratorLookup.markBeginScript(generator, writer);
    }
  }

  public void scriptEnd(ScriptGenerator generator, ScriptWriter writer) {
    if (scriptGeneratorLookup != null) {
      scriptGeneratorLookup.markEndScript(generator, writer);
    }
  }

  public ScriptGeneratorLookup getScriptGeneratorLookup() {
    return scriptGeneratorLookup;
  }

  public void setScriptGeneratorLookup(ScriptGeneratorLookup scriptGeneratorLookup) {
    // A null argument is ignored, so an earlier lookup stays in effect.
    if (scriptGeneratorLookup != null) {
      this.scriptGeneratorLookup = scriptGeneratorLookup;
    }
  }

  public ScriptWriter generateScriptCodeWithRangeEncapsulation(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
    // The order matters: the lookup must be set before the begin mark, or the marks around the
    // preamble output are not reported.
    setScriptGeneratorLookup(scriptGeneratorLookup);
    scriptBegin(writer);
    installationNode.generatePreambleScript(writer);
    scriptEnd(writer);
    return writer;
  }

  public static synchronized void clearRuntimeExceptionRegister(RobotInstallation oldInstallation) {
    List<RobotInstallationNodeRegistration> updatedRobotInstallationNodes = new ArrayList<RobotInstallationNodeRegistration>();
    for (RobotInstallationNodeRegistration registration : robotInstallationNodes) {
      // With a null oldInstallation, nothing is skipped. Otherwise the installation itself, its
      // variables node and its Modbus node are dropped from the registry without having their
      // errors cleared.
      if (oldInstallation != null &&
          (registration.node == oldInstallation ||
           registration.node == oldInstallation.getInstallationVariables() ||
           registration.node == oldInstallation.getModbus())) {

        // skip this node and move on
        continue;
      }
      updatedRobotInstallationNodes.add(registration);
      // Every node that is kept also has its script error cleared.
      registration.node.clearErrors();
    }
    robotInstallationNodes = updatedRobotInstallationNodes;
  }

  private static synchronized void registerRobotInstallationNode(InstallationNode node) {
    RobotInstallationNodeRegistration registration = new RobotInstallationNodeRegistration(node);
    robotInstallationNodes.add(registration);
  }

  /**
   * Holder for one registered node.
   */
  static class RobotInstallationNodeRegistration {
    public InstallationNode node;
    RobotInstallationNodeRegistration(InstallationNode node) {
      this.node = node;
    }
  }
}
