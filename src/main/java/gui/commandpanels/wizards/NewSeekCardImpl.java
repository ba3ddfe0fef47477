/*
 * Builds a type choice card with a title, a two-line description, and Stacking and Destacking
 * buttons. Each button sends the card's current node and its StackNode.Type to
 * EntityFactory.setTypeAndAdjustNodes. The card reads no node data, so updateCard does nothing.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;
import com.ur.view.help.HelpLoader;

import gui.program.EntityFactory;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card for a seek node whose type is not chosen yet: one button for stacking, one for destacking.
 * Choosing a type adjusts the node's children, after which the node shows the SeekCard.
 */
@SuppressWarnings("serial")
public class NewSeekCardImpl extends NewSeekCard
{
  /**
   * Component name given to the stacking button; the destacking button takes SEEK_DESTACK.
   */
  public static final String SEEK_STACK = "seek_stack.NewSeekCard";

  private final EntityFactory entityFactory;

  @Inject
  NewSeekCardImpl(EntityFactory entityFactory)
  {
    this.entityFactory = entityFactory;
    initComponents();
    HelpLoader.assignHelpId(this, "gui:command_seek");
  }

  @Override
  protected void updateCard()
  {
    // nothing to show until a type is chosen
  }

  private void initComponents()
  {
    // The icon is set after createTypeButton has already placed the text below the icon position;
    // those positions apply once the icon is added.
    JButton stackButton = createTypeButton(LanguagePack.getTextResource().Stacking(), StackNode.Type.STACK);
    stackButton.setName(SEEK_STACK);
    stackButton.setIcon(IllustrationImageResource.stack());
    JButton destackButton = createTypeButton(LanguagePack.getTextResource().Destacking(), StackNode.Type.DESTACK);
    destackButton.setName(SEEK_DESTACK);
    destackButton.setIcon(IllustrationImageResource.destack());

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Seek() + "</h1></html>");
    // Both texts go into one HTML label, split by a line break.
    JLabel descriptionLabel = new JLabel("<html>" + LanguagePack.getTextResource().commandStackTypeSelect() + "<br>"
        + LanguagePack.getTextResource().pleaseSelectBetweenStackingAndDestacking() + "</html>");
    // Left aligned, with 20 pixel gaps between the two buttons.
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
    buttons.add(stackButton);
    buttons.add(destackButton);
    titleLabel.setAlignmentX(LEFT_ALIGNMENT);
    descriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
    buttons.setAlignmentX(LEFT_ALIGNMENT);
    add(titleLabel);
    add(Box.createVerticalStrut(18));
    add(descriptionLabel);
    add(Box.createVerticalStrut(18));
    add(buttons);
    // The glue takes the spare height, so the content stays at the top.
    add(Box.createVerticalGlue());
  }

  private JButton createTypeButton(String text, final StackNode.Type type)
  {
    JButton button = new JButton(text);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // node is read at click time, so the type goes to whichever node the card shows when the
        // button is clicked.
        entityFactory.setTypeAndAdjustNodes(node, type);
      }
    });
    return button;
  }
}
