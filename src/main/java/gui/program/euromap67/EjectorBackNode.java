/*
 * Program node that writes the ejector-back Euromap 67 script as eleven optional steps, each
 * behind a stepsEnabled flag. Seven checks halt with a popup when a Euromap signal shows the move
 * is not allowed. Two steps switch output 10 off and output 9 on, one pauses, and the last waits
 * until input 9 reads True. It mirrors EjectorForwardNode with outputs and inputs 9 and 10
 * swapped.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.euromap67.EjectorBackCard;

import javax.inject.Inject;

public class EjectorBackNode extends Euromap67Interface
{
    @Inject
    public EjectorBackNode()
    {
        // Eleven steps, one for each stepsEnabled index from 0 to 10 read in generateScriptCode.
        super(11);
    }
    
    @Override
    protected void initializeSteps()
    {
        super.initializeSteps();
        // Index 2 is the input(8)==False check with key AutomaticModeDisabled; after the
        // superclass defaults, it is switched off.
        stepsEnabled[2] = false; //disable AutomaticModeDisabled by default
    }
    
    @Override
    public Class<? extends CommandPanel<EjectorBackNode>> getCardClass()
    {
        return EjectorBackCard.class;
    }

    @Override
    public String toString()
    {
        return "E67_EjectorBack";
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
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_output(9)==True", toString(), step, "EjectorIsAlreadySentBackwards");        
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(9)==True", toString(), step, "EjectorIsAlreadyAtBack");                       
        if (stepsEnabled[step++]) generateHaltTestWithPopup(w, "get_euromap_input(10)==False", toString(), step, "EjectorIsNotAtFront");                 
        // Output 10 is cleared before output 9 is set, so both are never set together by this
        // node.
        if (stepsEnabled[step++]) w.appendLine("set_euromap_output(10,False)\n");
        if (stepsEnabled[step++]) w.appendLine("set_euromap_output(9,True)\n");
        // A 0.04 pause separates setting the output from the wait loop.
        if (stepsEnabled[step++]) w.sleep(0.04);        
        // Keeps the program inside a loop, calling sync each pass, until input 9 becomes True
        // after output 9 was raised; a disabled flag skips the wait.
        if (stepsEnabled[step++]) { // difference in code from forward ejector node
            w.whileCondition("get_euromap_input(9)==False");
            w.sync();
            w.end();
        }

        
        
        return w;
    }
}
