/*
 * Shows the editing panel for an event node: a heading, a localized explanation and one expression
 * field. The field is the injected ExpressionEditorJTextField itself, so the panel and the editor
 * share one component. Each refresh through updateCard points the editor at the node the
 * CommandPanel base currently holds and redraws its text. When the field fires an action event,
 * the node is told that its text has changed. GroupLayout places the three widgets in one column,
 * with the field at a fixed height.
 */
package gui.commandpanels;

import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.EventNode;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class EventCard extends CommandPanel<EventNode> {

    /**
     * Injected editor that doubles as conditionTextField; there is no separate text field behind
     * it.
     */
    private final ExpressionEditorJTextField expressionEditor;

    @Inject
    EventCard(ExpressionEditorJTextField expEditor) {
        super(EventNode.class);
        expressionEditor = expEditor;

        // The editor must be assigned before this call, because initComponents copies
        // expressionEditor into conditionTextField and lays it out; with the order swapped, the
        // layout would receive null.
        initComponents();
        assignHelpIds();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_event");
    }

    @Override
    protected void updateCard() {
        // The editor is bound to the node first, so that updateInputTextField on the next line
        // fills the field from this node and not from whatever node it showed before.
        expressionEditor.setNodeWithExpression(node);
        expressionEditor.updateInputTextField();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        // This is an alias, not a new component, so listeners and sizing applied to
        // conditionTextField also apply to expressionEditor.
        conditionTextField = expressionEditor;
        jLabel2 = new JLabel();

        jLabel1.setText("<html><h1>" + LanguagePack.getCommandName("Event") + "</h1></html>");

        conditionTextField.setHorizontalAlignment(SwingConstants.CENTER);
        conditionTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // node is read when the event fires, so it reaches whichever node the card is
                // showing at that moment, not the node present when the listener was added.
                node.textHasChanged();
            }
        });

        jLabel2.setText(LanguagePack.getText("COMMAND_EVENT"));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The heading may stretch to any width, followed by a fixed 445-pixel gap, and the
        // explanation label keeps a fixed width of 547; only the field and the heading resize with
        // the panel.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(conditionTextField)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(445, 445, 445)
                                        )
                                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE)
                                )
                                .addContainerGap()
                        )
        );
        // The field is fixed at 28 pixels tall, and the closing gap prefers 506 but can grow
        // without limit, so extra height collects below the widgets instead of stretching them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(conditionTextField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(506, Short.MAX_VALUE)
                        )
        );
    }

    /**
     * Holds the same object as expressionEditor once initComponents has run.
     */
    private JTextField conditionTextField;
    private JLabel jLabel1;
    private JLabel jLabel2;

}
