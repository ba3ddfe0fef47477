/*
 * Builds the robot script for one Euromap 67 wait step by appending up to fourteen optional
 * actions, each switched on or off by its own stepsEnabled entry. Enabled actions always come out
 * in the fixed index order; disabled ones are skipped without moving the others. The actions are
 * popup halt tests, Euromap output writes, an input polling loop and a short sleep.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.WaitForItemCard;

import javax.inject.Inject;

public class WaitForItemNode
  extends Euromap67Interface
{

  @Inject
  public WaitForItemNode()
  {
    // The 14 passed up equals the number of step flags read in generateScriptCode, indexes 0
    // through 13.
    super(14);
  }

  @Override
  public Class<? extends CommandPanel<WaitForItemNode>> getCardClass()
  {
    return WaitForItemCard.class;
  }

  @Override
  public String toString()
  {
    return "E67_WaitForItem";
  }

  @Override
  public ScriptWriter generateScriptCode(ScriptWriter writer)
  {
    backwardsCompatibilityCheck();
    writer.writeProgramLabel(this);
    if (stepsEnabled[0])
    {
      // The fourth argument is the one-based step number, which is the index plus one, so
      // stepsEnabled[0] reports step 1 and stepsEnabled[9] reports step 10.
      generateHaltTestWithPopup(writer, "get_euromap_output(15) == False", this.toString(), 1, "MouldAreaNotFree");
    }
    if (stepsEnabled[1])
    {
      generateHaltTestWithPopup(writer, "get_euromap_output(1) == False", this.toString(), 2, "MouldClosureNotEnabled");
    }
    if (stepsEnabled[2])
    {
      generateHaltTestWithPopup(writer, "get_euromap_output(8) == True", this.toString(), 3, "RobotDisabled");
    }
    if (stepsEnabled[3])
    {
      generateHaltTestWithPopup(writer, "get_euromap_input(8) == False", this.toString(), 4, "AutomaticModeDisabled");
    }
    if (stepsEnabled[4])
    {
      writer.appendLine("set_euromap_output(1,True)");
    }
    if (stepsEnabled[5])
    {
      writer.appendLine("set_euromap_output(2,True)");
    }
    if (stepsEnabled[6])
    {
      writer.appendLine("set_euromap_output(9,False)");
    }
    if (stepsEnabled[7])
    {
      writer.appendLine("set_euromap_output(10,False)");
    }
    if (stepsEnabled[8])
    {
      // Emits a loop that keeps syncing while Euromap input 2 reads False; end() closes that block
      // so the steps after it are not written inside the loop.
      writer.whileCondition("get_euromap_input(2) == False");
      writer.sync();
      writer.end();
    }
    if (stepsEnabled[9])
    {
      generateHaltTestWithPopup(writer, "get_euromap_input(8) == False", this.toString(), 10, "Automatics disconnected");
    }
    if (stepsEnabled[10])
    {
      writer.appendLine("set_euromap_output(15,False)");
    }
    if (stepsEnabled[11])
    {
      writer.appendLine("set_euromap_output(1,False)");
    }
    if (stepsEnabled[12])
    {
      writer.appendLine("set_euromap_output(2,False)");
    }
    if (stepsEnabled[13])
    {
      writer.sleep(0.040);
    }
    return writer;
  }
}
