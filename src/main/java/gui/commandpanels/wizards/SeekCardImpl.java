/*
 * Fills the card for a Stack or Destack node: a CardLayout header picked by the node's type name,
 * a thickness field, an expression editor and two optional sequence check boxes. updateCard copies
 * every node value into the widgets with the updating flag set. Each widget's listener writes its
 * own value to the node. The thickness and expression paths then call updateCard, so the whole
 * card shows the node's stored state.
 */
package gui.commandpanels.wizards;

import com.ur.lang.PrimitiveUtils;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.units.Units;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.StackNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Card for a Stack or Destack node: the description of its type, the thickness of one item, the
 * condition that tells when the next stack position is reached, and the optional sequences
 * before the start and after the end.
 */
@SuppressWarnings("serial")
public class SeekCardImpl extends SeekCard {

	/**
	 * Evaluates to "itemThickness.SeekCardImpl" and names the thickness field.
	 */
	public static final String ITEM_THICKNESS = "itemThickness." + SeekCardImpl.class.getSimpleName();

	/**
	 * Shows at most one decimal and no trailing zero: 12.345 shows as 12.3, and 5.0 shows as 5.
	 */
	private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.#");

	private final ExpressionEditorJTextField expressionField;
	/**
	 * Holds one header per StackNode.Type, keyed by the enum name, so updateCard can switch
	 * headers by node.getType().name().
	 */
	private final CardLayout topLayout = new CardLayout();
	private final JPanel topPanel = new JPanel(topLayout);
	private final JTextField thicknessField = new JTextField(6);
	private final JCheckBox beforeStartCheckBox = new JCheckBox();
	private final JCheckBox afterEndCheckBox = new JCheckBox();

	/**
	 * True while updateCard fills in the widgets, so the check box listeners do not write back.
	 */
	private boolean updating;

	@Inject
	SeekCardImpl(ExpressionEditorJTextField expressionField) {
		this.expressionField = expressionField;
		initComponents();
		HelpLoader.assignHelpId(this, "gui:command_seek");
	}

	@Override
	protected void updateCard() {
		// The finally block clears the flag even if a node getter throws, so later user clicks are
		// still written.
		updating = true;
		try {
			topLayout.show(topPanel, node.getType().name());
			// The node keeps meters. The field shows the value converted to the current display
			// unit and formatted by NUMBER_FORMAT.
			thicknessField.setText(NUMBER_FORMAT.format(Units.getMetersConverter().convertFrom(node.getItemThickness())));
			// The editor is pointed at the node first, so the refresh that follows reads this
			// node's expression.
			expressionField.setNodeWithExpression(node);
			expressionField.updateInputTextField();
			beforeStartCheckBox.setSelected(node.getHasBeforeStartSequence());
			afterEndCheckBox.setSelected(node.getHasAfterEndSequence());
		} finally {
			updating = false;
		}
	}

	private void initComponents() {
		topPanel.add(new SeekTopPanelStack(), StackNode.Type.STACK.name());
		topPanel.add(new SeekTopPanelDestack(), StackNode.Type.DESTACK.name());

		thicknessField.setName(ITEM_THICKNESS);
		// getText and setText convert between stored meters and the display unit in opposite
		// directions.
		TextFieldUtils.bindTextPicker(thicknessField, new TextHolder() {
			@Override
			public String getText() {
				return NUMBER_FORMAT.format(Units.getMetersConverter().convertFrom(node.getItemThickness()));
			}

			@Override
			public void setText(String text) {
				// A thickness has no direction, so a negative entry is stored as its magnitude.
				node.setItemThickness(Math.abs(Units.getMetersConverter().convertTo(PrimitiveUtils.parseDouble(text))));
				// Re-reads the stored value, so the field shows the magnitude the node now holds
				// with at most one decimal; an entry of -2.5 displays as 2.5.
				updateCard();
			}
		});

		expressionField.setPreferredSize(new Dimension(300, 28));
		expressionField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The node is told that its expression text changed before the card is refreshed
				// from it.
				node.textHasChanged();
				updateCard();
			}
		});

		beforeStartCheckBox.setText(LanguagePack.getTextResource().specialProgramSequenceBeforeTheFirstPoint());
		beforeStartCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!updating) {
					node.setHasBeforeStartSequence(beforeStartCheckBox.isSelected());
				}
			}
		});
		afterEndCheckBox.setText(LanguagePack.getTextResource().specialProgramSequenceAfterTheLastPoint());
		afterEndCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!updating) {
					node.setHasAfterEndSequence(afterEndCheckBox.isSelected());
				}
			}
		});

		JPanel center = new JPanel();
		center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
		JPanel thicknessRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		thicknessRow.add(new JLabel(LanguagePack.getText("Item_thikness")));
		thicknessRow.add(thicknessField);
		thicknessRow.add(new JLabel(Units.getMetersConverter().getUnit()));
		JPanel expressionRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		expressionRow.add(expressionField);
		JPanel sequencesPanel = new JPanel();
		sequencesPanel.setLayout(new BoxLayout(sequencesPanel, BoxLayout.Y_AXIS));
		sequencesPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().optionalProgramSequences()));
		sequencesPanel.add(beforeStartCheckBox);
		sequencesPanel.add(afterEndCheckBox);
		JLabel conditionLabel = new JLabel(LanguagePack.getTextResource().specifyWhenTheNextStackPositionIsReached());
		// BoxLayout aligns children by their X alignment, so every row is set to the left edge to
		// keep the column flush.
		thicknessRow.setAlignmentX(LEFT_ALIGNMENT);
		conditionLabel.setAlignmentX(LEFT_ALIGNMENT);
		expressionRow.setAlignmentX(LEFT_ALIGNMENT);
		sequencesPanel.setAlignmentX(LEFT_ALIGNMENT);
		center.add(Box.createVerticalStrut(18));
		center.add(thicknessRow);
		center.add(Box.createVerticalStrut(10));
		center.add(conditionLabel);
		center.add(expressionRow);
		center.add(Box.createVerticalStrut(18));
		center.add(sequencesPanel);
		// The glue keeps the rows at the top of the center area.
		center.add(Box.createVerticalGlue());

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(topPanel, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
	}
}
