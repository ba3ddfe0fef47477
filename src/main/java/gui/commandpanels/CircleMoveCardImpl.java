/*
 * Builds the Swing layout of the circle move card: a pair of mutually exclusive radio buttons, one
 * per orientation mode, above a description label, with an illustration label to the right. The
 * widgets are made from the view and text resource of the superclass, and the fields they are
 * stored in belong to that superclass.
 */
package gui.commandpanels;

import com.ur.swing.WidgetFactory;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Card for a circle move: choose whether the tool keeps a fixed orientation along the circle or
 * may turn freely, with the description and illustration of the chosen mode.
 */
@SuppressWarnings("serial")
public class CircleMoveCardImpl extends CircleMoveCard {

	@Inject
	CircleMoveCardImpl(ViewContext viewContext) {
		// The superclass constructor calls initComponents, so every widget exists before the help
		// id is assigned below.
		super(viewContext);
		HelpLoader.assignHelpId(this, "gui:command_move");
	}

	/**
	 * Runs from the superclass constructor, so it only uses what that constructor has set: view
	 * and textResource.
	 */
	@Override
	protected void initComponents() {
		WidgetFactory factory = view.createWidgetFactory();
		// The widget factory builds each button from a mode object, which carries the text
		// resource for the button's text.
		fixedRadioButton = factory.createRadioButton(new FixedMode(textResource));
		unconstrainedRadioButton = factory.createRadioButton(new UnconstrainedMode(textResource));
		// The group makes the two buttons mutually exclusive, so choosing one deselects the other.
		ButtonGroup group = new ButtonGroup();
		group.add(fixedRadioButton);
		group.add(unconstrainedRadioButton);

		// Both labels are created empty; this method never gives them text or an icon.
		circelMoveDescriptionLabel = new JLabel();
		circleMoveIllustrationLabel = new JLabel();

		JPanel left = new JPanel();
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		JLabel titleLabel = new JLabel("<html><h1>" + view.getCommandNamesResource().CircleMove() + "</h1></html>");
		JLabel orientationLabel = new JLabel(textResource.circleMoveSelectOrientation());
		// In a vertical BoxLayout, components with different X alignments are shifted against each
		// other, so every component in the column is left aligned to keep them in one line.
		titleLabel.setAlignmentX(LEFT_ALIGNMENT);
		orientationLabel.setAlignmentX(LEFT_ALIGNMENT);
		fixedRadioButton.setAlignmentX(LEFT_ALIGNMENT);
		unconstrainedRadioButton.setAlignmentX(LEFT_ALIGNMENT);
		circelMoveDescriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
		left.add(titleLabel);
		left.add(Box.createVerticalStrut(18));
		left.add(new JLabel(textResource.circleMoveOrientation()));
		left.add(orientationLabel);
		left.add(fixedRadioButton);
		left.add(unconstrainedRadioButton);
		left.add(Box.createVerticalStrut(18));
		left.add(circelMoveDescriptionLabel);
		// The glue takes up spare height, so the column stays at the top of the card instead of
		// being spread out.
		left.add(Box.createVerticalGlue());

		// Zero gaps keep the illustration flush with the right edge of the card.
		JPanel right = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		right.add(circleMoveIllustrationLabel);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// BorderLayout gives the east panel its preferred width and lets the center column take
		// the rest of the width.
		add(left, BorderLayout.CENTER);
		add(right, BorderLayout.EAST);
	}
}
