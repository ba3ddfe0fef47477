/*
 * A leaf that refers to a Variable: its text and length use the variable's toString, and its
 * script code uses the script name. The variable is exposed to entity collection and can be
 * swapped by substituteReference or setVariable. A null variable makes the node undefined, while
 * text, length and script code all dereference it.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;

import gui.program.Variable;

import java.util.Collection;

import javax.inject.Inject;

public class ExpressionVariableNode extends ExpressionLeafNode {

    private Variable variable;

    @Inject
    private ExpressionVariableNode(){};

    public ExpressionVariableNode(Variable variable){
        this.variable = variable;
    }

    @Override
    public ExpressionVariableNode clone(){
        // The clone shares the same Variable object.
        ExpressionVariableNode clone = new ExpressionVariableNode(variable);
        return clone;
    }

    public Variable getVariable(){
        return variable;
    }

    public void setVariable(Variable variable){
        this.variable = variable;
    }


    public void generateText(StringBuffer s) {
        s.append(variable.toString());
    }

    public int getLength(){
        // The length must equal the length of the text generateText appends, and both use
        // variable.toString().
        return variable.toString().length();
    }

    public String generateScriptCode() {
        return variable.getScriptName();
    }

    @Override
    public String toString(){
        return "ExpVarNode:'"+variable.getName()+"'";
    }

	@Override
	public void getProgramEntities(final Collection<Object> collection){
		collection.add(this.variable);
	}
	@Override
	public boolean substituteReference(final Object original, final Object substitute) {
		boolean result = false;
		// Matches by identity, and a substitute that is not a Variable leaves the node unchanged.
		if (this.variable == original && substitute instanceof Variable) {
			this.variable = (Variable) substitute;
			result = true;
		}
		return result;
	}
	@Override
	public boolean isUndefined(){
		// A null variable is undefined; otherwise the variable's own isUndefined decides.
		if(this.variable != null)
			return this.variable.isUndefined();
		else
			return true;
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionVariableNode) {
			final ExpressionVariableNode other = (ExpressionVariableNode) o;
			return EqualsUtil.equals(this.variable, other.variable);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.variable == null ? 0 : this.variable.hashCode();
	}
}
