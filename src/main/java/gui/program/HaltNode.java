package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.HaltCard;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * class for halt node in program tree
 */
public class HaltNode extends ProgramNode {
  private static final long serialVersionUID = 58;

  /**
   * Create a halt node
   */
  @Inject
  HaltNode() {
    // The node type name and toString both come from the same language resource.
    nodeTypeName = LanguagePack.getCommandNamesResource().Halt();
  }

  /**
   * 
   * @return Whether node is undefined
   */
  @Override
  public boolean isUndefined() {
    // A halt has no parameters to fill in, so it is never undefined.
    return false;
  }

  /**
   * 
   * @return Description of node
   */
  @Override
  public String toString() {
    return LanguagePack.getCommandNamesResource().Halt();
  }

  /**
   * Get node's command panel 
   * 
   * @return halt card
   */
  @Override
  public Class<? extends CommandPanel<HaltNode>> getCardClass() {
    return HaltCard.class;
  }
  
  /**
   * Generate script code for halt node
   * 
   * @param writer Common utility methods for low-level script writing
   * @return script with halt node's script code
   */
  @Override
  public ScriptWriter generateScriptCode(ScriptWriter writer) {
    scriptBegin(writer);

    writer.writeProgramLabel(this);
    // The halt is written after the label and between scriptBegin and scriptEnd, keeping the same
    // frame as other nodes.
    writer.halt();

    scriptEnd(writer);

    return writer;
  }

  /**
   * Compute set of next execution nodes for halt card. The halt card has no next execution node. 
   * 
   * @return set of next execution nodes
   */
  @Override
  public Set<ProgramNode> computeNextExecutionNodes() {
    // Returns a new empty set on each call, so execution never continues past this node.
    return new HashSet<ProgramNode>();
  }
}
