package com.ur.view.domain.program.expression;

/**
 * Node class for internal conditional expressions.
 *
 */
public abstract class ExpressionLeafNode extends ExpressionNode {}
