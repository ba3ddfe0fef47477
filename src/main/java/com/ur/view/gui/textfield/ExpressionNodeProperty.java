/*
 * Exposes an owning element's expression tree so the editor field can read it and write committed
 * edits back.
 */
package com.ur.view.gui.textfield;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.ProgramEntitiesChange;
import gui.program.ProgramNodeChange;

public interface ExpressionNodeProperty
{
    @ProgramEntitiesChange
    @ProgramNodeChange
    void setExpression(ExpressionBranchNode expression);

    ExpressionBranchNode getExpression();
}
