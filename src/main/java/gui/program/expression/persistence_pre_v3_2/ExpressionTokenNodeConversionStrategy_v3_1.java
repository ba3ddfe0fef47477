/*
 * Reads an old expression token node by taking the text of its token child and wrapping it in an
 * ExpressionTokenNode. When reading, the old gui.program.expression class name is accepted as an
 * alias.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionTokenNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class ExpressionTokenNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionTokenNode>
{
	public ExpressionTokenNodeConversionStrategy_v3_1()
	{
		super(ExpressionTokenNode.class);
	}
	
	@Override
	public void marshal(ExpressionTokenNode node, PersistWriter writer)
	{
		
	}

	@Override
	public ExpressionTokenNode unmarshal(final PersistReader reader)
	{
		// The empty string is the token when no token child exists; if several token children
		// exist, the last one wins.
		String val = "";

		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();
			
			String nodeName = reader.getNodeName();
			
			if(EqualsUtil.equals("token", nodeName))
				val = reader.getStringValue();
			
			// Leaving each child before the next hasMoreNodes check keeps the loop walking
			// siblings at one level.
			reader.moveToParentNode();
		}
		
		return new ExpressionTokenNode(val);
	}

	@Override
	public Map<String, Class<? extends ExpressionTokenNode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			return Collections.<String, Class<? extends ExpressionTokenNode>>singletonMap("gui.program.expression.ExpressionTokenNode", ExpressionTokenNode.class);
		}
		else
		{
			// For writing, the aliases come from the template instead of the old class name.
			return super.getTypeAliases(forMarshalling);
		}
	}
}
