/*
 * Shows one fixed instruction label asking the user to open a program to correct. updateCard is
 * empty, so the card never reflects the MainProgram it is given.
 */
package gui.commandpanels;

import gui.program.MainProgram;

import javax.inject.Inject;
import javax.swing.JLabel;

public class ProgramCorrection extends CommandPanel<MainProgram> {

    /**
     * Built from the class's toString, so the name starts with "class " and the full package path.
     */
    public static final String PROGRAM_CORRECTION_INSTRUCTION = ProgramCorrection.class + "Instruction";
    
    @Inject 
    ProgramCorrection() {
        super(MainProgram.class);
        initComponents();        
    }
    
    private void initComponents() {
        JLabel jLabel = new JLabel(
            "Open the program you want to correct.");
        jLabel.setName(PROGRAM_CORRECTION_INSTRUCTION);
        add(jLabel);
    }
    
    @Override
    protected void updateCard() {
    }
}
