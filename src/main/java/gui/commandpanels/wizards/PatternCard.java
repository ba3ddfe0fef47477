/*
 * Swing panel that edits one pattern node. It shows the pattern kind as a title and up to three
 * interval-count fields, chosen by the node's dimensionality. It also holds buttons for adding and
 * removing list points, a counter-variable note with a persistence checkbox, and shared tool speed
 * and acceleration fields. The inherited node field is the shared state: number-picker callbacks,
 * focus-loss handlers, buttons and the checkbox write user edits into it, while updateCard reads
 * values back and redraws. The constructor must build the widgets before it binds pickers and help
 * ids. updateCard rebinds the speed and acceleration validators on every call because their limits
 * depend on whether the node is Cartesian.
 */
package gui.commandpanels.wizards;

import com.ur.resources.ImageResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.CommandPanel;
import gui.commandpanels.SpeedFieldParser;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.ProgramNode;
import gui.program.Variable;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Command panel for configuring pattern commands.
 */
public class PatternCard extends CommandPanel<PatternNode>
{

	/**
	 * Accepts whole interval counts from 2 up to Integer.MAX_VALUE. The same instance checks all
	 * three axis fields and also decides the result of parseIntegerValue. That method falls back
	 * to the literal 2, which matches this lower bound, so the two must be changed together.
	 */
	private static final ValidationStrategy AXIS_VALIDATOR = ValidationFactory.getRangeValidator(2d, (double)Integer.MAX_VALUE, true, LanguagePack.getTextResource().wholeNumberOutOfRange(2L, "", 2147483647L));
	/**
	 * Used to build entities with correct references.
	 */
	private final EntityFactory entityFactory;
	/**
	 * When set, each of these flags makes updateCard first write the matching field into the node
	 * and then clear the flag. It also makes the matching focus-loss handler skip its own write,
	 * so the value is stored only once.
	 */
	private boolean gettingSpeedValue = false;
	private boolean gettingAccValue = false;
        private boolean gettingFirstAxisCount = false;
        private boolean gettingSecondAxisCount = false;
        private boolean gettingThirdAxisCount = false;
	/**
	 * Holds the validator registrations currently bound to the speed and acceleration fields.
	 * updateCard removes and clears them before binding new ones, so validators do not pile up
	 * across refreshes.
	 */
	private List<BindingRegistration> SpeedAccelerationbindingRegistrations = new ArrayList<>();
	/**
	 * Supplies the speed and acceleration limit validators. updateCard picks the Cartesian or the
	 * joint variant for each node.
	 */
	private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
	private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
	private JTextField accelerationField;
	private JLabel accelerationLabel;
	private JLabel accelerationUnit;
	private JButton addPointButton;
	private JPanel centerPanel;
	private JButton changeOperationButton;
	private ButtonGroup dimensionButtonGroup;
	private JPanel emptyPanel;
	private JPanel emptyPanel1;
	private JPanel emptyPanel2;
	private JLabel firstAxisLabel;
	private JTextField firstAxisTextField;
	private JPanel firstAxispanel;
	private JPanel firstAxispanel1;
	private JPanel firstAxispanel2;
	private JPanel firstPanel;
	private JPanel gridbagPanel;
	private JButton jButton1;
	private JLabel jLabel1;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel northPanel;
	private JCheckBox rememberPatternPositionsCheckBox;
	private JButton removePointButton;
	private JLabel secondAxisLabel;
	private JTextField secondAxisTextField;
	private JPanel secondPanel;
	private JTextField speedField;
	private JLabel speedLabel;
	private JLabel speedUnit;
	private JLabel thirdAxisLabel;
	private JTextField thirdAxisTextField;
	private JPanel thirdPanel;
	private JLabel titleLabel;

	/**
	 * Creates new PatternCard 
	 */
	@Inject
	PatternCard(EntityFactory entityFactory, SpeedValidationStrategyProvider speedValidationStrategyProvider, AccelerationValidationStrategyProvider accelerationValidationStrategyProvider)
	{
		super(PatternNode.class);
		this.entityFactory = entityFactory;
		this.speedValidationStrategyProvider = speedValidationStrategyProvider;
		this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
		// The widgets must exist before the help id and the number-picker bindings attach to them.
		// Calling the binders first would hand them null fields.
		initComponents();
		assignHelpIds();
		bindNumberPickers();
	}

