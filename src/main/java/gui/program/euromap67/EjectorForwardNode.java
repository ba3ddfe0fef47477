/*
 * Program node that writes the ejector-forward Euromap 67 script as eleven optional steps behind
 * stepsEnabled flags. Seven halt-with-popup checks confirm the signals allow the move. Then output
 * 9 is cleared, output 10 is set, a short pause follows, and a final loop waits for input 10. It
 * mirrors EjectorBackNode with the roles of 9 and 10 swapped.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.EjectorForwardCard;

import javax.inject.Inject;

public class EjectorForwardNode extends Euromap67Interface
{
    @Inject
    public EjectorForwardNode()
    {
        // Eleven steps, matching indices 0 to 10 read in generateScriptCode.
        super(11);
    }
    
    @Override
    protected void initializeSteps()
    {
        super.initializeSteps();
        // Index 2 is the AutomaticModeDisabled check on input 8; it is off unless the user enables
        // it.
        stepsEnabled[2] = false; //disable AutomaticModeDisabled by default
    }
    
    @Override
    public Class<? extends CommandPanel<EjectorForwardNode>> getCardClass()
    {
        return EjectorForwardCard.class;
    }

    @Override
    public String toString()
    {
        return "E67_EjectorForward";
    }
    
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter w)
    {
        backwardsCompatibilityCheck();
        w.writeProgramLabel(this);
        
        int step = 0;
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_output(1)==True", toString(), step, "MouldClosureEnabled");        
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_output(8)==True", toString(), step, "RobotDisabled");        
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(8)==False", toString(), step, "AutomaticModeDisabled");
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(2)==False", toString(), step, "MouldNotOpen");
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_output(10)==True", toString(), step, "EjectorIsAlreadySentForward");
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(10)==True", toString(), step, "EjectorIsAlreadyAtFront"); 
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(9)==False", toString(), step, "EjectorIsNotBack");
        // Output 9 is cleared before output 10 is set, so the node never drives both at once.
        if (stepsEnabled[step++]) w.appendLine("set_euromap_output(9,False)");
        if (stepsEnabled[step++]) w.appendLine("set_euromap_output(10,True)");
        if (stepsEnabled[step++]) w.sleep(0.04);
        // Loops with sync until input 10 reads True after output 10 was set; with the flag off,
        // the script continues without waiting.
        if (stepsEnabled[step++]) { //Wait for ejection
            w.whileCondition("get_euromap_input(10)==False");
            w.sync();
            w.end();
        }        
        
        return w;
    }
}
