/*
 * Abstract command panel base tied to SuppressedNode; subclasses supply the card contents.
 */
package gui.commandpanels;

import gui.program.SuppressedNode;

import javax.inject.Inject;

public abstract class SuppressedCard extends CommandPanel<SuppressedNode> {

  @Inject
  protected SuppressedCard() {
    super(SuppressedNode.class);
  }
}
