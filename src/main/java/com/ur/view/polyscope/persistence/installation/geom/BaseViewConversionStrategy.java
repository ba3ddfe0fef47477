/*
 * Converts the BaseView feature. It writes the common geometry attributes inside a BaseView node,
 * and reads either that layout or a pre-3.0 gui.geom.BaseView layout into an injected instance.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.BaseView;

import javax.inject.Inject;

public abstract class BaseViewConversionStrategy extends BaseGeomConversionStrategy<BaseView>
{
    /**
     * unmarshal fills in and returns this injected object instead of creating a new one, so every
     * call yields the same instance.
     */
    private BaseView baseViewFeature;

    @Inject
    public BaseViewConversionStrategy(BaseView baseViewFeature)
    {
        super(BaseView.class);
        this.baseViewFeature = baseViewFeature;
    }

    @Override
    public void marshal(BaseView toMarshal, PersistWriter writer)
    {
        writer.startNode("BaseView");

        writeGeomFeature(toMarshal, writer);

        writer.endNode();
    }

    @Override
    public BaseView unmarshal(PersistReader reader)
    {
        final BaseView result = baseViewFeature;

        if(reader.isNode("gui.geom.BaseView"))
        {
            // Old format from pre 3.0
            pre_3_0(reader, result);
        }
        else
        {
            // New format 3.0 and forwards
            reader.moveToChildNode();

            readGeomFeature(result, reader);

            reader.moveToParentNode();
        }

        return result;
    }

    private void pre_3_0(PersistReader reader, BaseView result)
    {
        while (reader.hasMoreNodes())
        {
            reader.moveToChildNode();

            // Read out what is common to all GeomFeature here
            if (!reader.isNode("gui.geom.BaseView"))
            {
                super.pre3_0_GeomBase(reader, result);
            }

            reader.moveToParentNode();
        }
    }
}
