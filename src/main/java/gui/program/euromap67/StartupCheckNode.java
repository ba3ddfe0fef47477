package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.StartupCheckCard;

import javax.inject.Inject;

/**
 * Program node class for the StartupCheckCard
 *
 */
public class StartupCheckNode extends Euromap67Interface {

    @Inject
    public StartupCheckNode() {
        // Eighteen steps with indices 0 to 17. Popup step numbers are index + 1, so index 13
        // appears as step 14.
        super(18);
    }

    @Override
    public Class<? extends CommandPanel<StartupCheckNode>> getCardClass() {
        return StartupCheckCard.class;
    }

    @Override
    public String toString() {
        return "E67_StartupCheck";
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter sw) {
        backwardsCompatibilityCheck();
        sw.writeProgramLabel(this);
        // Steps are emitted in fixed index order. The enable outputs are set before the operator
        // popup, and the wait and ejector checks follow after it.
        if (stepsEnabled[0]){
            //Enable operation of robot
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE +",True)");
        }
        if (stepsEnabled[1]){
            //Activate moulding area free signal
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_MOULD_AREA_FREE +",True)");
        }
        if (stepsEnabled[2]){
            //Activate mould closure
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE +",True)");
        }
        if (stepsEnabled[3]){
            //Activate full mould opening
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING +",True)");
        }
        if (stepsEnabled[4]){
            //Request ejector back
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK +",True)");
        }
        if (stepsEnabled[5]){
            //Request ejector forward
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD +",True)");
        }
        if (stepsEnabled[6]){
            //Request core pullers 1 to move in position 1
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1 +",True)");
        }
        if (stepsEnabled[7]){
            //Request core pullers 1 to move in position 2
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2 +",True)");
        }
        if (stepsEnabled[8]){
            //Request core pullers 2 to move in position 1
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1 +",True)");
        }
        if (stepsEnabled[9]){
            //Request core pullers 2 to move in position 2
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2 +",True)");
        }
        if (stepsEnabled[10]){
            //Indication to operator to press CONTINUE
            sw.appendLine("popup(\"Press CONTINUE to activate robot operation\", \"EUROMAP67 Message\", False, False, True)");
        }
        if (stepsEnabled[11]){
            //Deactivate Enable operation of robot
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE +",False)");
        }
        if (stepsEnabled[12]){
            //Wait for mould to be closed
            sw.whileCondition("get_euromap_input("+EUROMAP67_INPUT_MOULD_CLOSED+")==False");
            sw.sync();
            sw.end();
        }
        if (stepsEnabled[13]){
            //Test if ejector is in front
            generateHaltTestWithPopup(sw, "get_euromap_input("+EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION+")==True", this.toString(), 14, "EjectorIsInFront");
        }
        if (stepsEnabled[14]){
            //Test if ejector is at back
            generateHaltTestWithPopup(sw, "get_euromap_input("+EUROMAP67_INPUT_EJECTOR_BACK_POSITION+")==False", this.toString(), 15, "EjectorIsNotAtBack");
        }
        if (stepsEnabled[15]){
            //Deactivate ejector back
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK +",False)");
        }
        if (stepsEnabled[16]){
            //Deactivate ejector forward
            sw.appendLine("set_euromap_output(" + EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD +",False)");
        }
        if (stepsEnabled[17]){
            //40 ms pause
            sw.sleep(0.04);
        }
        return sw;
    }
}
