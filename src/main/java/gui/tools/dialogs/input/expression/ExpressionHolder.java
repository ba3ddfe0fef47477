package gui.tools.dialogs.input.expression;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

/**
 * Holds the expression being edited. When the picker applies, the expression is updated by calling
 * {@link #setExpression(ExpressionBranchNode)}.
 * 
 */
public interface ExpressionHolder {

   /**
    * @return the current expression
    */
   public ExpressionBranchNode getExpression();

   /**
    * Called by the picker on apply with the expression taken from its text field.
    */
   public void setExpression(ExpressionBranchNode text);

}
