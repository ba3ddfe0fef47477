/*
 * Shows variables as text and flags undefined ones. Feature variables take their text and icon
 * from an embedded FeatureRenderingStrategy.
 */
package gui.swing.renderers;

import com.ur.swing.RenderingStrategy;

import gui.program.Variable;
import gui.program.services.GeomFeatureVariable;

import javax.swing.Icon;

public class VariableRenderingStrategy implements RenderingStrategy
{
	private final FeatureRenderingStrategy featureRenderingStrategy = new FeatureRenderingStrategy();
	
	@Override
	public String getText(Object value)
	{
		if(value instanceof GeomFeatureVariable)
		{
			return featureRenderingStrategy.getText(value);
		}
		// A null value shows as an empty string.
		return (value == null) ? "" : value.toString();
	}

	@Override
	public Icon getIcon(Object value)
	{
		if(value instanceof GeomFeatureVariable)
		{
			return featureRenderingStrategy.getIcon(value);
		}
		return null;
	}
	
	@Override
	public boolean hasError(Object value)
	{
		if (value instanceof Variable)
		{
			return ((Variable)value).isUndefined();
		}
		// Values that are not variables are never flagged.
		return false;
	}
}
