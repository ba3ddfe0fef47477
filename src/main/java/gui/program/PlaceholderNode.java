/*
 * Stands in for an empty spot in the program tree: it is shown as the localized "Empty" text in
 * angle brackets, always reports undefined, and cannot be suppressed.
 */
package gui.program;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.EmptyCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

/**
 * Placeholder node to represent the absence of any node in the program tree.
 * 
 */
public class PlaceholderNode extends ProgramNode {
	private static final long serialVersionUID = 144L;

	@Inject
	public PlaceholderNode() {
	}

	/**
	 * Always returns index 0, whatever node is being inserted.
	 */
	@Override
	public int getIndexAfter(ProgramNode toInsert) {
		return 0;
	}

	@Override
	public int getIndexBefore(ProgramNode toInsert) {
		return 0;
	}

	@Override
	public Class<? extends CommandPanel<? extends ProgramNode>> getCardClass() {
		return EmptyCard.class;
	}

	@Override
	public String toString() {
		return new StringBuilder("<").append(
				LanguagePack.getCommandNamesResource().Empty()).append(">")
				.toString();
	}

	@Override
	public boolean isUndefined() {
		// Always true, so any branch holding a placeholder, such as PalletNode, reports itself
		// undefined.
		return true;
	}

	@Override
	public boolean isSuppressible() {
		return false;
	}
}
