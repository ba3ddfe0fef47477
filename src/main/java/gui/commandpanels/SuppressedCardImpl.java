/*
 * Shows which node is suppressed and lets the user edit the comment kept with it. The constructor
 * builds a vertical stack of labels and one text field. It then binds the field through a
 * TextHolder, so text the user picks goes to node.setCommentString and the card refreshes.
 * updateCard copies the node's text and comment back into the label and the field. Both paths read
 * the inherited node, so it must be set before the card is refreshed or edited.
 */
package gui.commandpanels;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.help.HelpLoader;

import gui.tools.LanguagePack;

import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Card for a suppressed node: says which node is suppressed and that it is skipped when the
 * program runs, and edits the comment kept with it.
 */
public class SuppressedCardImpl extends SuppressedCard {

    /**
     * Given to the comment field in initComponents; adding the class's simple name keeps it apart
     * from fields of the same kind on other cards.
     */
    public final static String COMMENT_FIELD = "commentField." + SuppressedCardImpl.class.getSimpleName();

    private final JLabel nodeLabel = new JLabel();
    private final JTextField commentField = new JTextField();

    @Inject
    SuppressedCardImpl() {
        initComponents();
        HelpLoader.assignHelpId(this, "gui:command_suppress");

        // Edits go through the node, and the updateCard call after the set shows what the node now
        // holds rather than the raw typed text.
        TextFieldUtils.bindTextPicker(commentField, new TextHolder() {
            @Override
            public String getText() {
                return node.getCommentString();
            }

            @Override
            public void setText(String text) {
                node.setCommentString(text);
                updateCard();
            }
        });
    }

    @Override
    protected void updateCard() {
        nodeLabel.setText(node.toString());
        commentField.setText(node.getCommentString());
    }

    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Suppress() + "</h1></html>");
        JLabel explanationLabel = new JLabel("<html>" + LanguagePack.getTextResource().suppressExplanation() + "</html>");
        JLabel promptLabel = new JLabel(LanguagePack.getTextResource().commentOnThisSuppressedNode());
        commentField.setName(COMMENT_FIELD);
        commentField.setHorizontalAlignment(SwingConstants.CENTER);
        // Short.MAX_VALUE as the width lets BoxLayout stretch the field across the card, while the
        // 32-pixel height cap leaves the spare height to the vertical glue added last.
        commentField.setMaximumSize(new Dimension(Short.MAX_VALUE, 32));

        titleLabel.setAlignmentX(LEFT_ALIGNMENT);
        nodeLabel.setAlignmentX(LEFT_ALIGNMENT);
        explanationLabel.setAlignmentX(LEFT_ALIGNMENT);
        promptLabel.setAlignmentX(LEFT_ALIGNMENT);
        commentField.setAlignmentX(LEFT_ALIGNMENT);
        add(titleLabel);
        add(nodeLabel);
        add(Box.createVerticalStrut(18));
        add(explanationLabel);
        add(Box.createVerticalStrut(18));
        add(promptLabel);
        add(Box.createVerticalStrut(8));
        add(commentField);
        add(Box.createVerticalGlue());
    }
}
