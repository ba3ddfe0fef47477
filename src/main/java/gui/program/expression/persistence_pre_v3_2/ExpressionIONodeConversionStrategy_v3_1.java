/*
 * Handles expression I/O nodes in the newer layout, where the element carries an ioName attribute.
 * Writing stores the pin reference's key in that attribute. Reading ignores the attribute and has
 * the reader convert the element's contents into a PinReference for a new ExpressionIONode.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.PinReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionIONodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionIONode>
{
	/**
	 * This attribute both marks the layout for canUnmarshalFrom and holds the pin key on write.
	 */
	private static final String IO_NAME_ATTRIBUTE = "ioName";
	
	public ExpressionIONodeConversionStrategy_v3_1()
	{
		super(ExpressionIONode.class);
	}
		
	@Override
	public boolean canUnmarshalFrom(PersistReader reader)
	{
		String ioName = reader.getStringAttribute(IO_NAME_ATTRIBUTE);
		if(ioName != null)
			return true;
		else
			return false;
	}

	@Override
	public void marshal(ExpressionIONode toMarshal, PersistWriter writer)
	{
		// toMarshal must carry a pin reference, since getKey is called on it directly.
		writer.addAttribute(IO_NAME_ATTRIBUTE, toMarshal.getPinReference().getKey());
	}

	@Override
	public ExpressionIONode unmarshal(final PersistReader reader)
	{
		return new ExpressionIONode(reader.convertContainedValue(PinReference.class));
	}

	@Override
	public Map<String, Class<? extends ExpressionIONode>> getClassAliases(final boolean forMarshalling)
	{
		// The same short alias is returned whether reading or writing, regardless of
		// forMarshalling.
		return Collections.<String, Class<? extends ExpressionIONode>>singletonMap("ExpressionIONode", ExpressionIONode.class);
	}
}
