/*
 * Program node that writes the core-pullers-in Euromap 67 script as five optional steps, each
 * guarded by a stepsEnabled flag. Two steps halt with a popup when a signal condition holds, two
 * set outputs, and one pauses. The core-pullers number inherited from CorePullersNode decides
 * which output pair is used.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.CorePullersInCard;

import javax.inject.Inject;

public class CorePullersInNode extends CorePullersNode {

    @Inject
    public CorePullersInNode() {
        // Five steps, matching the five stepsEnabled indices (0 to 4) that generateScriptCode
        // reads.
        super(5);
    }

    @Override
    protected void initializeSteps() {
        super.initializeSteps();
        // Index 1 is the input(8)==False check with key AutomaticModeDisabled, which is off unless
        // the user enables it.
        stepsEnabled[1] = false; //AutomaticModeDisabled
    }

    @Override
    public Class<? extends CommandPanel<CorePullersInNode>> getCardClass() {
        return CorePullersInCard.class;
    }

    @Override
    public String toString() {
        return "E67_CorePullersIn";
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter w) {
        backwardsCompatibilityCheck();
        w.writeProgramLabel(this);

        int step = 0;
        // The post-increment means the step passed is the index plus one: this first check reports
        // step 1.
        if (stepsEnabled[step++])
            generateHaltTestWithPopup(w, "get_euromap_output(8)==True", toString(), step, "RobotDisabled");

        if (stepsEnabled[step++])
            generateHaltTestWithPopup(w, "get_euromap_input(8)==False", toString(), step, "AutomaticModeDisabled");

        // With number 1, output 12 is cleared and then 11 is set. With any other number, 14 is
        // cleared and then 13 is set.
        if (stepsEnabled[step++])
            w.appendLine("set_euromap_output(" + (getCorePullersNumber() == 1 ? 12 : 14) + ", False)");

        if (stepsEnabled[step++])
            w.appendLine("set_euromap_output(" + (getCorePullersNumber() == 1 ? 11 : 13) + ", True)");

        if (stepsEnabled[step++])
            w.sleep(0.04);

        return w;
    }
}
