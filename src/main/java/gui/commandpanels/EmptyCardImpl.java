package gui.commandpanels;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * Card for a node with nothing to set, such as the placeholder of an empty program: it tells the
 * user to insert program lines from the column on the far left.
 */
@SuppressWarnings("serial")
public class EmptyCardImpl extends EmptyCard {

    @Inject
    EmptyCardImpl() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getTextResource().emptyNodeTitle() + "</h1></html>");
        JLabel descriptionLabel = new JLabel("<html>" + LanguagePack.getTextResource().insertProgramLinesHere() + "<br>"
                + LanguagePack.getTextResource().programNodesFromFarLeftColumn() + "</html>");
        titleLabel.setAlignmentX(LEFT_ALIGNMENT);
        descriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
        add(titleLabel);
        add(Box.createVerticalStrut(18));
        add(descriptionLabel);
        add(Box.createVerticalGlue());
    }

    @Override
    protected void updateCard() {
        // nothing to show
    }
}
