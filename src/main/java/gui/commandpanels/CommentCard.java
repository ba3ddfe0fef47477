package gui.commandpanels;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.help.HelpLoader;

import gui.program.CommentNode;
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
 * Property card for a Comment node: edits the comment text shown in the program tree.
 */
public class CommentCard extends CommandPanel<CommentNode> {

    /**
     * Component name given to the comment field, so other code can find the field by name.
     */
    public final static String COMMENT_FIELD = "commentField." + CommentCard.class.getSimpleName();

    private final JTextField commentField = new JTextField();

    @Inject
    CommentCard() {
        super(CommentNode.class);
        initComponents();
        HelpLoader.assignHelpId(this, "gui:command_comment");

        // A write stores the text and then refreshes the card, so the field shows what the node
        // holds.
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
        commentField.setText(node.getCommentString());
    }

    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Comment() + "</h1></html>");
        JLabel promptLabel = new JLabel(LanguagePack.getTextResource().pleaseEnterComment());
        commentField.setName(COMMENT_FIELD);
        commentField.setHorizontalAlignment(SwingConstants.CENTER);
        commentField.setMaximumSize(new Dimension(Short.MAX_VALUE, 32));

        titleLabel.setAlignmentX(LEFT_ALIGNMENT);
        promptLabel.setAlignmentX(LEFT_ALIGNMENT);
        commentField.setAlignmentX(LEFT_ALIGNMENT);
        add(titleLabel);
        add(Box.createVerticalStrut(18));
        add(promptLabel);
        add(Box.createVerticalStrut(18));
        add(commentField);
        add(Box.createVerticalGlue());
    }
}
