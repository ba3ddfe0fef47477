/*
 * Builds a pick card with a title, a description and one row of four pattern type buttons, each
 * tied to a PatternNode.Type. A click hands the card's current node and the button's type to
 * EntityFactory.setDimensionalityAndAdjustNodes. Beyond the injected factory, the card keeps no
 * state of its own.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;
import com.ur.view.help.HelpLoader;

import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.tools.LanguagePack;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card for a pattern whose type is not chosen yet: one button per type (line, square, box, list).
 * Choosing a type adds the waypoints it takes, after which the node shows the PatternCard.
 */
@SuppressWarnings("serial")
public class NewPatternCardImpl extends NewPatternCard
{
  private final EntityFactory entityFactory;

  @Inject
  NewPatternCardImpl(EntityFactory entityFactory)
  {
    this.entityFactory = entityFactory;
    initComponents();
    HelpLoader.assignHelpId(this, "gui:command_pattern");
  }

  private void initComponents()
  {
    // One row of four equal cells with 10 pixel gaps, so the buttons share the width evenly.
    JPanel buttons = new JPanel(new GridLayout(1, 4, 10, 0));
    buttons.add(createTypeButton(LINE_BUTTON, LanguagePack.getCommandNamesResource().patternLine(), IllustrationImageResource.oneDimensional(), PatternNode.Type.LINE));
    buttons.add(createTypeButton(SQUARE_BUTTON, LanguagePack.getCommandNamesResource().patternSquare(), IllustrationImageResource.twoDimensional(), PatternNode.Type.SQUARE));
    buttons.add(createTypeButton(BOX_BUTTON, LanguagePack.getCommandNamesResource().patternBox(), IllustrationImageResource.threeDimensional(), PatternNode.Type.BOX));
    buttons.add(createTypeButton(LIST_BUTTON, LanguagePack.getCommandNamesResource().patternList(), IllustrationImageResource.zeroDimensional(), PatternNode.Type.LIST));

    setName(PICK_NAME);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // Both labels wrap their text in HTML, so the title renders in heading style and the
    // description is laid out as HTML text.
    JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Pattern() + "</h1></html>");
    JLabel descriptionLabel = new JLabel("<html>" + LanguagePack.getTextResource().commandPattern() + "</html>");
    titleLabel.setAlignmentX(LEFT_ALIGNMENT);
    descriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
    buttons.setAlignmentX(LEFT_ALIGNMENT);
    add(titleLabel);
    add(Box.createVerticalStrut(18));
    add(descriptionLabel);
    add(Box.createVerticalStrut(18));
    add(buttons);
    // The glue takes the spare height, keeping the content at the top.
    add(Box.createVerticalGlue());
  }

  /**
   * The type is captured per button, but node is read when the button is clicked, so the click
   * acts on whichever node the card holds at that moment.
   */
  private JButton createTypeButton(String name, String text, Icon icon, final PatternNode.Type type)
  {
    JButton button = new JButton(text, icon);
    button.setName(name);
    // Places the button's text below its icon, centered.
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        entityFactory.setDimensionalityAndAdjustNodes(node, type);
      }
    });
    return button;
  }
}
