/*
 * Reads a stored expression in the older layout, where the body is either a plain string under s
 * or a structured branch under exp, and builds an Expression from it. The exp case is passed to
 * the branch-node strategy given to the constructor, which reads while the reader sits on that
 * child. When reading, the old gui.program.Expression name maps to the current class.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.ConversionStrategy;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class ExpressionConversionStrategy_v3_1 extends ConversionStrategyTemplate<Expression>
{
	/**
	 * Receives the reader while it is positioned on an exp element, and is expected to return at
	 * that same level, because moveToParentNode follows the call.
	 */
	private final ConversionStrategy<ExpressionBranchNode> expressionBranchNodeConverter;
	
	public ExpressionConversionStrategy_v3_1(ConversionStrategy<ExpressionBranchNode> expressionBranchNodeConverter)
	{
		super(Expression.class);
		this.expressionBranchNodeConverter = expressionBranchNodeConverter;
	}
	
	@Override
	public void marshal(Expression toMarshal, PersistWriter writer)
	{
		
	}

	@Override
	public Expression unmarshal(final PersistReader reader)
	{
		// With neither s nor exp present, the Expression keeps the body its constructor gives. If
		// both are present, whichever comes later in stored order wins.
		Expression result = new Expression();

		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			if (EqualsUtil.equals("s", nodeName))
			{
				// The raw string is wrapped in a new branch node built from that text.
				result.setExpression(new ExpressionBranchNode(reader.getStringValue()));				
			}			
			else if (EqualsUtil.equals("exp", nodeName))
			{

				result.setExpression(expressionBranchNodeConverter.unmarshal(reader));
			}
			reader.moveToParentNode();
		}
		
		return result;
	}

	@Override
	public Map<String, Class<? extends Expression>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			return Collections.<String, Class<? extends Expression>>singletonMap("gui.program.Expression", Expression.class);
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
}
