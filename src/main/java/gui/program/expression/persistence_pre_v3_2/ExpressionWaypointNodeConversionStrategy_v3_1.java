/*
 * Reads an old expression waypoint node by converting its waypointNode child into a WaypointNode
 * and building an ExpressionWaypointNode that refers to it. When reading, the old
 * gui.program.expression class name is accepted as an alias.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionWaypointNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionWaypointNode>
{
	public ExpressionWaypointNodeConversionStrategy_v3_1()
	{
		super(ExpressionWaypointNode.class);
	}
	
	@Override
	public void marshal(ExpressionWaypointNode node, PersistWriter writer)
	{

	}

	@Override
	public ExpressionWaypointNode unmarshal(final PersistReader reader)
	{
		// Stays null when no waypointNode child exists, and the expression node is then built
		// around null.
		WaypointNode waypointNode = null;

		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			// The reader converts the child's contents into a WaypointNode; if the child appears
			// more than once, the last one wins.
			if(EqualsUtil.equals("waypointNode", nodeName))
				waypointNode = reader.convertContainedValue(WaypointNode.class);

			reader.moveToParentNode();
		}

		ExpressionWaypointNode result = new ExpressionWaypointNode(waypointNode);

		return result;
	}

	@Override
	public Map<String, Class<? extends ExpressionWaypointNode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			// Only reading maps the old fully qualified name; writing defers to the template's
			// aliases.
			return Collections.<String, Class<? extends ExpressionWaypointNode>>singletonMap("gui.program.expression.ExpressionWaypointNode", ExpressionWaypointNode.class);
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
}
