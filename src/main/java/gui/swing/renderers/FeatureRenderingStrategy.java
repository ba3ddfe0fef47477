/*
 * Supplies the text, icon and error flag for entries in a feature dropdown, and accepts either
 * features or references to them. The icon is chosen by the kind of feature (pose, line or plane
 * node) and by whether it is undefined.
 */
package gui.swing.renderers;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.resources.ImageResource;
import com.ur.swing.RenderingStrategy;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.services.GeomFeatureReferenceBase;

import javax.swing.Icon;

/**
 * <P>A renderer for showing Feature names and icons in a Feature dropdown.
 */
public class FeatureRenderingStrategy implements RenderingStrategy
{
	@Override
	public String getText(Object value)
	{
		// A null value throws NullPointerException here.
		return value.toString();
	}

	@Override
	public Icon getIcon(Object value)
	{
		GeomFeature feature = null;
		if(value instanceof GeomFeature)
		{
			feature = (GeomFeature)value;
		}

		// A reference is resolved to its feature. Any other value leaves feature null, which gives
		// no icon.
		if(value instanceof GeomFeatureReferenceBase)
		{
			GeomFeatureReferenceBase reference = (GeomFeatureReferenceBase)value;
			feature = reference.dereference();
		}

		return getFeatureIcon(feature);
	}

	private Icon getFeatureIcon(GeomFeature feature)
	{
		if(feature == null)
		{
			return null;
		}

		// Both branches choose among the same three node types and differ only in the icon
		// variant. Any other feature type falls through to null.
		if(feature.isUndefined())
		{
			if(feature instanceof GeomPoseNode)
			{
				return ImageResource.programnodeGeomPointUndefined();
			}
			else if(feature instanceof GeomLineNode)
			{
				return ImageResource.programnodeGeomLineUndefined();
			}
			else if(feature instanceof GeomPlaneNode)
			{
				return ImageResource.programnodeGeomPlaneUndefined();
			}
		}
		else
		{
			if(feature instanceof GeomPoseNode)
			{
				return ImageResource.programnodeGeomPointOk();
			}
			else if(feature instanceof GeomLineNode)
			{
				return ImageResource.programnodeGeomLineOk();
			}
			else if(feature instanceof GeomPlaneNode)
			{
				return ImageResource.programnodeGeomPlaneOk();
			}
		}
		return null;
	}
	
	@Override
	public boolean hasError(Object value)
	{
		// Only a reference that resolves to a feature counts as valid. A reference that resolves
		// to null is an error, and every other value, including a bare GeomFeature or null, is
		// reported as an error.
		if(value instanceof GeomFeatureReferenceBase)
		{
			return ((GeomFeatureReferenceBase)value).dereference() == null;
		}
		return true ;
	}
}
