package gui.commandpanels;

import com.ur.view.help.HelpLoader;

import gui.program.HaltNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * Property card for a Halt node. A halt has nothing to set, so the card only says what the node
 * does.
 */
public class HaltCard extends CommandPanel<HaltNode> {

    @Inject
    HaltCard() {
        super(HaltNode.class);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Halt() + "</h1></html>");
        JLabel descriptionLabel = new JLabel("<html>" + LanguagePack.getTextResource().commandHalt() + "</html>");
        titleLabel.setAlignmentX(LEFT_ALIGNMENT);
        descriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
        add(titleLabel);
        add(Box.createVerticalStrut(18));
        add(descriptionLabel);
        add(Box.createVerticalGlue());
        HelpLoader.assignHelpId(this, "gui:command_halt");
    }

    @Override
    protected void updateCard() {
        // nothing to show
    }
}
