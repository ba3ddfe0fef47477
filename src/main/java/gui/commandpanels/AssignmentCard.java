/*
 * Base card for assignment nodes that supplies component keys and the localized create-new label
 * for subclasses; it builds no components itself.
 */
package gui.commandpanels;

import gui.program.AssignmentNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public abstract class AssignmentCard extends CommandPanel<AssignmentNode> {

	/**
	 * Appending the class name makes each key specific to this class.
	 */
	public final static String RENAME_VARIABLE = "renameVariable." +  AssignmentCard.class.getName();
	public final static String EXPRESSION_FIELD = "expressionField." + AssignmentCard.class.getName();
	public final static String VARIABLE_SELECTOR = "variableSelector." + AssignmentCard.class.getName();


	protected static String CREATE_NEW_VARIABLE_STRING = LanguagePack.getTextResource().createNew();
	
	@Inject
	protected AssignmentCard() {
		super(AssignmentNode.class);
	}
}
