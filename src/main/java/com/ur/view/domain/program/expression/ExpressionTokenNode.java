/*
 * A leaf holding a text token, written as-is in text and with a single space on each side in
 * script code, so "and" gives " and ".
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;

import javax.inject.Inject;

public class ExpressionTokenNode extends ExpressionLeafNode {
    private String token;

    @Inject
    private ExpressionTokenNode(){};

    public ExpressionTokenNode(String token){
        this.token = token;
    }

    @Override
    public ExpressionTokenNode clone(){
        return new ExpressionTokenNode(token);
    }

    public String getToken(){
        return token;
    }

    public void generateText(StringBuffer s) {
        s.append(token);
    }

    public int getLength(){
        // A null token counts as 4, the length of the "null" that StringBuffer.append writes for a
        // null String, so the length matches generateText.
        return (token == null ? "null".length() : token.length());
    }

    public String generateScriptCode() {
        return " "+ token +" ";
    }

    @Override
    public String toString(){
        return "ExpTokNode:'"+token+"'";
    }

	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionTokenNode) {
			final ExpressionTokenNode other = (ExpressionTokenNode) o;
			return EqualsUtil.equals(this.token, other.token);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.token == null ? 0 : this.token.hashCode();
	}
}
