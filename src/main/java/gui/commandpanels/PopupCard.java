/*
 * Edits a PopupNode through a message field, three radio buttons for the popup type, a checkbox
 * for halting the program and a preview button. Each widget's listener writes its change straight
 * into the node. updateCard copies the node's message, type and halt flag back into the widgets.
 * The preview builds a localized title from the node's type and shows the stored message in a
 * dialog. Message text has double quotes turned into single quotes and is checked against a
 * 255-character limit.
 */
package gui.commandpanels;

import static com.ur.swing.dialog.MessageDialogType.ERROR;
import static com.ur.swing.dialog.MessageDialogType.MESSAGE;
import static com.ur.swing.dialog.MessageDialogType.WARNING;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.InputField;
import com.ur.swing.PostProcess;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.g3.URRadioButton;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.program.PopupNode;
import gui.program.ProgramReadonlyService;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PopupCard extends CommandPanel<PopupNode> {

    /**
     * Shared by MaximumTextLength for both the length check and the text of its error message.
     */
    private static final int MAX_MESSAGE_LENGTH = 255;
    /**
     * Component names that the constructor and initComponents pass to setName on the matching
     * widgets, so each widget can be found by name.
     */
    public static final String MESSAGE_TYPE = "messageType.gui.commandpanels.PoupCard";
    public static final String WARNING_TYPE = "warningType.gui.commandpanels.PoupCard";
    public static final String ERROR_TYPE = "errorType.gui.commandpanels.PoupCard";
    public static final String INPUT_FIELD = "inputField.gui.commandpanels.PopupCard";
    public static final String HALT_ON_POPUP = "haltOnPopup.gui.commandpanels.PopupCard";
    public static final String PREVIEW_BUTTON = "previewButton.gui.commandpanels.PopupCard";
    /**
     * Maps each MessageDialogType constant to its radio button, so updateCard can pick a button
     * from the node's type.
     */
    private final EnumButtonGroup selection;
    private URRadioButton errorButton;
    private JCheckBox haltCheckBox;
    private URRadioButton messageButton;
    private InputField popupMessageTextField;
    private JButton previewPopupButton;
    private URRadioButton warningButton;

    @Inject
    PopupCard(ViewContext viewContext, ProgramReadonlyService programReadonlyService) {
        super(PopupNode.class, programReadonlyService);
        // initComponents must run first, because it creates the radio buttons; filling the
        // selection group before that would register null buttons.
        initComponents(viewContext);
        selection = new EnumButtonGroup(MessageDialogType.class);
        selection.add(MESSAGE, messageButton);
        selection.add(WARNING, warningButton);
        selection.add(MessageDialogType.ERROR, errorButton);

        assignHelpIds();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_popup");
    }

    @Override
    protected void updateCard() {
        popupMessageTextField.setText(node.getMessage());
        // The button is selected only when the node's type has a registered button; otherwise the
        // radio buttons keep their previous state.
        if (selection.hasReference(node.getType())) {
            selection.select(node.getType());
        }
        haltCheckBox.setSelected(node.isHaltProgram());
    }

    private void initComponents(ViewContext viewContext) {
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        TextResource resource = viewContext.getTextResource();
        CommandNamesResource commandResource = viewContext.getCommandNamesResource();
        JLabel jLabel2 = new JLabel(HTML.html(HTML.h1(commandResource.Popup())));
        JLabel jLabel1 = new JLabel(resource.commandPopup());
        JLabel jLabel4 = new JLabel(resource.popupType());
        // Commits the field's text to the node only when the field fires an action event, so text
        // that is typed but not committed stays out of the node.
        popupMessageTextField = widgetFactory.createInputField(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getNode().setMessage(popupMessageTextField.getText());
            }
        });
        // Replaces every double quote with a single quote, for example He said "hi" becomes He
        // said 'hi'.
        popupMessageTextField.setPostProcessor(new PostProcess() {
            public String transform(String original) {
                return original.replaceAll("\"", "'");
            }
        });
        // Marks the field as in error once the text is longer than MAX_MESSAGE_LENGTH.
        popupMessageTextField.setErrorValidationStrategy(new ValidationStrategy[]{new MaximumTextLength()});
        popupMessageTextField.setHorizontalAlignment(JTextField.CENTER);
        // Only a preferred size; the horizontal layout below can stretch the field up to
        // Short.MAX_VALUE wide.
        popupMessageTextField.setPreferredSize(new Dimension(200, 28));
        popupMessageTextField.setName(INPUT_FIELD);
        haltCheckBox = new JCheckBox();
        messageButton = new URRadioButton();
        warningButton = new URRadioButton();
        errorButton = new URRadioButton();
        previewPopupButton = new JButton();

        haltCheckBox.setText(resource.haltProgramExecutionAtThisPopup());
        haltCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        haltCheckBox.setName(HALT_ON_POPUP);
        // An action event comes from a user click, not from setSelected, so updateCard setting the
        // box does not write back into the node.
        haltCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                node.setHaltProgram(haltCheckBox.isSelected());
            }
        });

        messageButton.setText(resource.Message());
        messageButton.setName(MESSAGE_TYPE);
        // The listener does not check whether the event is a select or a deselect, so a change of
        // selection calls node.setType for both buttons involved.
        messageButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                node.setType(MESSAGE);
            }
        });

        warningButton.setText(resource.Warning());
        warningButton.setName(WARNING_TYPE);
        warningButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                node.setType(WARNING);
            }
        });

        errorButton.setText(resource.Error());
        errorButton.setName(ERROR_TYPE);
        errorButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                node.setType(MessageDialogType.ERROR);
            }
        });

        previewPopupButton.setText(resource.previewPopup());
        previewPopupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previewPopupButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The type label and preview button share one row, separated by a gap that can grow. The
        // three radio buttons sit in a non-resizable parallel group, so they line up at the width
        // of the widest one.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 456, Short.MAX_VALUE)
                        .addComponent(previewPopupButton))
                    .addComponent(popupMessageTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
                    .addComponent(haltCheckBox)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(errorButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(warningButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(messageButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)))
                .addContainerGap()));
        // Stacks title, description, field, type row and the three radio buttons. A gap that can
        // grow from 155 pixels pushes the halt checkbox to the bottom of the card.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(popupMessageTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(previewPopupButton)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(messageButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(warningButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(errorButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
                .addComponent(haltCheckBox).addContainerGap()));
    }

    /**
     * Maps the node's type to a localized title. Any type outside the three cases throws
     * IllegalStateException. A null type makes the enum switch throw NullPointerException.
     */
    private void previewPopupButtonActionPerformed(ActionEvent evt) {
        String title;
        switch(node.getType())
        {
            case MESSAGE:
                title = LanguagePack.getTextResource().Message();
                break;
            case WARNING:
                title = LanguagePack.getTextResource().Warning();
                break;
            case ERROR:
                title = LanguagePack.getTextResource().Error();
                break;
            default:
                throw new IllegalStateException("Unknown message type: " + node.getType());
        }
        // Shows the node's stored message and type, not the field's text, so a preview reflects
        // only what has been committed.
        URDialogCreator.showTitledMessageDialog(title, node.getMessage(), node.getType());
    }

    /**
     * Accepts null or whitespace-only text of any length. Any other text passes when it has at
     * most 255 characters, so 255 passes and 256 fails.
     */
    private static class MaximumTextLength implements ValidationStrategy {

        @Override
        public boolean isValid(String uncheckedString) {
            if (StringUtils.isNullOrOnlyWhitespace(uncheckedString)) {
                return true;
            } else if (uncheckedString.length() <= MAX_MESSAGE_LENGTH) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public String getErrorMessage(String uncheckedString) {
            // The message depends only on the limit, not on the rejected text.
            return LanguagePack.getTextResource().maximumTextLength(MAX_MESSAGE_LENGTH);
        }
    }
}
