/*
 * Refuses every insertion whose destination parent is an init variables node, whatever node is
 * being inserted and at any index.
 */
package gui.polyscope.program;

import gui.program.InitVariablesNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

public class CannotAddNodesToInitVariables
	implements
		ProgramNodeInsertionRule{
	
	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index){
		// nothing may be inserted into an init variables node
		return !(parent instanceof InitVariablesNode);
	}
	
	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index){
		// The message names the init variables restriction.
		return LanguagePack.getTextResource().initVariableCannotHaveChildNodes();
	}
}
