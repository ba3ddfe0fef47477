/*
 * A Swing panel that edits a LoopNode: three radio buttons pick forever, counting or
 * while-expression looping, alongside a count field, a label with the loop variable's name, an
 * expression editor and a checkbox for checking the condition continuously. updateCard rebuilds
 * every widget through initComponents and then copies the node's state into them, with the updated
 * flag false so the radio actions ignore those selections. Later edits go straight to the node:
 * the count field calls setCountAndType, the radio actions call setTypeAndCheckCondition and the
 * checkbox sets the separate-thread flag. Before the variable name is shown, initialSetVariable
 * makes sure the node has a loop variable, running through ProgramUndoRedoAspect.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.FormBuilder;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.units.ValueConverter;
import com.ur.util.swing.HTML;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.LoopNode;
import gui.program.validation.LoopNodeValidationStrategyProvider;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoopCard extends CommandPanel<LoopNode> {
    /**
     * Static join point describing the execution of initialSetVariable, built once in
     * ajc$preClinit and handed to the undo/redo aspect on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any instance calls initialSetVariable, because that call reads
        // ajc$tjp_0.
        ajc$preClinit();
    }

    private final EntityFactory entityFactory;
    private ViewContext view;

    private final ExpressionEditorJTextField expEdit;
    // false while updateCard() fills in the widgets, so the radio button actions don't write back to the node
    volatile private boolean updated = false;
    /**
     * expEdit is injected once and survives every rebuild in initComponents, so this flag stops
     * its action listener from being added again each time updateCard runs.
     */
    private boolean expEditListenerAdded = false;
    private JCheckBox checkConditionContinuouslyCheckBox;
    private javax.swing.JRadioButton selectExpression;
    private javax.swing.JRadioButton selectAlwaysLoop;
    private javax.swing.JRadioButton selectCounter;
    private com.ur.swing.number.NumberField loopCount;
    private javax.swing.JLabel loopVariableName;
    private LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider;

    /**
     * Creates new form LoopCard
     */
    @Inject
    LoopCard(
            ViewContext view,
            ExpressionEditorJTextField expressionEditor,
            EntityFactory entityFactory,
            LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider) {
        super(LoopNode.class);
        this.view = view;
        this.expEdit = expressionEditor;
        this.entityFactory = entityFactory;
        this.loopNodeValidationStrategyProvider = loopNodeValidationStrategyProvider;

        // An exception from the first build is printed and swallowed, so the card is still
        // constructed; updateCard builds the widgets again later.
        try {
            initComponents(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        assignHelpIds();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_loop");
    }

    @Override
    protected void updateCard() {

        // Removes all children and creates fresh widgets, so the radio buttons, count field and
        // checkbox fields point to new objects with new listeners from here on.
        this.removeAll();
        initComponents(view);

        updated = false;

        expEdit.setNodeWithExpression(node);
        expEdit.updateInputTextField();
        loopCount.setValue(node.getCount());

        expEdit.updateInputTextField();

        // Must come before the next line, since getVariable() can be null until initialSetVariable
        // creates a variable.
        initialSetVariable();
        loopVariableName.setText(node.getVariable().getName());

        // Only WHILE enables the continuous-check checkbox, matching what ExpressionLoop does when
        // the user picks it.
        switch (node.getType()) {
            case FOREVER:
                selectAlwaysLoop.setSelected(true);
                checkConditionContinuouslyCheckBox.setEnabled(false);
                break;
            case COUNTING:
                selectCounter.setSelected(true);
                checkConditionContinuouslyCheckBox.setEnabled(false);
                break;
            case WHILE:
                selectExpression.setSelected(true);
                checkConditionContinuouslyCheckBox.setEnabled(true);
                break;
        }

        // The item listener does not check updated, so if this changes the box it writes the
        // node's own value back through setCheckConditionInSeperateThread.
        checkConditionContinuouslyCheckBox.setSelected(node.isCheckConditionInSeperateThread());

        // From here on, radio button selections reach the node.
        updated = true;
    }

    @IgnoreProgramChanges
    void initialSetVariable() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new LoopCard$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void initComponents(ViewContext view) {
        TextResource text = view.getTextResource();
        CommandNamesResource command = view.getCommandNamesResource();
        WidgetFactory factory = view.createWidgetFactory();

        // A new group on each rebuild makes the three loop kinds mutually exclusive.
        javax.swing.ButtonGroup whileButtonGroup = new javax.swing.ButtonGroup();
        selectAlwaysLoop = factory.createRadioButton(new AlwaysLoop(text));
        selectCounter = factory.createRadioButton(new CountLoop(text));
        selectExpression = factory.createRadioButton(new ExpressionLoop(text));

        // On action the field's value is cast to Integer and given to setCountAndType; unlike the
        // radio actions this does not check updated.
        loopCount = factory.createNumberField(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.setCountAndType(((Integer) loopCount.getValue()));
            }
        });

        loopCount.setValueConverter(ValueConverter.INTEGER_CONVERTER);
        loopCount.setMode(Mode.PositiveWholeNumbers);
        loopCount.setErrorValidationStrategy(loopNodeValidationStrategyProvider.getLoopCountValidator());
        // The restriction text shows the allowed range, from 0 up to the provider's maximum.
        loopCount.setRestrictionsText(text.minimumAndMaximumValue(0L, loopNodeValidationStrategyProvider.getLoopCountMax(), ""));
        loopCount.setUnitWidth(150);

        loopVariableName = new JLabel();

        checkConditionContinuouslyCheckBox = factory.createCheckBox(text.checkExpressionContinuously());

        // Width of a radio button's icon, gap and margins, used to line up the controls below with
        // the radio button's text.
        int width = calculateIndentOfRadioButtton();

        // Rows: header, a description spanning three rows, then each radio button followed by its
        // indented controls; the count label shares a row with the variable label, and the count
        // field with the variable name.
        view.createFormBuilder()
                .headerLabel(command.Loop(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .end()
                .spacer()
                .end()
                .description(text.commandLoop(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_3_ROWS)
                .spacer()
                .end(3)
                .component(selectAlwaysLoop, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(selectCounter, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(indent(width, factory.createLabel(text.loopCount())), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(text.loopVariable())
                .end()
                .component(indent(width, loopCount), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(loopVariableName)
                .end()
                .component(selectExpression, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(indent(width, expEdit), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .spacer()
                .end()
                .component(indent(width, checkConditionContinuouslyCheckBox), FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .setOnPanel(this);

        whileButtonGroup.add(selectAlwaysLoop);
        whileButtonGroup.add(selectCounter);
        whileButtonGroup.add(selectExpression);

        // Keeps the current font style, adds bold and makes it one point larger.
        loopVariableName.setFont(loopVariableName.getFont().deriveFont(loopVariableName.getFont().getStyle() | java.awt.Font.BOLD, loopVariableName.getFont().getSize() + 1));
        // Placeholder until updateCard puts in the node's variable name.
        loopVariableName.setText("loop_0");
        loopVariableName.setPreferredSize(new java.awt.Dimension(120, 20));

        expEdit.setHorizontalAlignment(SwingConstants.CENTER);
        // setSelected on a radio button fires no action event, so selecting the expression button
        // here does not run ExpressionLoop or change the node's type.
        if (!expEditListenerAdded) {
            expEditListenerAdded = true;
            expEdit.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    node.textHasChanged();
                    selectExpression.setSelected(true);
                }
            });
        }

        // Added on every rebuild, but each time to a newly created checkbox.
        checkConditionContinuouslyCheckBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkConditionContinuouslyCheckBoxItemStateChanged(evt);
            }
        });
    }

    /**
     * Sums icon width, icon-text gap and left and right margins of a default radio button; for
     * instance 13 + 4 + 2 + 2 gives an indent of 21 pixels.
     */
    private int calculateIndentOfRadioButtton() {
        JRadioButton buttonDummy = new JRadioButton();
        int iconWidth = buttonDummy.getIcon().getIconWidth();
        iconWidth += buttonDummy.getIconTextGap();
        iconWidth += buttonDummy.getMargin().left;
        iconWidth += buttonDummy.getMargin().right;
        return iconWidth;
    }

    /**
     * A left-only empty border shifts the child right, and the one-column GridLayout stretches it
     * over the remaining width.
     */
    private JPanel indent(int indent, Component subcomponent) {
        JPanel p = new JPanel();
        p.setBorder(new EmptyBorder(0, indent, 0, 0));
        p.setLayout(new GridLayout(0, 1));
        p.add(subcomponent);
        return p;
    }

    /**
     * Checked gives true and unchecked gives false.
     */
    private void checkConditionContinuouslyCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        node.setCheckConditionInSeperateThread(evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Sets FOREVER only after updateCard has finished and only when its button is the selected
     * one.
     */
    private class AlwaysLoop extends AbstractActionDefinition {

        public AlwaysLoop(TextResource text) {
            putValue(Action.NAME, text.loopAlways());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (updated) {
                if (selectAlwaysLoop.isSelected()) {
                    node.setTypeAndCheckCondition(LoopNode.Type.FOREVER);
                }
            }
        }
    }

    /**
     * Sets COUNTING under the same conditions; the label is wrapped as HTML.
     */
    private class CountLoop extends AbstractActionDefinition {

        public CountLoop(TextResource text) {
            putValue(Action.NAME, HTML.html(text.loopForCount()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (updated) {
                if (selectCounter.isSelected()) {
                    node.setTypeAndCheckCondition(LoopNode.Type.COUNTING);
                }
            }
        }
    }

    /**
     * Besides setting WHILE, this toggles the continuous-check checkbox.
     */
    private class ExpressionLoop extends AbstractActionDefinition {

        public ExpressionLoop(TextResource text) {
            putValue(Action.NAME, HTML.html(text.loopWhileTrue()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // If updated is false or the button is not selected, the checkbox is disabled instead.
            if (updated && selectExpression.isSelected()) {
                checkConditionContinuouslyCheckBox.setEnabled(true);
                node.setTypeAndCheckCondition(LoopNode.Type.WHILE);
            } else {
                checkConditionContinuouslyCheckBox.setEnabled(false);
            }
        }
    }

    /**
     * Creates a loop variable from entityFactory only when the node has none, so an existing
     * variable and its name are kept across rebuilds.
     */
    static final void initialSetVariable_aroundBody0(LoopCard ajc$this, JoinPoint point) {
        if (ajc$this.node.getVariable() == null) {
            ajc$this.node.setVariable(ajc$this.entityFactory.createLoopVariable());
        }
    }

    /**
     * Records the signature of initialSetVariable (no parameters, void result) in the static join
     * point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LoopCard.java", LoopCard.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "initialSetVariable", "gui.commandpanels.LoopCard", "", "", "", "void"), 131);
    }

    /**
     * The cast to an unchecked type parameter lets a checked exception pass without a throws
     * clause; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
