/*
 * Models a branch node in the program tree whose behaviour depends on a SpecialSequenceType given
 * through setType after injection. That type decides which node sorts the node reports and which
 * localized label toString returns. The node can never be suppressed, and SpecialSequenceCard is
 * its editing card.
 */
package gui.program;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.SpecialSequenceCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SpecialSequenceNode extends ProgramNode {

	/**
	 * Null until setType is called. Because toString switches on it, it must be set before the
	 * node is shown, or the switch throws NullPointerException.
	 */
	private SpecialSequenceType type;

	@Inject
	SpecialSequenceNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		nodeTypeName = LanguagePack.getCommandNamesResource().SpecialSequence();
	}

	@Override
	public boolean isSuppressible() {
		return false;
	}

	@Override
	public boolean isOfSort(ProgramNodeSort sort) {
		// Only BEFORE_START counts as both a top-level and a pre-program node; every other type,
		// and every other sort, answers false.
		switch (sort) {
		case TOP_LEVEL:
			return getType() == SpecialSequenceType.BEFORE_START;
		case PRE_PROGRAM:
			return getType() == SpecialSequenceType.BEFORE_START;
		default:
			return false;
		}
	}
	
	@Override
	public SpecialSequenceNode clone() {
		return (SpecialSequenceNode) super.clone();
	}

	public SpecialSequenceType getType() {
		return type;
	}
	
	public void setType(SpecialSequenceType type){
		this.type = type;
	}

	@Override
	public String toString() {
		switch(type) {
		case BEFORE_START:
			return LanguagePack.getCommandNamesResource().BeforeStart();
		case BEFORE_POINT:
			return LanguagePack.getCommandNamesResource().BeforeStart();
		case AFTER_END:
			return LanguagePack.getCommandNamesResource().AfterEnd();
		default:
			throw new IllegalStateException("Unknown SpecialSequenceNode type");
		}
	}
	
	public enum SpecialSequenceType {
		BEFORE_START,BEFORE_POINT, AFTER_END;
		
		/**
		 * True only when the object is a SpecialSequenceNode whose current type is this same
		 * constant; null and any other object give false.
		 */
		public boolean matches(Object object) {
			if (object instanceof SpecialSequenceNode) {
				SpecialSequenceNode sequenceNode = (SpecialSequenceNode) object;
				if (sequenceNode.getType() == SpecialSequenceType.this)
					return true;
			}
			return false;
		}
	}

	@Override
	public Class<? extends CommandPanel<SpecialSequenceNode>> getCardClass() {
		return SpecialSequenceCard.class;
	}


    @Override
    public boolean isUndefined() {
        return super.isUndefined() ? true : false;
    }

}
