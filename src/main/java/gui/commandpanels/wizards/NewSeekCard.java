/*
 * Abstract injectable base for seek cards editing a StackNode, exposing the SEEK_DESTACK name
 * constant.
 */
package gui.commandpanels.wizards;

import gui.commandpanels.CommandPanel;
import gui.program.StackNode;

import javax.inject.Inject;

public abstract class NewSeekCard extends CommandPanel<StackNode>
{
  public static final String SEEK_DESTACK = "seek_destack.NewSeekCard";

  @Inject
  protected NewSeekCard()
  {
    super(StackNode.class);
  }
}
