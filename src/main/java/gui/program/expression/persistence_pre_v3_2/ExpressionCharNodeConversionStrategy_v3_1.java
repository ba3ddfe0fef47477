/*
 * Reads an old expression character node by taking the value of its c child and building an
 * ExpressionCharNode from it. An old plain node and an old special-character node both map to this
 * one class. An '=' that was stored as a special-character node is replaced by a distinct
 * character, which is how that difference survives the merge.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionCharNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.HashMap;
import java.util.Map;

public class ExpressionCharNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionCharNode>
{
	/**
	 * Searched for in both the element name and its class attribute to recognise the old
	 * special-character node.
	 */
	private static final String EXPRESSION_SPECIAL_CHAR_NODE = "ExpressionSpecialCharNode";
	
	public ExpressionCharNodeConversionStrategy_v3_1()
	{
		super(ExpressionCharNode.class);
	}
	
	@Override
	public void marshal(ExpressionCharNode toMarshal, PersistWriter writer)
	{

	}

	@Override
	public ExpressionCharNode unmarshal(final PersistReader reader)
	{
		// A space is the result when no c child is present; if several c children appear, the last
		// one wins.
		char val = ' ';

		String nodeName = reader.getNodeName();
		String className = reader.getStringAttribute("class");
		// A missing class attribute becomes empty, so the contains check below runs without a
		// null.
		if(className == null)
		{
			className = "";
		}

		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();
			
			String childName = reader.getNodeName();
			
			if(EqualsUtil.equals("c", childName))
			{
				val = reader.getCharValue();
			}
			
			reader.moveToParentNode();
		}

		// Only '=' in a special-character node is swapped. For example, an
		// ExpressionSpecialCharNode with c '=' gives the escaped character, while a plain
		// ExpressionCharNode with '=' keeps '='.
		if(val == '=' && (nodeName.contains(EXPRESSION_SPECIAL_CHAR_NODE) || className.contains(EXPRESSION_SPECIAL_CHAR_NODE)))
			val = '\u225F';

		return new ExpressionCharNode(val);
	}

	@Override
	public Map<String, Class<? extends ExpressionCharNode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			// Both old names resolve to the same ExpressionCharNode class; the special case is
			// told apart only by the name and class checks in unmarshal.
			final Map<String, Class<? extends ExpressionCharNode>> result = new HashMap<String, Class<? extends ExpressionCharNode>>()
			{{
					put("gui.program.expression.ExpressionCharNode", ExpressionCharNode.class); 
					put("gui.program.expression.ExpressionSpecialCharNode", ExpressionCharNode.class);
			}};
			return result;
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
}
