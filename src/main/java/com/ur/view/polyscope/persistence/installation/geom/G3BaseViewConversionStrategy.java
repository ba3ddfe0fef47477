/*
 * Base view strategy that passes the variable flag through unchanged. It writes the feature's
 * current state and applies the stored flag as is on reading, in both the attribute format and the
 * legacy format.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.geom.BaseView;

import javax.inject.Inject;

public class G3BaseViewConversionStrategy extends BaseViewConversionStrategy
{
    @Inject
    public G3BaseViewConversionStrategy(BaseView baseViewFeature)
    {
        super(baseViewFeature);
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        return feature.isVariable();
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable)
    {
        return persistedIsVariable;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable)
    {
        return persistedIsVariable;
    }
}
