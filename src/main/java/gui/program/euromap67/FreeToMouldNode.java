/*
 * Seven-step node that first runs up to three checks, each halting the program with a popup when
 * it fails, then sets up to three Euromap 67 outputs true and may pause 40 ms. Step index 1 is off
 * by default.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.FreeToMoldCard;

import javax.inject.Inject;

public class FreeToMouldNode extends Euromap67Interface {

    @Inject
    public FreeToMouldNode() {
        // Seven steps, read below as stepsEnabled[0] through stepsEnabled[6].
        super(7);
    }

    @Override
    protected void initializeSteps() {
        super.initializeSteps();
        // Runs from the base constructor and again from backwardsCompatibilityCheck when the array
        // is null, so both paths leave step 1 off.
        stepsEnabled[1] = false;
    }

    @Override
    public Class<? extends CommandPanel<FreeToMouldNode>> getCardClass() {
        return FreeToMoldCard.class;
    }

    @Override
    public String toString() {
        return "E67_FreeToMould";
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter sw) {
        backwardsCompatibilityCheck();
        sw.writeProgramLabel(this);
        // Step numbers shown in popups are the index plus one, so index 2 is reported as step 3.
        if (stepsEnabled[0]){
            //check if robot operation is enabled
            generateHaltTestWithPopup(sw, "get_euromap_output("+EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE+")==True", this.toString(), 1, "RobotDisabled");
        }
        if (stepsEnabled[1]){
            //check if robot is in automatic mode
            generateHaltTestWithPopup(sw, "get_euromap_input("+EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT+")==False", this.toString(), 2, "AutomaticModeDisabled");
        }
        if (stepsEnabled[2]){
            //check if ejector is back
            generateHaltTestWithPopup(sw, "get_euromap_input("+EUROMAP67_INPUT_EJECTOR_BACK_POSITION+")==False", this.toString(), 3, "EjectorIsNotAtBack");
        }
        if (stepsEnabled[3]){
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_MOULD_AREA_FREE +",True)");
        }
        if (stepsEnabled[4]){
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE +",True)");
        }
        if (stepsEnabled[5]){
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING +",True)");
        }
        if (stepsEnabled[6]){
            //pause program execution 40ms
            sw.sleep(0.04);
        }
        return sw;
    }
}
