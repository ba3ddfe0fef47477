/*
 * Edits a DirectionNode: whether it stops after a distance or when an expression holds, and the
 * tool speed and acceleration. The constructor builds the widgets, then hooks number pickers and
 * validators to them, then sets the help id. On each entry the allowed distance range is
 * recomputed from the unit setting. updateCard copies the node's state into the widgets and
 * re-binds the speed and acceleration validators to Cartesian or joint limits. Edits flow back to
 * the node through picker apply, focus loss, checkbox item events and the reset button.
 */
package gui.commandpanels.wizards;

import com.ur.domain.Settings;
import com.ur.lang.PrimitiveUtils;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.CommandPanel;
import gui.commandpanels.SpeedFieldParser;
import gui.program.AccelerationValueNode;
import gui.program.DirectionNode;
import gui.program.SpeedValueNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DirectionCard extends CommandPanel<DirectionNode>
{
  private static final double MIN_DISTANCE = 0.0;
  /**
   * 1500 display units is 1.5 m with millimetres shown, the same limit that the US branch of
   * setMinMaxDistance gets by converting 1.5 m.
   */
  private static final double MAX_DISTANCE = 1500.0;
  private static final double MIN_DISTANCE_US = 0.0;
  private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
  private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
  /**
   * Holds the current speed and acceleration validator bindings so updateCard can remove them
   * before binding new ones; otherwise validators for both limit kinds would pile up on the same
   * fields.
   */
  private List<BindingRegistration> SpeedAccelerationbindingRegistrations = new ArrayList<BindingRegistration>();
  /**
   * Range in display units, set by setMinMaxDistance and read by parseDistanceValue and by the
   * range error message.
   */
  private double minDistance;
  private double maxDistance;
  private final URFontFactory fontFactory;
  /**
   * Injected expression editor; initComponents uses this same object as expressionTextField, and
   * updateCard points it at the current node.
   */
  private final ExpressionEditorJTextField expEdit;

  @Inject
  DirectionCard(URFontFactory fontFactory,
          ExpressionEditorJTextField expEditor,
          SpeedValidationStrategyProvider speedValidationStrategyProvider,
          AccelerationValidationStrategyProvider accelerationValidationStrategyProvider)
  {
    super(DirectionNode.class);
    this.fontFactory = fontFactory;
    this.expEdit = expEditor;
    this.speedValidationStrategyProvider = speedValidationStrategyProvider;
    this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    // initComponents must run first: bindNumberPickers and assignHelpIds use the fields it
    // creates, and would hit null without it.
    initComponents();
    bindNumberPickers();
    assignHelpIds();
  }

  private void bindNumberPickers()
  {
    // Apply on the speed picker casts node to SpeedValueNode, so the node in use must implement
    // that type or the cast throws; cancel does nothing.
    NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener()
    {
      @Override
      public void requestApply()
      {
        SpeedFieldParser.parse(speedField, (SpeedValueNode) node);
      }

      @Override
      public void requestCancel()
      {
      }
    }, Mode.PositiveNumbers);
    // Same pattern for acceleration, which needs node to be an AccelerationValueNode.
    NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener()
    {
      @Override
      public void requestApply()
      {
        AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode) node);
      }

      @Override
      public void requestCancel()
      {
      }
    }, Mode.PositiveNumbers);

    // The range is computed here because the message and the validator below take the bounds as
    // values; they keep the range in effect at construction, while parseDistanceValue checks
    // against the fields as they stand when it runs.
    setMinMaxDistance();
    // The int casts drop any fraction, so 1500.0 appears as 1500 in the message.
    String distanceRangeErrorMessage = LanguagePack.getTextResource().
        errorDistanceValueRange((int) minDistance, (int) maxDistance, Units.getText().unitMm());
    ValidationStrategy distanceValidationStrategy = ValidationFactory.getRangeValidator(minDistance, maxDistance, distanceRangeErrorMessage);
    NumberFieldUtils.bindNumberPicker(distanceValue, new CompletedListener()
    {
      @Override
      public void requestApply()
      {
        parseDistanceValue();
      }

      @Override
      public void requestCancel()
      {
      }
    }, Mode.PositiveNumbers);
    // Unlike the speed and acceleration validators, this registration is not stored, so it stays
    // bound for the card's life.
    NumberFieldUtils.bindErrorValidator(distanceValue, distanceValidationStrategy);
  }

  private void assignHelpIds()
  {
    HelpLoader.assignHelpId(this, "gui:direction");
  }

  @Override
  public void enter(Object previousCard)
  {
    // Refreshed on every entry because the unit setting may differ from the one seen at
    // construction or on the last visit.
    setMinMaxDistance();
    super.enter(previousCard);
  }

  private void setMinMaxDistance()
  {
    boolean isUS = Settings.getUnits().isUS();
    minDistance = isUS ? MIN_DISTANCE_US : MIN_DISTANCE;
    // US units: max is 1.5 m converted to display units as text, then parsed back to a double;
    // metric: 0 to 1500.
    maxDistance = isUS ? PrimitiveUtils.parseDouble(Units.convert_from_m(1.5)) : MAX_DISTANCE;
  }

  @Override
  protected void updateCard()
  {
    // The editor is given the node before it refreshes its text, so the text shown is the new
    // node's expression.
    expEdit.setNodeWithExpression(node);
    expEdit.updateInputTextField();
    SpeedFieldParser.update(speedField, node);
    AccelerationFieldParser.update(accelerationField, node);
    // The node keeps distance in metres; the field shows it converted to display units.
    distanceValue.setText(Units.convert_from_m(node.getMaxDistance()));
    // setSelected fires the item listener when the state changes, which writes the same flag back
    // to the node.
    stopDistanceCheckBox.setSelected(node.isStopAtDistance());
    stopExpressionCheckBox.setSelected(node.isStopAtExpression());

    // Drop the previous bindings first so only one speed and one acceleration validator is active.
    for (BindingRegistration br : SpeedAccelerationbindingRegistrations)
    {
      br.removeRegistration();
    }
    SpeedAccelerationbindingRegistrations.clear();
    // Cartesian nodes are validated against the Cartesian limits, all others against the joint
    // limits.
    if (node.isCartesian())
    {
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
                                                                                    speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField,
                                                                                    accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator()));
    }
    else
    {
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
                                                                                    speedValidationStrategyProvider.getJointSpeedLimitValidator()));
      SpeedAccelerationbindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField,
                                                                                    accelerationValidationStrategyProvider.getJointAccelerationLimitValidator()));
    }
  }
  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    titleLabel = new JLabel();
    distanceValue = new JFormattedTextField();
    mmlabel = new JLabel();
    // Aliases the injected editor, so listeners and layout below act on expEdit itself.
    expressionTextField = expEdit;
    stopDistanceCheckBox = new JCheckBox();
    stopExpressionCheckBox = new JCheckBox();
    gridbagPanel = new JPanel();
    speedLabel = new JLabel();
    speedField = new JTextField();
    speedUnit = new JLabel();
    accelerationLabel = new JLabel();
    accelerationField = new JTextField();
    accelerationUnit = new JLabel();
    jButton1 = new JButton();
    titleLabel1 = new JLabel();

    // The command name is wrapped in an HTML h1 so the label renders it as a large heading.
    titleLabel.setText(new StringBuilder("<html><h1>").append(LanguagePack.getCommandName("Direction")).append(
        "</h1></html>").toString());

    distanceValue.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    // Initial text only; updateCard overwrites it from the node.
    distanceValue.setText("500.0");
    distanceValue.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE));
    distanceValue.setPreferredSize(new java.awt.Dimension(60, 28));

    // Focus loss commits the distance through the same parseDistanceValue path as picker apply.
    distanceValue.addFocusListener(new java.awt.event.FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent evt)
      {
        DirectionCard.this.distanceValueFocusLost(evt);
      }
    });

    mmlabel.setText(Units.getText("UNIT_mm"));

    expressionTextField.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Pressing Enter in the expression field tells the node its text changed.
        node.textHasChanged();
      }
    });
    expressionTextField.setHorizontalAlignment(JTextField.CENTER);
    expressionTextField.setPreferredSize(new Dimension(250, 28));

    stopDistanceCheckBox.setText(LanguagePack.getText("Stop_after_xxx"));
    stopDistanceCheckBox.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent evt)
      {
        DirectionCard.this.stopDistanceCheckBoxItemStateChanged(evt);
      }
    });

    stopExpressionCheckBox.setText(LanguagePack.getText("Stop_when_xxx"));
    stopExpressionCheckBox.addItemListener(new java.awt.event.ItemListener()
    {
      @Override
      public void itemStateChanged(java.awt.event.ItemEvent evt)
      {
        DirectionCard.this.stopExpressionCheckBoxItemStateChanged(evt);
      }
    });

    gridbagPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Shared_Parameters")));
    // Grid rows: speed at 1, acceleration at 2, reset button at 3 spanning columns 0 and 1; column
    // 2 holds the unit labels.
    gridbagPanel.setLayout(new java.awt.GridBagLayout());

    speedLabel.setText(LanguagePack.getText("Tool_Speed"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridbagPanel.add(speedLabel, gridBagConstraints);

    speedField.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    speedField.setText("0.000");
    speedField.setPreferredSize(new Dimension(80, 28));

    // Focus loss commits speed, in addition to the picker's apply.
    speedField.addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent evt)
      {
        DirectionCard.this.speedFieldFocusLost(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
    gridbagPanel.add(speedField, gridBagConstraints);

    speedUnit.setText(Units.getText("UNIT_mm_s"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
    gridbagPanel.add(speedUnit, gridBagConstraints);

    accelerationLabel.setText(LanguagePack.getText("Tool_Acceleration"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridbagPanel.add(accelerationLabel, gridBagConstraints);

    accelerationField.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    accelerationField.setText("0.000");
    accelerationField.setPreferredSize(new Dimension(80, 28));

    // Focus loss commits acceleration, in addition to the picker's apply.
    accelerationField.addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(FocusEvent evt)
      {
        DirectionCard.this.accelerationFieldFocusLost(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
    gridbagPanel.add(accelerationField, gridBagConstraints);

    accelerationUnit.setText(Units.getText("UNIT_mm_s2"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
    gridbagPanel.add(accelerationUnit, gridBagConstraints);

    // This button resets the node to its defaults.
    jButton1.setText(LanguagePack.getText("Reset_to_defaults"));
    jButton1.addActionListener(new java.awt.event.ActionListener()
    {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        DirectionCard.this.jButton1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    gridbagPanel.add(jButton1, gridBagConstraints);

    titleLabel1.setText(LanguagePack.getText("COMMAND_DIRECTION"));

    // Stacks the heading, the description, the distance row and the expression row; the gridbag
    // panel goes at the bottom right, pushed right by a 0-to-max gap and down by an 82-to-max gap.
    final GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(gridbagPanel, GroupLayout.PREFERRED_SIZE,
                      GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addComponent(titleLabel1, GroupLayout.DEFAULT_SIZE,
                      GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE,
                      GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(stopDistanceCheckBox)
        .addContainerGap(9, 9)
        .addComponent(distanceValue, GroupLayout.PREFERRED_SIZE, 68,
                      GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(mmlabel))
        .addGroup(layout.createSequentialGroup()
        .addComponent(stopExpressionCheckBox)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(expressionTextField, GroupLayout.PREFERRED_SIZE,
                      300, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
        .addGap(0, 6, Short.MAX_VALUE)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(titleLabel)
        .addGap(12, 12, 12)
        .addComponent(titleLabel1)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(mmlabel)
        .addComponent(stopDistanceCheckBox)
        .addComponent(distanceValue, GroupLayout.PREFERRED_SIZE,
                      GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(14, 14, 14)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(stopExpressionCheckBox)))
        .addGroup(layout.createSequentialGroup()
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(expressionTextField, GroupLayout.PREFERRED_SIZE,
                      GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                         82, Short.MAX_VALUE)
        .addComponent(gridbagPanel, GroupLayout.PREFERRED_SIZE,
                      GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Parses the field twice: once to metres for storing, once as a plain number for the range check
   * in display units. For example, 2000 with a 0 to 1500 range shows the error and puts back the
   * node's stored distance; 750 passes and its metre value is stored.
   */
  private void parseDistanceValue()
  {
    try
    {
      double distance = Units.convert_to_m(distanceValue.getText());
      // Commas are turned into points so input with a decimal comma still parses for the range
      // check.
      double displayDistance = PrimitiveUtils.parseDouble(distanceValue.getText().replace(',', '.'));
      if (displayDistance < minDistance || displayDistance > maxDistance)
      {
        displayDistanceValueRangeError();
        distanceValue.setText(Units.convert_from_m(node.getMaxDistance()));
      }
      else
      {
        node.setMaxDistanceAndStopAtDistance(distance);
      }
    }
    catch (Exception e)
    {
      displayDistanceValueRangeError();
      distanceValue.setText(Units.convert_from_m(node.getMaxDistance()));
    }
  }

  /**
   * Builds the message from the current range, so it reflects the latest setMinMaxDistance call.
   */
  private void displayDistanceValueRangeError()
  {
    String message = LanguagePack.getTextResource().
        errorDistanceValueRange((int) minDistance, (int) maxDistance, Units.getText().unitMm());
    URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().validationError(message));
  }

  private void stopDistanceCheckBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_stopDistanceCheckBoxItemStateChanged
  {//GEN-HEADEREND:event_stopDistanceCheckBoxItemStateChanged
    node.setStopAtDistance(evt.getStateChange() == ItemEvent.SELECTED);
  }//GEN-LAST:event_stopDistanceCheckBoxItemStateChanged

  private void stopExpressionCheckBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_stopExpressionCheckBoxItemStateChanged
  {//GEN-HEADEREND:event_stopExpressionCheckBoxItemStateChanged
    node.setStopAtExpression(evt.getStateChange() == ItemEvent.SELECTED);
  }//GEN-LAST:event_stopExpressionCheckBoxItemStateChanged

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
  {//GEN-HEADEREND:event_jButton1ActionPerformed
    // updateCard runs after the reset so the widgets show the defaults and the validators match
    // the node's Cartesian flag again.
    node.resetToDefaults();
    updateCard();
  }//GEN-LAST:event_jButton1ActionPerformed

  private void distanceValueFocusLost(FocusEvent evt)
  {
    parseDistanceValue();
  }

  private void speedFieldFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_speedFieldFocusLost
  {//GEN-HEADEREND:event_speedFieldFocusLost
    SpeedFieldParser.parse(speedField, node);
  }//GEN-LAST:event_speedFieldFocusLost

  private void accelerationFieldFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_accelerationFieldFocusLost
  {//GEN-HEADEREND:event_accelerationFieldFocusLost
    AccelerationFieldParser.parse(accelerationField, node);
  }//GEN-LAST:event_accelerationFieldFocusLost
  // Variables declaration//GEN-BEGIN:variables
  private JLabel accelerationLabel;
  private JLabel accelerationUnit;
  private JTextField accelerationField;
  /**
   * Distance in display units; the node stores metres.
   */
  private JFormattedTextField distanceValue;
  private JTextField expressionTextField;
  private JCheckBox stopDistanceCheckBox;
  private JCheckBox stopExpressionCheckBox;
  private JPanel gridbagPanel;
  /**
   * Reset-to-defaults button in the shared parameters panel.
   */
  private JButton jButton1;
  private JLabel mmlabel;
  private JLabel speedLabel;
  private JLabel speedUnit;
  private JTextField speedField;
  /**
   * titleLabel shows the command name as a heading; titleLabel1 shows the description text below
   * it.
   */
  private JLabel titleLabel;
  private JLabel titleLabel1;
  // End of variables declaration//GEN-END:variables
}