	/**
	 * Attaches a number picker to each editable number field. Applying a picked value writes it
	 * straight into the node, and cancelling does nothing. Speed and acceleration accept any
	 * positive number, and the axis fields accept only positive whole numbers. The axis fields
	 * also get the fixed range validator here, while the speed and acceleration validators are
	 * bound per node in updateCard.
	 */
	private void bindNumberPickers()
	{
		NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener()
        {
            public void requestApply()
            {
                // node is read inside the callback, so the value goes to whichever node the card
                // holds when the picker is applied, not the node shown when the binding was made.
                SpeedFieldParser.parse(speedField, node);
            }

            public void requestCancel()
            {
            }
        }, Mode.PositiveNumbers);
		NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener()
        {
            public void requestApply()
            {
                AccelerationFieldParser.parse(accelerationField, node);
            }

            public void requestCancel()
            {
            }
        }, Mode.PositiveNumbers);
                
                NumberFieldUtils.bindNumberPicker(firstAxisTextField, new CompletedListener()
        {
            public void requestApply()
            {
                // Text that fails the range check stores 2 rather than throwing; see
                // parseIntegerValue.
                node.setFirstAxisCount(parseIntegerValue(firstAxisTextField));
            }

            public void requestCancel()
            {
            }
        }, Mode.PositiveWholeNumbers);
                
		NumberFieldUtils.bindErrorValidator(firstAxisTextField, AXIS_VALIDATOR); 
                
                NumberFieldUtils.bindNumberPicker(secondAxisTextField, new CompletedListener()
        {
            public void requestApply()
            {
                node.setSecondAxisCount(parseIntegerValue(secondAxisTextField));
            }

            public void requestCancel()
            {
            }
        }, Mode.PositiveWholeNumbers);
		NumberFieldUtils.bindErrorValidator(secondAxisTextField, AXIS_VALIDATOR);
                
                NumberFieldUtils.bindNumberPicker(thirdAxisTextField, new CompletedListener()
        {
            public void requestApply()
            {
                node.setThirdAxisCount(parseIntegerValue(thirdAxisTextField));
            }

            public void requestCancel()
            {
            }
        }, Mode.PositiveWholeNumbers);
		NumberFieldUtils.bindErrorValidator(thirdAxisTextField, AXIS_VALIDATOR);
	}

	private void assignHelpIds()
	{
		HelpLoader.assignHelpId(this, "gui:command_pattern");
	}

	/**
	 * Converts an axis field into an interval count. Text that passes AXIS_VALIDATOR is parsed as
	 * an int, so "5" gives 5. Anything else, such as "1" (below the range) or non-numeric text,
	 * returns 2, the smallest allowed count. The node therefore never receives the rejected text's
	 * value.
	 */
	private int parseIntegerValue(JTextField field)
	{
		if (AXIS_VALIDATOR.isValid(field.getText()))
		{
			return Integer.valueOf(field.getText());
		}
		AXIS_VALIDATOR.getErrorMessage(field.getText());
		return 2;
	}


	/**
	 * Refreshes the card from the node. First, any pending field edit marked by a getting flag is
	 * written into the node. Next, the title, the visible count rows and their texts follow the
	 * node's dimensionality. Last, the list buttons, the counter note, the checkbox and the speed
	 * and acceleration validators and texts are redone.
	 */
	@Override
	protected void updateCard()
	{
		// The else-if chain handles at most one pending field per refresh. If a second flag is
		// also set, it stays set until the next call.
		if (gettingSpeedValue)
		{
			SpeedFieldParser.parse(speedField, node);
			gettingSpeedValue = false;
		}
		else if (gettingAccValue)
		{
			AccelerationFieldParser.parse(accelerationField, node);
			gettingAccValue = false;
		}
                else if(gettingFirstAxisCount){ 
                    node.setFirstAxisCount(parseIntegerValue(firstAxisTextField));
                    gettingFirstAxisCount = false;
                }
                else if(gettingSecondAxisCount){
                    int secondAxis = (parseIntegerValue(secondAxisTextField));
                    node.setSecondAxisCount(secondAxis);
                    gettingSecondAxisCount = false;
                }
                else if(gettingThirdAxisCount){
                    int thirdAxis = (parseIntegerValue(thirdAxisTextField));
                    node.setThirdAxisCount(thirdAxis);
                    gettingThirdAxisCount = false;
                }

		// Each case picks the title and which card each row panel shows. The card names must match
		// those registered in initComponents (axis1/empty1, axis2/empty2, axis3/empty3). Only
		// visible rows get their text refreshed: for LINE with a first count of 4, the first field
		// shows 4, and the hidden second and third fields keep their old text.
		switch (node.getDimensionality())
		{

			// UNDEFINED and LIST both hide all three count rows and differ only in title.
			case UNDEFINED:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().Pattern() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "empty1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "empty2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "empty3");
				break;

			case LIST:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternList() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "empty1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "empty2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "empty3");

				break;

			case LINE:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternLine() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "axis1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "empty2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "empty3");
				firstAxisTextField.setText(node.getFirstAxisCount() + "");

				break;

			// The obsolete square and box kinds render exactly like SQUARE and BOX below.
			case SQUARE_OBSOLETE:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternSquare() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "axis1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "axis2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "empty3");
				firstAxisTextField.setText(node.getFirstAxisCount() + "");
				secondAxisTextField.setText(node.getSecondAxisCount() + "");
				break;

			case BOX_OBSOLETE:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternBox() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "axis1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "axis2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "axis3");
				firstAxisTextField.setText(node.getFirstAxisCount() + "");
				secondAxisTextField.setText(node.getSecondAxisCount() + "");
				thirdAxisTextField.setText(node.getThirdAxisCount() + "");
				break;

			case SQUARE:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternSquare() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "axis1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "axis2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "empty3");
				firstAxisTextField.setText(node.getFirstAxisCount() + "");
				secondAxisTextField.setText(node.getSecondAxisCount() + "");
				break;

			case BOX:
				titleLabel.setText("<html><h1>" + LanguagePack.getCommandNamesResource().patternBox() + "</h1></html>");
				((CardLayout)firstPanel.getLayout()).show(firstPanel, "axis1");
				((CardLayout)secondPanel.getLayout()).show(secondPanel, "axis2");
				((CardLayout)thirdPanel.getLayout()).show(thirdPanel, "axis3");
				firstAxisTextField.setText(node.getFirstAxisCount() + "");
				secondAxisTextField.setText(node.getSecondAxisCount() + "");
				thirdAxisTextField.setText(node.getThirdAxisCount() + "");
				break;
		}

		// Adding and removing points is offered only for LIST, which matches the guards in the two
		// button handlers.
		addPointButton.setEnabled(node.getDimensionality() == PatternNode.Type.LIST);
		removePointButton.setEnabled(node.getDimensionality() == PatternNode.Type.LIST);
		Variable counterVariable = node.getCounterVariable();
		// Replaces the placeholder name set in initComponents with the node's actual counter
		// variable.
		jLabel1.setText(LanguagePack.getTextResource().countingVariableUsedToTraverse(counterVariable.getName()));
		// setSelected fires the checkbox item listener when the state changes, which writes the
		// same value back into the node.
		rememberPatternPositionsCheckBox.setSelected(node.getPrefersPersistentCounterVariableValue());

		// Drops the previous validators before binding new ones. Without this, each refresh would
		// stack another pair of validators on the same two fields.
		for (BindingRegistration br : SpeedAccelerationbindingRegistrations)
		{
			br.removeRegistration();
		}
		SpeedAccelerationbindingRegistrations.clear();

		// Cartesian nodes are checked against Cartesian limits and all others against joint
		// limits. The choice is made on every refresh because the card may be showing a different
		// node than last time.
		if (node.isCartesian())
		{
			SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField, speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
			SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField, accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator()));
		}
		else
		{
			SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField, speedValidationStrategyProvider.getJointSpeedLimitValidator()));
			SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField, accelerationValidationStrategyProvider.getJointAccelerationLimitValidator()));
		}

		SpeedFieldParser.update(speedField, node);
		AccelerationFieldParser.update(accelerationField, node);
	}

	/**
	 * Builds and lays out all widgets and wires each listener to its handler method. Each count
	 * row is a CardLayout panel holding an axis card and an empty card. CardLayout initially shows
	 * the first card added, so the first row starts on axis1 while the second and third rows start
	 * empty, until updateCard chooses cards.
	 */
	private void initComponents()
	{
		dimensionButtonGroup = new ButtonGroup();
		northPanel = new JPanel();
		jPanel4 = new JPanel();
		titleLabel = new JLabel();
		changeOperationButton = new JButton();
		centerPanel = new JPanel();
		jLabel1 = new JLabel();
		addPointButton = new JButton();
		removePointButton = new JButton();
		rememberPatternPositionsCheckBox = new JCheckBox();
		jPanel3 = new JPanel();
		firstPanel = new JPanel();
		firstAxispanel = new JPanel();
		firstAxisLabel = new JLabel();
		firstAxisTextField = new JTextField();
		emptyPanel = new JPanel();
		secondPanel = new JPanel();
		emptyPanel1 = new JPanel();
		firstAxispanel1 = new JPanel();
		secondAxisLabel = new JLabel();
		secondAxisTextField = new JTextField();
		thirdPanel = new JPanel();
		emptyPanel2 = new JPanel();
		firstAxispanel2 = new JPanel();
		thirdAxisLabel = new JLabel();
		thirdAxisTextField = new JTextField();
		gridbagPanel = new JPanel();
		speedLabel = new JLabel();
		speedField = new JTextField();
		speedUnit = new JLabel();
		accelerationLabel = new JLabel();
		accelerationField = new JTextField();
		accelerationUnit = new JLabel();
		jButton1 = new JButton();

		setName("PickCard");
		setLayout(new BorderLayout());

		northPanel.setLayout(new BorderLayout());

		// FlowLayout alignment 0 is FlowLayout.LEFT, here with 30-pixel horizontal and 5-pixel
		// vertical gaps.
		jPanel4.setLayout(new FlowLayout(0, 30, 5));

		// Placeholder title; updateCard replaces it with the heading for the pattern kind.
		titleLabel.setText(LanguagePack.getText("COMMAND_LIST_OF_POSITIONS"));
		jPanel4.add(titleLabel);

		changeOperationButton.setIcon(ImageResource.gtkCancel());
		changeOperationButton.setText(LanguagePack.getText("Change_type"));
		changeOperationButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                PatternCard.this.changeOperationButtonActionPerformed(evt);
            }
        });
		jPanel4.add(changeOperationButton);

		northPanel.add(jPanel4, BorderLayout.NORTH);

		add(northPanel, BorderLayout.NORTH);

		// cnt_var is only a placeholder until updateCard inserts the node's counter variable name.
		jLabel1.setText(LanguagePack.getTextResource().countingVariableUsedToTraverse("cnt_var"));

		addPointButton.setText(LanguagePack.getText("Add_new_point"));
		addPointButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                PatternCard.this.addPointButtonActionPerformed(evt);
            }
        });

		removePointButton.setText(LanguagePack.getText("Remove_point"));
		removePointButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                PatternCard.this.removePointButtonActionPerformed(evt);
            }
        });

		rememberPatternPositionsCheckBox.setText(LanguagePack.getText("Remember_pattern_position_between_program_runs"));
		rememberPatternPositionsCheckBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                PatternCard.this.rememberPatternPositionsCheckBoxItemStateChanged(evt);
            }
        });

		jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

		firstPanel.setLayout(new CardLayout());

		// Alignment 2 is FlowLayout.RIGHT, so the label and field sit at the right edge of the
		// row.
		firstAxispanel.setLayout(new FlowLayout(2));

		firstAxisLabel.setText(LanguagePack.getText("Point_1_to_2_interval_count"));
		firstAxispanel.add(firstAxisLabel);

		firstAxisTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		// This initial text is replaced by updateCard whenever the row is shown.
		firstAxisTextField.setText("    0");
		firstAxisTextField.setMinimumSize(new java.awt.Dimension(80, 27));
		firstAxisTextField.setPreferredSize(new java.awt.Dimension(80, 27));
		firstAxisTextField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                PatternCard.this.firstAxisTextFieldFocusLost(evt);
            }
        });
		firstAxispanel.add(firstAxisTextField);

		// These names are the keys that updateCard passes to CardLayout.show. Renaming one here
		// without changing updateCard makes show silently do nothing for that row.
		firstPanel.add(firstAxispanel, "axis1");
		firstPanel.add(emptyPanel, "empty1");

		jPanel3.add(firstPanel);

		secondPanel.setLayout(new CardLayout());

		// Unlike the first row, the empty card is added first here, so this row starts hidden.
		secondPanel.add(emptyPanel1, "empty2");

		firstAxispanel1.setLayout(new FlowLayout(2));

		secondAxisLabel.setText(LanguagePack.getText("Point_2_to_3_interval_count"));
		firstAxispanel1.add(secondAxisLabel);

		secondAxisTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		secondAxisTextField.setText("    0");
		secondAxisTextField.setMinimumSize(new java.awt.Dimension(80, 27));
		secondAxisTextField.setPreferredSize(new java.awt.Dimension(80, 27));
		secondAxisTextField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                PatternCard.this.secondAxisTextFieldFocusLost(evt);
            }
        });
		firstAxispanel1.add(secondAxisTextField);

		secondPanel.add(firstAxispanel1, "axis2");

		jPanel3.add(secondPanel);

		thirdPanel.setLayout(new CardLayout());

		thirdPanel.add(emptyPanel2, "empty3");

		firstAxispanel2.setLayout(new FlowLayout(2));

		thirdAxisLabel.setText(LanguagePack.getText("Point_3_to_4_interval_count"));
		firstAxispanel2.add(thirdAxisLabel);

		thirdAxisTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		thirdAxisTextField.setText("    0");
		thirdAxisTextField.setMinimumSize(new java.awt.Dimension(80, 27));
		thirdAxisTextField.setPreferredSize(new java.awt.Dimension(80, 27));
		thirdAxisTextField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                PatternCard.this.thirdAxisTextFieldFocusLost(evt);
            }
        });
		firstAxispanel2.add(thirdAxisTextField);

		thirdPanel.add(firstAxispanel2, "axis3");

		jPanel3.add(thirdPanel);

		// Speed and acceleration sit in a titled grid. Labels go in column 0, fields in column 1
		// and units in column 2, on rows 1 and 2. The reset button spans two columns in row 3.
		gridbagPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Shared_Parameters")));
		gridbagPanel.setLayout(new GridBagLayout());

		speedLabel.setText(LanguagePack.getText("Tool_Speed"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridbagPanel.add(speedLabel, gridBagConstraints);

		speedField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		speedField.setText("0.000");
		speedField.setPreferredSize(new java.awt.Dimension(80, 27));
		speedField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                PatternCard.this.speedFieldFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridbagPanel.add(speedField, gridBagConstraints);
		speedUnit.setText(Units.getText("UNIT_mm_s"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridbagPanel.add(speedUnit, gridBagConstraints);

		accelerationLabel.setText(LanguagePack.getText("Tool_Acceleration"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridbagPanel.add(accelerationLabel, gridBagConstraints);

		accelerationField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		accelerationField.setText("0.000");
		accelerationField.setPreferredSize(new java.awt.Dimension(80, 27));
		accelerationField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                PatternCard.this.accelerationFieldFocusLost(evt);
            }
        });
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridbagPanel.add(accelerationField, gridBagConstraints);
		accelerationUnit.setText(Units.getText("UNIT_mm_s2"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridbagPanel.add(accelerationUnit, gridBagConstraints);

		jButton1.setText(LanguagePack.getText("Reset_to_defaults"));
		jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                PatternCard.this.jButton1ActionPerformed(evt);
            }
        });
		gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
	
		gridbagPanel.add(jButton1, gridBagConstraints);

		// GroupLayout places the list buttons and the shared-parameter grid at the bottom, with
		// the counter note and checkbox above them. jPanel3, which holds the count rows, is laid
		// out in a parallel group over the same area, 50 pixels below the top.
		GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
		centerPanel.setLayout(centerPanelLayout);
		centerPanelLayout.setHorizontalGroup(
			centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
			.add(centerPanelLayout.createSequentialGroup()
				.addContainerGap()
				.add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
					.add(centerPanelLayout.createSequentialGroup()
						.add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
							.add(removePointButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(addPointButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(gridbagPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(centerPanelLayout.createSequentialGroup()
						.add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
							.add(centerPanelLayout.createSequentialGroup()
								.add(12, 12, 12)
								.add(rememberPatternPositionsCheckBox))
							.add(jLabel1))
						.add(0, 161, Short.MAX_VALUE)))
				.addContainerGap())
			.add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(centerPanelLayout.createSequentialGroup()
					.addContainerGap()
					.add(jPanel3, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE)
					.addContainerGap()))
		);
		centerPanelLayout.setVerticalGroup(
			centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, centerPanelLayout.createSequentialGroup()
				.add(jLabel1)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(rememberPatternPositionsCheckBox)
				.addPreferredGap(LayoutStyle.RELATED, 205, Short.MAX_VALUE)
				.add(centerPanelLayout.createParallelGroup(GroupLayout.TRAILING)
					.add(centerPanelLayout.createSequentialGroup()
						.add(addPointButton)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(removePointButton))
					.add(gridbagPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
			.add(centerPanelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(centerPanelLayout.createSequentialGroup()
					.add(50, 50, 50)
					.add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(221, Short.MAX_VALUE)))
		);

		add(centerPanel, BorderLayout.CENTER);

	}

	/**
	 * Resets the pattern to UNDEFINED only after the user confirms deleting the programmed
	 * positions; the message names the current kind via getPatternType. With no child nodes the
	 * button does nothing, and any answer other than OK leaves the node unchanged.
	 */
	private void changeOperationButtonActionPerformed(ActionEvent evt)
	{
		if (node.getChildCount() != 0)
		{
			DialogReturnValue returnValue = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmDeleteProgrammedPositions(getPatternType()));
			if (returnValue == DialogReturnValue.OK)
			{
				entityFactory.setDimensionalityAndAdjustNodes(node, PatternNode.Type.UNDEFINED);
			}
		}

	}

	/**
	 * Maps the dimensionality to its localized name for the confirmation text. The obsolete kinds
	 * share the names of their current counterparts, and UNDEFINED falls through to the default
	 * empty string.
	 */
	private String getPatternType()
	{
		switch (node.getDimensionality())
		{
			case LIST:
				return LanguagePack.getTextResource().List();

			case LINE:
				return LanguagePack.getTextResource().Line();

			case SQUARE_OBSOLETE:
				return LanguagePack.getTextResource().Square();

			case BOX_OBSOLETE:
				return LanguagePack.getTextResource().Box();

			case SQUARE:
				return LanguagePack.getTextResource().Square();

			case BOX:
				return LanguagePack.getTextResource().Box();

			default:
				return "";
		}
	}

	/**
	 * Appends a new waypoint as the last child through the tree model; index childCount is one
	 * past the current end. Ignored unless the node is a LIST.
	 */
	private void addPointButtonActionPerformed(ActionEvent evt)
	{
		if (node.getDimensionality() == PatternNode.Type.LIST)
		{
			node.getProgramTreeModel().insertNodeInto(entityFactory.createWaypointNode(), node, node.getChildCount());
		}
	}

	/**
	 * Removes the last child, but only for LIST nodes with at least one child, so pressing it on
	 * an empty list does nothing.
	 */
	private void removePointButtonActionPerformed(ActionEvent evt)
	{
		if (node.getDimensionality() == PatternNode.Type.LIST)
		{
			if (node.getChildCount() > 0)
			{
				node.getProgramTreeModel().removeNodeFromParent((ProgramNode)node.getLastChild());
			}
		}
	}

	/**
	 * Resets the node, then redraws, because the reset changes values the fields are still
	 * showing.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		node.resetToDefaults();
		updateCard();
	}

	private void rememberPatternPositionsCheckBoxItemStateChanged(ItemEvent evt)
	{
		// Writes the checkbox state into the node on every change, including changes made by
		// updateCard.
		node.setPrefersPersistentCounterVariableValue(rememberPatternPositionsCheckBox.isSelected());
	}

        /**
         * Each focus-loss handler writes its field into the node unless the matching getting flag
         * is set, in which case the value is left for updateCard to apply. The axis handlers store
         * 2 for text that fails the range check.
         */
        private void firstAxisTextFieldFocusLost(FocusEvent evt) {                                             
            if(!gettingFirstAxisCount){
            node.setFirstAxisCount(parseIntegerValue(firstAxisTextField));}
        }                                            

        /**
         * Parses the speed text into the node when focus leaves the field, unless updateCard is
         * due to apply it.
         */
        private void speedFieldFocusLost(FocusEvent evt) {                                   
            if(!gettingSpeedValue){
            SpeedFieldParser.parse(speedField, node);}
        }                                  

        /**
         * Parses the acceleration text into the node when focus leaves the field, unless
         * updateCard is due to apply it.
         */
        private void accelerationFieldFocusLost(FocusEvent evt) {                                            
            if(!gettingAccValue){
            AccelerationFieldParser.parse(accelerationField, node);}
        }                                      

        /**
         * Stores the third count even when the third row is hidden, because the handler does not
         * check the dimensionality.
         */
        private void thirdAxisTextFieldFocusLost(FocusEvent evt) {                                             
            if(!gettingThirdAxisCount){
            node.setThirdAxisCount(parseIntegerValue(thirdAxisTextField));}
        }                                            

        /**
         * Stores the second count under the same rule as the other axis handlers: invalid text
         * becomes 2.
         */
        private void secondAxisTextFieldFocusLost(FocusEvent evt) {                                              
            if(!gettingSecondAxisCount){
            node.setSecondAxisCount(parseIntegerValue(secondAxisTextField));}
        }

}
