package com.ur.view.domain.program.expression;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Conditional expression node root
 *
 *
 */
public class Expression implements Serializable,Cloneable {

  private static final long serialVersionUID = 21L;

  private ExpressionBranchNode exp;

  @Inject
  public Expression(){
    exp = new ExpressionBranchNode();
  }

  @Override
  public String toString(){
      return getText();
  }

  public boolean isUndefined(){
    return this.exp.isUndefined();
  }

  @Override
  public Expression clone(){
    try {
        // super.clone copies exp by reference. Replacing it with its own clone keeps edits to the
        // copy out of the original tree.
        Expression clone = (Expression) super.clone();
        clone.exp = exp.clone();
        return clone;
    } catch (CloneNotSupportedException e) {
        throw new RuntimeException(e);
    }
  }
  public String getScriptCodeText(){
      return exp.generateScriptCode();
  }
  /**
   * returns the expression as text using @link ExpressionNode#generateText.
   * @return text of the expression
   */
  public String getText(){
      StringBuffer s = new StringBuffer();
      exp.generateText(s);
      return s.toString();
  }

  /**
   * sets the expression from the parsed expression
   * @param e expression
   */
  public void setExpression(ExpressionBranchNode e){
    // Null becomes an empty branch node, so exp is never null and the other methods need no null
    // check.
    exp = (e == null ? new ExpressionBranchNode() : e);
  }

  public ExpressionBranchNode getExpression(){
    return exp;
  }
}
