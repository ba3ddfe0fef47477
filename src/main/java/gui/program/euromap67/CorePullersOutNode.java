/*
 * Program node that writes the core-pullers-out Euromap 67 script as five optional steps behind
 * stepsEnabled flags. It runs the same two halt checks as the in node, then drives the selected
 * output pair in the reverse order from that node, and ends with a short pause.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.CorePullersOutCard;

import javax.inject.Inject;

public class CorePullersOutNode extends CorePullersNode {

    @Inject
    public CorePullersOutNode() {
        // Five steps, one per stepsEnabled index from 0 to 4 that generateScriptCode reads.
        super(5);
    }

    @Override
    protected void initializeSteps() {
        super.initializeSteps();
        // Index 1 is the AutomaticModeDisabled check on input 8, turned off after the defaults are
        // set.
        stepsEnabled[1] = false; //AutomaticModeDisabled
    }

    @Override
    public Class<? extends CommandPanel<CorePullersOutNode>> getCardClass() {
        return CorePullersOutCard.class;
    }

    @Override
    public String toString() {
        return "E67_CorePullersOut";
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter w) {
        backwardsCompatibilityCheck();
        w.writeProgramLabel(this);

        int step = 0;
        // The step passed is the flag index plus one, because of the post-increment; for example,
        // the second check reports step 2.
        if (stepsEnabled[step++])
            generateHaltTestWithPopup(w, "get_euromap_output(8)==True", toString(), step, "RobotDisabled");

        if (stepsEnabled[step++])
            generateHaltTestWithPopup(w, "get_euromap_input(8)==False", toString(), step, "AutomaticModeDisabled");

        // With number 1, output 11 is cleared and then 12 is set. With any other number, 13 is
        // cleared and then 14 is set, the opposite of the in node.
        if (stepsEnabled[step++])
            w.appendLine("set_euromap_output(" + (getCorePullersNumber() == 1 ? 11 : 13) + ",False)");

        if (stepsEnabled[step++])
            w.appendLine("set_euromap_output(" + (getCorePullersNumber() == 1 ? 12 : 14) + ",True)");

        if (stepsEnabled[step++])
            w.sleep(0.04);

        return w;
    }
}
