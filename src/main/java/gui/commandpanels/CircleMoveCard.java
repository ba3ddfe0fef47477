/*
 * Abstract card that shows a circle move's orientation mode as a pair of radio buttons with a
 * matching description and illustration. Subclasses build the components in initComponents. The
 * two action classes set the node's mode and then call update, which syncs the selected button,
 * the text and the icon with the node.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.view.gui.ViewContext;

import gui.program.CircleMoveNode;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

abstract public class CircleMoveCard extends CommandPanel<CircleMoveNode> {
	
	protected JLabel circleMoveIllustrationLabel;
	protected JLabel circelMoveDescriptionLabel;

	protected ViewContext view;
	protected final TextResource textResource;

	protected JRadioButton unconstrainedRadioButton;
	protected JRadioButton fixedRadioButton;

	public CircleMoveCard(ViewContext viewContext) {
		super(CircleMoveNode.class);
		this.view = viewContext;
		// Set before initComponents so subclass builders can read textResource. Because
		// initComponents runs inside this constructor, subclass field initializers have not yet
		// run at that point.
		this.textResource = view.getTextResource();
		initComponents();
	}

	// Acts as a wrapper for the following update() method, which can
	// also be called from other places.
	@Override
	protected void updateCard() {
		update();
	}

  private void update() {
    // Only FIXED and UNCONSTRAINED are handled; any other mode leaves the components as they were.
    switch (node.getOrientationMode()) {
      case FIXED:
        fixedRadioButton.setSelected(true);
        circelMoveDescriptionLabel.setText(textResource.circleMoveFixedDescription());
        circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecConstant());
        break;
      case UNCONSTRAINED:
        unconstrainedRadioButton.setSelected(true);
        circelMoveDescriptionLabel.setText(textResource.circleMoveDescription());
        circleMoveIllustrationLabel.setIcon(IllustrationImageResource.movecNotConstant());
        break;
    }
  }

  protected abstract void initComponents();

  protected class FixedMode extends AbstractActionDefinition {
    public FixedMode(TextResource textResource) {
      putValue(Action.NAME, textResource.circleMoveFixedOrientation());
    }

    /**
     * Writes the mode to the node first, so update reads the new value.
     */
    public void actionPerformed(ActionEvent e) {
      node.setOrientationMode(CircleMoveNode.OrientationMode.FIXED);
      update();
    }
  }

	protected class UnconstrainedMode extends AbstractActionDefinition {
	  public UnconstrainedMode(TextResource textResource) {
      putValue(Action.NAME, textResource.circleMoveUnconstrainedOrientation());
	  }

    public void actionPerformed(ActionEvent e) {
      node.setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
      update();
    }
	}
}
