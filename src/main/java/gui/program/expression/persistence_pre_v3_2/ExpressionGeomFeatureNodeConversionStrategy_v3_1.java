/*
 * Reads an old expression geometry-feature node by converting its featureReference child into a
 * GeomFeatureReference and attaching that to a new ExpressionGeomFeatureNode. When reading, the
 * old gui.program.expression class name is accepted as an alias.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionGeomFeatureNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionGeomFeatureNode>
{
	public ExpressionGeomFeatureNodeConversionStrategy_v3_1()
	{
		super(ExpressionGeomFeatureNode.class);
	}
	
	@Override
	public void marshal(ExpressionGeomFeatureNode toMarshal, PersistWriter writer)
	{

	}

	@Override
	public ExpressionGeomFeatureNode unmarshal(final PersistReader reader)
	{
		// Stays null when no featureReference child exists, and that null is handed to the node
		// unchanged.
		GeomFeatureReference featureRef = null;

		while (reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			// The reader converts the child's contents into a GeomFeatureReference; a later
			// duplicate child overwrites an earlier one.
			if (EqualsUtil.equals("featureReference", nodeName))
				featureRef = reader.convertContainedValue(GeomFeatureReference.class);
			
			reader.moveToParentNode();
		}

		// The node is built empty and then given its reference through initialSetFeatureReference,
		// not through a constructor argument.
		final ExpressionGeomFeatureNode result = new ExpressionGeomFeatureNode();
		result.initialSetFeatureReference(featureRef);
		
		return result;
	}

	@Override
	public Map<String, Class<? extends ExpressionGeomFeatureNode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			return Collections.<String, Class<? extends ExpressionGeomFeatureNode>>singletonMap("gui.program.expression.ExpressionGeomFeatureNode", ExpressionGeomFeatureNode.class);
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
}
