/*
 * Abstract base for pattern cards editing a PatternNode, with an empty updateCard and public name
 * constants for the pick card and the line, square, box and list buttons.
 */
package gui.commandpanels.wizards;

import gui.commandpanels.CommandPanel;
import gui.program.PatternNode;

public abstract class NewPatternCard extends CommandPanel<PatternNode>
{
  public static final String PICK_NAME = "PickCard";
  /**
   * Names end in the simple class name, e.g. "lineButton.NewPatternCard".
   */
  public static final String LINE_BUTTON = "lineButton." + NewPatternCard.class.getSimpleName();
  public static final String SQUARE_BUTTON = "squareButton." + NewPatternCard.class.getSimpleName();
  public static final String BOX_BUTTON = "boxButton." + NewPatternCard.class.getSimpleName();
  public static final String LIST_BUTTON = "listButton." + NewPatternCard.class.getSimpleName();

  protected NewPatternCard()
  {
    super(PatternNode.class);
  }

  @Override
  protected void updateCard()
  {
  }
}
