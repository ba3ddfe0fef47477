package com.ur.view.domain.program.expression;

import java.io.Serializable;
import java.util.Collection;

/**
 * Node class for conditional expressions.
 *
 */
public abstract class ExpressionNode implements Serializable{

    /**
     * Number of characters this node adds to the displayed text. Branch-node offsets are sums of
     * these.
     */
    public abstract int getLength();

    public abstract void generateText(StringBuffer s);

    public abstract String generateScriptCode();

    /**
     * All classes have to define a deep-copy clone() method
     */
    @Override
    public abstract ExpressionNode clone();

    /**
     * By default, a node that adds no text counts as undefined.
     */
    public boolean isUndefined(){
        if(getLength() < 1){
            return true;
        }
        return false;
    }

	/**
	 * Override in non-abstract classes to return entities by adding them to the passed in collection
	 * @param collection
	 */
	public void getProgramEntities(final Collection<Object> collection){}

	/**
	 * Override in non-abstract classes.
	 * If you find an equivalent instance to the first parameter, switch it with the second parameter
	 * @param original
	 * @param substitute
	 * @return true, if substitution succeeded
	 */
	public boolean substituteReference(final Object original, final Object substitute) {return false;}
	/**
	 * Typesafe container to get start and end positions
	*/
	public class TextRange {
	    /**
	     * Start is inclusive and end exclusive, both as character offsets.
	     */
	    public int t_start, t_end;
	}
}
