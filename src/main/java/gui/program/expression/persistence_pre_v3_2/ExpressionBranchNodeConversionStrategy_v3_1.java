/*
 * Reads a stored expression branch node by taking every value under its exprNodes child and adding
 * them, in stored order, to a new ExpressionBranchNode. When reading, the old
 * gui.program.expression class name is accepted as an alias, so files saved under that name still
 * resolve to the current class.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.domain.program.expression.ExpressionNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class ExpressionBranchNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionBranchNode>
{
	public ExpressionBranchNodeConversionStrategy_v3_1()
	{
		super(ExpressionBranchNode.class);
	}
	
	@Override
	public void marshal(ExpressionBranchNode toMarshal, PersistWriter writer)
	{

	}

	@Override
	public ExpressionBranchNode unmarshal(final PersistReader reader)
	{
		// Starts empty, so a stored element with no exprNodes child yields a branch with no
		// children.
		ExpressionBranchNode result = new ExpressionBranchNode();
		
		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			if(EqualsUtil.equals("exprNodes", nodeName))
			{
				// Inside exprNodes each grandchild is read as an ExpressionNode and appended, so
				// the children keep their stored order; children with any other name are skipped.
				while(reader.hasMoreNodes())
				{
					ExpressionNode expr = reader.readValueFromChildNode(ExpressionNode.class);
					result.add(expr);					
				}
			}
			
			// Each child that is entered is left again before the next hasMoreNodes check;
			// otherwise the outer loop would scan one level too deep.
			reader.moveToParentNode();
		}
		
		return result;
	}

	@Override
	public Map<String, Class<? extends ExpressionBranchNode>> getClassAliases(boolean forMarshalling)
	{
		// Only reading gets an alias, mapping the old fully qualified name to the current class;
		// writing gets an empty map.
		return forMarshalling ? 
			Collections.<String, Class<? extends ExpressionBranchNode>>emptyMap() 
			: 
			Collections.singletonMap("gui.program.expression.ExpressionBranchNode", ExpressionBranchNode.class);
	}
}
