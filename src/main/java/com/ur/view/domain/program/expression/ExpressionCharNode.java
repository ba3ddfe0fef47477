/*
 * A leaf holding one character, with a length of 1 and the character itself as its text. In script
 * code, the four relational symbols in the map become spaced ASCII operators, and every other
 * character passes through unchanged.
 */
package com.ur.view.domain.program.expression;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ExpressionCharNode extends ExpressionLeafNode {

    private static final Map<Character,String> SPECIAL_CHARACTER_SCRIPT_CODE =
            Collections.unmodifiableMap(new HashMap<Character, String>() {{
                put('\u2260', " != "); // not equal
                put('\u2264', " <= "); // less than or equal
                put('\u2265', " >= "); // greater than or equal
                put('\u225F', " == "); // questioned equal to
            }});

    private char c;

    @Inject
    private ExpressionCharNode(){}

    public ExpressionCharNode(char c){
        this.c = c;
    }

    public char getCharacter(){
        return c;
    }

    @Override
    public ExpressionCharNode clone(){
        return new ExpressionCharNode(c);
    }

    public void generateText(StringBuffer s) {
        s.append(c);
    }

    public String generateScriptCode() {
        String scriptCode = SPECIAL_CHARACTER_SCRIPT_CODE.get(c);
        return scriptCode == null ? c + "" : scriptCode;
    }

    public int getLength(){
        return 1;
    }
    
    @Override
    public String toString(){
        return "ExpCharNode:'" + c + "'";
    }
    
	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionCharNode) {
			final ExpressionCharNode other = (ExpressionCharNode) o;
			if (this.c == other.c) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The character code serves as the hash, consistent with equals comparing only c.
		return this.c;
	}
}
