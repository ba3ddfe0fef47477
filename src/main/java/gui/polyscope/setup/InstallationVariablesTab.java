/*
 * Shows the robot installation's variables in a table as a card, and lets the user create, edit
 * and delete them. setState is a small state machine that decides which of the create, edit and
 * delete buttons are enabled and whether the create panel is visible; table selection and the
 * button handlers feed it. Creating validates the name and value as they are typed, adds the
 * variable to the installation and registers its name with the NamingService. Editing goes through
 * a text picker bound to the edit button, which writes the value back by clicking a hidden OK
 * button. The table is rebuilt from the installation later on the Swing queue. enter registers the
 * event listeners and exit unregisters them, so they only fire while the card is shown.
 */
package gui.polyscope.setup;

import com.ur.domain.services.NamingService;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.DocumentUpdateListener;
import com.ur.swing.GuiUtilities;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.help.HelpLoader;

import gui.installation.InstallationNode;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.program.InstallationVariable;
import gui.program.InstallationVariableValueChangedListener;
import gui.program.services.ProgramStateService;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.VariablesTable;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class InstallationVariablesTab extends CardPanel implements InstallationNodeInfo {
    
    /**
     * Component names given to the controls through setName in the constructor, so each control
     * can be found by a fixed name.
     */
    public static final String CREATE_VARIABLE_PANEL = "InstallationVariablesTab.createVariablePanel";
    public static final String CREATE_VARIABLE = "InstallationVariablesTab.createNew";
    public static final String EDIT_SELECTION_ID = "InstallationVariablesTab.editSelectedVariable";
    public static final String DELETE_SELECTION_ID = "InstallationVariablesTab.deleteSelectedVariable";
    public static final String EDIT_NAME_FIELD_ID = "InstallationVariablesTab.editNameField";
    public static final String EDIT_VALUE_FIELD_ID = "InstallationVariablesTab.editValueField";
    public static final String EDIT_OK_BUTTON_ID = "InstallationVariablesTab.editOKButton";
    public static final String CREATE_NAME_FIELD_ID = "InstallationVariablesTab.createNameField";
    public static final String CREATE_VALUE_FIELD_ID = "InstallationVariablesTab.createValueField";
    public static final String CREATE_OK_BUTTON_ID = "InstallationVariablesTab.createOKButton";

    /**
     * Modes of the tab as driven through setState. CLOSE_PANEL is only passed through: setState
     * turns it into EMPTY_SELECTION or ROW_SELECTED before returning.
     */
    private static enum state {

        EMPTY_SELECTION, ROW_SELECTED, CLOSE_PANEL, NEW, DELETE, UPDATE_ROW_IMMEDIATELY;
    }
    public static final String SHOW_INSTALLATION_VARIABLES_ACTION =
            "showInstallationVariablesAction." + InstallationVariablesTab.class.getSimpleName();
    /**
     * Name of the variable whose value is being edited. It is set when an edit starts and reset to
     * "" when a create, cancel or edit finishes, or when enter finds the variable gone.
     */
    private String editingVariableName;
    private final ProgramStateService programStateService;
    /**
     * Static, so the flag is shared by every instance of the tab. The next call to enter on any
     * instance consumes it.
     */
    private static boolean resetViewOnEnter = false;
    private state currentState = state.EMPTY_SELECTION;
    /**
     * Kept in a field so the same listener object is registered in enter and removed again by
     * class in exit. It rewrites only the table row that has the changed variable's name.
     */
    private final InstallationVariableValueChangedListener installationVariablesChanged;
    /**
     * Holds the table's model cast to DefaultTableModel. It is reassigned on each use because the
     * row add and remove calls need that type.
     */
    private DefaultTableModel tableModel;
    private final RobotInstallationLookupService installationLookupService;
    private final URFontFactory fontFactory;
    private final NamingService namingService;
    private final ValidationStrategy variableNameValidator;

    /**
     * The Swing components must exist before anything else here runs, so initComponents comes
     * first. The help ids, state, labels and pickers all touch the fields it fills in.
     */
    @Inject
    InstallationVariablesTab(ProgramStateService programStateService,
                             RobotInstallationLookupService installationLookupService,
                             URFontFactory fontFactory,
                             NamingService namingService) {
        this.installationLookupService = installationLookupService;
        this.fontFactory = fontFactory;
        this.namingService = namingService;
        this.variableNameValidator = NameValidationFactory.getVariableNameValidator(this.namingService, InstallationVariable.class);
        initComponents();
        assignHelpIds();
        setState(state.EMPTY_SELECTION);
        // Replaces the designer placeholder text with a single space, the same blank text the
        // validators use when there is no error.
        newVariableErrorMessage.setText(" ");
        // Selecting a row by dragging over the table switches the tab to ROW_SELECTED, which
        // enables the edit and delete buttons. Edit requests from the table are ignored.
        table.EnableURDragScroll(table, new VariablesTable.SelectionListener() {

            @Override
            public void selected(String name, String value) {
                setState(state.ROW_SELECTED);
            }

            @Override
            public void requestEdit(String name, String value) {
            }
        });
        // Keeps the visible row in step when a variable's value changes somewhere else while this
        // card is entered.
        installationVariablesChanged = new InstallationVariableValueChangedListener() {
            @Override
            public void valueChanged(InstallationVariable variable, String oldvalue, String newValue) {
                table.updateRow(variable.getName(), newValue);
            }
        };
        // Runs after initComponents has set the raw label keys such as Create_New, so that
        // LanguagePack can swap them for their translations.
        translateGUILabels();
        initHelpIds();
        
        createNewButton.setName(CREATE_VARIABLE);
        editButton.setName(EDIT_SELECTION_ID);
        deleteButton.setName(DELETE_SELECTION_ID);
        
        newVariablePanel.setName(CREATE_VARIABLE_PANEL);
        
        editNameField.setName(EDIT_NAME_FIELD_ID);
        editValueField.setName(EDIT_VALUE_FIELD_ID);
        editOKButton.setName(EDIT_OK_BUTTON_ID);
        
        newNameField.setName(CREATE_NAME_FIELD_ID);
        newValueField.setName(CREATE_VALUE_FIELD_ID);
        newOKButton.setName(CREATE_OK_BUTTON_ID);

        this.programStateService = programStateService;
        
        // Adapter through which the text picker reads and writes the new-name field. The picker's
        // input is checked with the same variable-name validator that the live checks use.
        TextHolder provider = new TextHolder() {
            @Override
            public String getText() {
                return newNameField.getText();
            }

            @Override
            public void setText(String text) {
                newNameField.setText(text);
            }
        };
        
        TextFieldUtils.bindTextPicker(newNameField, provider, variableNameValidator);

        // The same binding for the new-value field, checked with the expression-value validator.
        TextHolder valueProvider = new TextHolder() {
            @Override
            public String getText() {
                return newValueField.getText();
            }

            @Override
            public void setText(String text) {
                newValueField.setText(text);
            }
        };
        
        TextFieldUtils.bindTextPicker(newValueField, valueProvider, ValidationFactory.getExpressionValueValidator());

        // Tells the picker where to open: the screen y coordinate of the bottom edge of the
        // selected row's first cell. For example, a cell at y=40 with height 28 gives y=68 in
        // table coordinates, which is then converted to screen space.
        TextFieldUtils.PositionHolder positionHolder = new TextFieldUtils.PositionHolder() {
            @Override
            public int getPosition() {
                Rectangle rectangle = table.getCellRect(table.getSelectedRow(), 0, false);
                Point p = new Point(rectangle.x, rectangle.y+rectangle.height);
                SwingUtilities.convertPointToScreen(p, table);
                return (int) p.getY();
            }
        };

        // getText runs as an edit starts. It records the selected variable, stops the running
        // program, copies the row into the edit fields, puts the caret before the last quote and
        // marks UPDATE_ROW_IMMEDIATELY before returning the current value. setText stores the
        // picked value and clicks editOKButton, so editOKButtonActionPerformed writes it to the
        // installation right away.
        TextHolder editProvider = new TextHolder() {
            @Override
            public String getText() {
                editingVariableName = getSelectedVariable();
                programStateService.stop();
                copySelectedRowToEditFields();
                GuiUtilities.setCursorBeforeLastQuoteInJTextField(editValueField);
                setState(state.UPDATE_ROW_IMMEDIATELY);
                return editValueField.getText();
            }

            @Override
            public void setText(String text) {
                editValueField.setText(text);
                editOKButton.doClick();
            }
        };
        
        // editButton has no action listener of its own in initComponents. This binding is what
        // links it to the edit fields, the row position and the value validator.
        TextFieldUtils.bindTextPickerAtPosition(
            editButton, 
            positionHolder, 
            editProvider,
            ValidationFactory.getExpressionValueValidator());
    }

    /**
     * The tree node for this card is the installation-variables node supplied by the lookup
     * service.
     */
    @Override
    public InstallationNode getInstallationNode() {
        return installationLookupService.getInstallationVariables();
    }
    
    private void initHelpIds() {
        HelpLoader.assignHelpId(this, "gui:installation_variables");
    }
    
    private void clearNewVariableInputs(){
        newNameField.setText("");
        newValueField.setText("");
    }

    /**
     * The branches are checked in order, and the final else handles EMPTY_SELECTION, the only enum
     * value without its own branch. NEW and DELETE disable all three buttons, so no second action
     * can start while one is open. UPDATE_ROW_IMMEDIATELY records the mode and leaves the controls
     * as they are.
     */
    private void setState(state newState) {
        if (newState == state.NEW) {
            currentState = newState;
            createNewButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);

            // Proposes a name built from "i_", the localized command word for a variable, and
            // "_1". makeUniqueName returns a name of class InstallationVariable that is not yet
            // taken.
            String newname = namingService.makeUniqueName(InstallationVariable.class, "i_" + LanguagePack.getCommandNamesResource().var() + "_1");
            newNameField.setText(newname);
            newValueField.setText("");

            newVariablePanel.setVisible(true);
            // Focus goes to the value field, because the name already holds a usable suggestion.
            newValueField.requestFocus();
        }
        else if (newState == state.UPDATE_ROW_IMMEDIATELY) {
            currentState = newState;
        }
        else if (newState == state.DELETE) {
            currentState = newState;
            createNewButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            newVariablePanel.setVisible(false);
        }
        else if (newState == state.ROW_SELECTED) {
            currentState = state.ROW_SELECTED;
            createNewButton.setEnabled(true);
            editButton.setEnabled(true);
            deleteButton.setEnabled(true);
            newVariablePanel.setVisible(false);
        }
        else if (newState == state.CLOSE_PANEL) {
            currentState = state.CLOSE_PANEL;
            newVariablePanel.setVisible(false);
            if (table.getSelectionModel().isSelectionEmpty()) {
                setState(state.EMPTY_SELECTION);
            }
            else {
                setState(state.ROW_SELECTED);
            }
        }
        else {
            currentState = state.EMPTY_SELECTION;
            createNewButton.setEnabled(true);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            newVariablePanel.setVisible(false);
        }
    }

    private state getState() {
        return currentState;
    }

    /**
     * Maps selection-model events to the two resting states: an empty selection disables edit and
     * delete, and any selection enables them.
     */
    class SharedListSelectionHandler implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();

            if (lsm.isSelectionEmpty()) {
                setState(state.EMPTY_SELECTION);
            }
            else {
                setState(state.ROW_SELECTED);
            }
        }
    }

    private void translateGUILabels() {
        LanguagePack.translateJText(this.titleLabel);
        LanguagePack.translateJText(this.createNewButton);
        LanguagePack.translateJText(this.deleteButton);
        LanguagePack.translateJText(editButton);
        LanguagePack.translateJText(newVariablePanel);
        LanguagePack.translateJText(newNameLabel);
        LanguagePack.translateJText(newValueLabel);
        LanguagePack.translateJText(newOKButton);
        LanguagePack.translateJText(newCancelButton);
        LanguagePack.translateJText(editValueLabel);
        LanguagePack.translateJText(editOKButton);
    }
    
    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:installation_installationvariables"); 
    }

    /**
     * The name also goes into editNameField, because editOKButtonActionPerformed finds the
     * variable to update by that field's text.
     */
    private void copySelectedRowToEditFields() {
        editNameField.setText(getSelectedVariable());
        editValueField.setText(getSelectedValue());
        editingVariableName = getSelectedVariable();
    }

    /**
     * With no selection, row 0 is used. Otherwise the selected view row is converted to a model
     * row, so the lookup still finds the right data if the table view orders rows differently from
     * the model.
     */
    private int getSelectedRowIndex() {
        if (table.getSelectionModel().getMinSelectionIndex() < 0) {
            return 0;
        }
        return table.convertRowIndexToModel(table.getSelectedRow());
    }

    public String getSelectedVariable() {
        return (String) table.getModel().getValueAt(getSelectedRowIndex(), 0);
    }

    public String getSelectedValue() {
        return (String) table.getModel().getValueAt(getSelectedRowIndex(), 1);
    }

    /**
     * Removes only the table row. The installation entry is removed separately in
     * deleteButtonActionPerformed, before this is called.
     */
    public void deleteSelectedRow() {
        tableModel = (DefaultTableModel) table.getModel();
        tableModel.removeRow(getSelectedRowIndex());
    }

    /**
     * Posts the rebuild to SwingUtil.invokeLater rather than running it in the caller's stack.
     * Several refreshes can therefore be queued, for example from enter and from the
     * installation-loaded listener.
     */
    private void updateTable() {
        SwingUtil.invokeLater(new Runnable() {

            @Override
            public void run() {
                updateTableOnSameThread();
            }
        });
    }
    
    /**
     * Empties the model's data vector directly and fires a data-changed event so the view drops
     * its rows. It then adds one row for each installation variable, as name and value, in the
     * order the installation's collection returns them.
     */
    private void updateTableOnSameThread(){
        tableModel = (DefaultTableModel) table.getModel();
        tableModel.getDataVector().clear();
        tableModel.fireTableDataChanged();
        Collection<InstallationVariable> ivars = getInstallation().getInstallationVariables().getInstallationVariables();
        for (InstallationVariable ivar : ivars) {
            tableModel.addRow(new Object[]{ivar.getName(), ivar.getValue()});
        }
    }

    public void updateCard() {
        updateTable();
    }

    /**
     * Requests a full reset the next time the card is entered: close the create panel and refresh
     * the table.
     */
    public static void resetViewOnEnter() {
        resetViewOnEnter = true;
    }

    /**
     * When the reset flag is set, the table refresh is queued twice, once here and once through
     * updateCard. The flag is cleared after the reset, so it applies only once.
     */
    @Override
    public void enter(Object context) {
        if (resetViewOnEnter) {
            setState(state.CLOSE_PANEL);
            updateTable();
            resetViewOnEnter = false;
        }
        updateCard();

        // A create panel that still holds a name is checked again through the focus-lost logic,
        // because the name may have been taken while the card was hidden. If the name field is
        // blank and the variable being edited no longer exists in the installation, the tab falls
        // back to no selection.
        if (!StringUtils.isNullOrOnlyWhitespace(newNameField.getText())) {
            if (newNameField.getText().isEmpty()) {
                setState(state.EMPTY_SELECTION);
            }
            else {
                newNameFieldFocusLost(null);
            }
        }
        else {
            if (getInstallation().getInstallationVariableByName(editingVariableName) == null) {
                setState(state.EMPTY_SELECTION);
                editingVariableName = "";
            }
        }

        // Both registrations are keyed by this tab and the listener class, which is how exit
        // removes them. The anonymous installation listener rebuilds the table whenever an
        // installation is loaded.
        EventNotificationService.register(this, InstallationVariableValueChangedListener.class, installationVariablesChanged);
        
        EventNotificationService.register(this, InstallationStateListener.class, 
            new InstallationStateListener.Template(){
                @Override
                public void installationLoaded(IRobotInstallation installation) {
                    updateCard();
                }
        });
    }

    /**
     * Returns null; no context is handed on when the card is left.
     */
    @Override
    public Object exit() {
        EventNotificationService.unregister(this, InstallationVariableValueChangedListener.class);
        EventNotificationService.unregister(this, InstallationStateListener.class);
        return null;
    }

    /**
     * Builds the component tree: title at the top, the scrolled table in the centre, and at the
     * bottom the button row with the create panel above it. Texts set here are language keys until
     * translateGUILabels replaces them.
     */
    private void initComponents() {

        undoButton = new JButton();
        titlePanel = new JPanel();
        titleLabel = new JLabel();
        jPanel4 = new JPanel();
        tablePane = new JScrollPane();
        table = new VariablesTable();
        bottomPanel = new JPanel();
        buttonPanel = new JPanel();
        createNewButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        editValueField = new JTextField();
        editNameField = new JTextField();
        editValueLabel = new JLabel();
        editOKButton = new JButton();
        newVariablePanel = new JPanel();
        jPanel2 = new JPanel();
        newNameLabel = new JLabel();
        newNameField = new JTextField();
        newEqualSignLabel = new JLabel();
        newValueField = new JTextField();
        newValueLabel = new JLabel();
        jPanel3 = new JPanel();
        newOKButton = new JButton();
        newCancelButton = new JButton();
        newVariableErrorMessage = new JLabel();

        undoButton.setText("Undo");

        this.setLayout(new BorderLayout());

        titleLabel.setText("Installation_Variables");

        titlePanel.add(titleLabel);

        this.add(titlePanel, BorderLayout.NORTH);

        jPanel4.setLayout(new BorderLayout());

        tablePane.setViewportView(table);

        jPanel4.add(tablePane, BorderLayout.CENTER);

        this.add(jPanel4, BorderLayout.CENTER);

        bottomPanel.setLayout(new BorderLayout());

        createNewButton.setText("Create_New");
        createNewButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                createNewButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(createNewButton);

        editButton.setText("Edit_Value");
        editButton.setName("editValue");

        buttonPanel.add(editButton);

        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(deleteButton);

        bottomPanel.add(buttonPanel, BorderLayout.SOUTH);

        GridBagLayout structurePanelLayout = new GridBagLayout();
        structurePanelLayout.columnWidths = new int[] { 0, 12, 0, 12, 0, 12, 0, 12, 0 };
        structurePanelLayout.rowHeights = new int[] { 0, 5, 0, 5, 0, 5, 0 };

        editValueField.setMinimumSize(new Dimension(200, 28));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;

        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 4;

        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 4;
        constraints.fill = GridBagConstraints.BOTH;

        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.LINE_START;

        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.LINE_START;

        editOKButton.setText("OK");
        editOKButton.setMinimumSize(new java.awt.Dimension(60, 33));
        editOKButton.setName("editOK");
        editOKButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                editOKButtonActionPerformed(evt);
            }
        });

        newVariablePanel.setBorder(BorderFactory.createTitledBorder("Create_new_installation_variable"));
        newVariablePanel.setLayout(new BorderLayout());

        jPanel2.setBorder(null);
        GridBagLayout jPanel2Layout = new GridBagLayout();
        // Columns 1, 3, 5 and 7 are 12-pixel gaps and rows 1, 3, 5 and 7 are 5-pixel gaps. Every
        // component is placed on even indices so that it sits between gaps. For example, the name
        // label is at (2,2), the name field at (2,6), "=" at (4,6) and the value field at (6,6).
        jPanel2Layout.columnWidths = new int[] { 0, 12, 0, 12, 0, 12, 0, 12, 0 };
        jPanel2Layout.rowHeights = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0 };
        jPanel2.setLayout(jPanel2Layout);

        newNameLabel.setText("Name");
        newNameLabel.setPreferredSize(new java.awt.Dimension(150, 17));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.LINE_START;
        jPanel2.add(newNameLabel, constraints);

        newNameField.setText("new_var");
        newNameField.setPreferredSize(new java.awt.Dimension(150, 28));
        // Every edit of the name field, including setText calls made by this code, revalidates
        // both inputs through newNameFieldCaretUpdate.
        newNameField.getDocument().addDocumentListener(new DocumentUpdateListener() {

            public void update() {
                newNameFieldCaretUpdate(null);
            }
        });
        // Leaving the name field normalizes it and checks whether the name is already used.
        newNameField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                newNameFieldFocusLost(evt);
            }
        });
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 6;
        constraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(newNameField, constraints);

        newEqualSignLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE)); // NOI18N
        newEqualSignLabel.setText("=");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 6;
        jPanel2.add(newEqualSignLabel, constraints);

        newValueField.setMinimumSize(new java.awt.Dimension(200, 28));
        newValueField.getDocument().addDocumentListener(new DocumentUpdateListener() {

            public void update() {
                newValueFieldCaretUpdate(null);
            }
        });
        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 6;
        constraints.fill = GridBagConstraints.BOTH;
        // Only the value column takes extra horizontal space, so the value field widens with the
        // panel.
        constraints.weightx = 1.0;
        jPanel2.add(newValueField, constraints);

        newValueLabel.setText("Value");
        newValueLabel.setPreferredSize(new java.awt.Dimension(300, 17));
        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.LINE_START;
        jPanel2.add(newValueLabel, constraints);

        newVariablePanel.add(jPanel2, BorderLayout.NORTH);

        newOKButton.setText("OK");
        newOKButton.setMinimumSize(new java.awt.Dimension(60, 33));
        newOKButton.setName("newOK");
        newOKButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                newOKButtonActionPerformed(evt);
            }
        });

        newCancelButton.setText("Cancel");
        newCancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                newCancelButtonActionPerformed(evt);
            }
        });

        newVariableErrorMessage.setForeground(new Color(145, 41, 41));
        newVariableErrorMessage.setHorizontalAlignment(SwingConstants.TRAILING);
        newVariableErrorMessage.setText("createVariableErrorMessage");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                         .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                                   .addContainerGap()
                                                   .addComponent(newVariableErrorMessage, GroupLayout.PREFERRED_SIZE, 345, GroupLayout.PREFERRED_SIZE)
                                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 413, Short.MAX_VALUE)
                                                   .addComponent(newOKButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                   .addGap(18, 18, 18)
                                                   .addComponent(newCancelButton)
                                                   .addContainerGap()));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                       .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                 .addComponent(newCancelButton)
                                                 .addComponent(newOKButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                 .addComponent(newVariableErrorMessage, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)));

        newVariablePanel.add(jPanel3, BorderLayout.CENTER);

        bottomPanel.add(newVariablePanel, BorderLayout.CENTER);

        this.add(bottomPanel, BorderLayout.SOUTH);
    }

    private void createNewButtonActionPerformed(ActionEvent evt) {
        setState(state.NEW);
    }

    /**
     * DELETE disables the buttons while the confirmation dialog is open, and CLOSE_PANEL restores
     * them from the selection that remains afterwards, whatever the answer. The name is
     * deregistered before the variable is removed, because it is looked up through the
     * installation. The table row is deleted last, while getSelectedVariable still points at it.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        setState(state.DELETE);
        DialogReturnValue ret = confirmDeletion();
        if (ret == DialogReturnValue.OK) {
            // Stop program execution if installation variable is deleted
            programStateService.stop();

            namingService.deregisterNamedEntity(getInstallation().getInstallationVariableByName(getSelectedVariable()));            
            getInstallation().removeInstallationVariable(getSelectedVariable());
            deleteSelectedRow();
        }
        setState(state.CLOSE_PANEL);
    }
    
    /**
     * @return the user's answer to the delete confirmation dialog
     */
    protected DialogReturnValue confirmDeletion() {
        return URDialogCreator.confirmMessageDialog(
            LanguagePack.getConfirmationMessages().confirmDeleteVariable(getSelectedVariable()));
    }

    /**
     * The variable returned by the installation after adding is the one registered with the
     * NamingService, so that later makeUniqueName and isNameUsed calls treat the name as taken.
     * The inputs are cleared after the panel closes, and those setText calls revalidate the empty
     * fields.
     */
    private void newOKButtonActionPerformed(ActionEvent evt) {
        String fieldName = newNameField.getText();
        String value = newValueField.getText();
        getInstallation().addInstallationVariable(fieldName, value);
        namingService.registerNamedEntity(getInstallation().getInstallationVariableByName(fieldName));

        updateTable();
        setState(state.CLOSE_PANEL);
        editingVariableName = "";
        clearNewVariableInputs();
    }

    private void newCancelButtonActionPerformed(ActionEvent evt) {
        newValueField.setText("");
        setState(state.CLOSE_PANEL);
        editingVariableName = "";
        clearNewVariableInputs();
    }

    /**
     * Finds the variable by the name copied into editNameField, sets its value, and queues a table
     * rebuild rather than changing just the one row.
     */
    private void editOKButtonActionPerformed(ActionEvent evt) {
        getInstallation().getInstallationVariableByName(editNameField.getText()).setValue(editValueField.getText());
        updateTable();
        setState(state.CLOSE_PANEL);
        editingVariableName = "";
    }

    /**
     * The value is checked only when the name is valid. Each check sets the OK button, so OK is
     * left enabled only when both fields pass. Starting from the value field in
     * newValueFieldCaretUpdate gives the same result.
     */
    private void newNameFieldCaretUpdate(CaretEvent evt) {
        if (newNameIsCool()) {
            newValueIsCool();
        }
    }

    private void newValueFieldCaretUpdate(CaretEvent evt) {
        if (newValueIsCool()) {
            newNameIsCool();
        }
    }

    /**
     * Turns the text into a variable name and trims it to the length limit; with a limit of 15, a
     * 20-character name keeps its first 15 characters. The setText goes through the document
     * listener and can re-enable OK, so the used-name check comes after it to keep its error and
     * the disabled button.
     */
    private void newNameFieldFocusLost(FocusEvent evt) {
        String newName = namingService.toVariableName(newNameField.getText());
        int maxNameLength = namingService.maxNameLength(InstallationVariable.class);
        if (newName.length() > maxNameLength) {
            newName = newName.substring(0, maxNameLength);
        }
        newNameField.setText(newName);
        if (namingService.isNameUsed(InstallationVariable.class, newName)) {
            showNewNameIsUsedError();
        }
    }

    /**
     * An empty name disables OK without showing a message. An invalid name shows the validator's
     * own message, or a generic one if that message is blank.
     */
    private boolean newNameIsCool() {
        String name = newNameField.getText();
        if (name.isEmpty()) {
            showEmptyNewError();
            return false;
        }
        if (variableNameValidator.isValid(name)) {
            clearNewErrorAndEnableOK();
            return true;
        }
        showNewNameIsInvalidError(variableNameValidator.getErrorMessage(name));
        return false;
    }

    /**
     * Mirrors newNameIsCool for the value field, using the expression-value validator. An invalid
     * value gets a fixed, right-aligned message.
     */
    private boolean newValueIsCool() {
        String value = newValueField.getText();
        if (value.isEmpty()) {
            showEmptyNewError();
            return false;

        }
        if (ValidationFactory.getExpressionValueValidator().isValid(value)) {
            clearNewErrorAndEnableOK();
            return true;
        }
        showNewValueIsInvalidError();
        return false;
    }

    /**
     * Also used when only one of the two fields has been checked so far; the caret-update methods
     * then run the other check, which may disable OK again.
     */
    private void clearNewErrorAndEnableOK() {
        newOKButton.setEnabled(true);
        newVariableErrorMessage.setText(" ");
    }

    private void showEmptyNewError() {
        newOKButton.setEnabled(false);
        newVariableErrorMessage.setText(" ");
    }

    private void showNewValueIsInvalidError() {
        newOKButton.setEnabled(false);
        newVariableErrorMessage.setHorizontalAlignment(SwingConstants.RIGHT);
        newVariableErrorMessage.setText(LanguagePack.getTextResource().valueIsNotValid());
    }

    private void showNewNameIsUsedError() {
        newOKButton.setEnabled(false);
        newVariableErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
        newVariableErrorMessage.setText(LanguagePack.getTextResource().variableNameAlreadyExists());
    }

    /**
     * Messages about the name are left-aligned, while value messages are right-aligned under the
     * value field.
     */
    private void showNewNameIsInvalidError(String message) {
        newOKButton.setEnabled(false);
        newVariableErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
        newVariableErrorMessage.setText(StringUtils.isNullOrOnlyWhitespace(message)?
            LanguagePack.getTextResource().illegalVariableName() : message);
    }
    
    /**
     * Looked up again on each call instead of being cached, so a newly loaded installation is
     * picked up without rebuilding the tab.
     */
    private RobotInstallation getInstallation() {
        return installationLookupService.getInstallation();
    }

    private JPanel bottomPanel;
    private JPanel buttonPanel;
    private JButton createNewButton;
    private JButton deleteButton;
    private JButton editButton;
    private JTextField editNameField;
    private JButton editOKButton;
    private JTextField editValueField;
    private JLabel editValueLabel;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JButton newCancelButton;
    private JLabel newEqualSignLabel;
    private JTextField newNameField;
    private JLabel newNameLabel;
    private JButton newOKButton;
    private JTextField newValueField;
    private JLabel newValueLabel;
    private JLabel newVariableErrorMessage;
    private JPanel newVariablePanel;
    private VariablesTable table;
    private JScrollPane tablePane;
    private JLabel titleLabel;
    private JPanel titlePanel;
    private JButton undoButton;
}
