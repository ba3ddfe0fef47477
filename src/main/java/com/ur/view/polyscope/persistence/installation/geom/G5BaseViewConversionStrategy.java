/*
 * Base view strategy that never treats the base as variable. It writes false and applies false on
 * every read. After unmarshalling, it shows a warning dialog if the stored flag was true.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.i18n.TextResource;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.WarningMessage;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.geom.BaseView;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class G5BaseViewConversionStrategy extends BaseViewConversionStrategy
{
    private final DialogCreator dialogCreator;
    private final TextResource textResource;

    @Inject
    public G5BaseViewConversionStrategy(BaseView baseViewFeature, DialogCreator dialogCreator, ViewContext viewContext)
    {
        super(baseViewFeature);
        this.dialogCreator = dialogCreator;
        // The text resource is looked up once at construction and reused for the warning's header
        // and body.
        this.textResource = viewContext.getTextResource(TextResource.class);
    }

    @Override
    public BaseView unmarshal(PersistReader reader)
    {
        BaseView result = super.unmarshal(reader);

        // persistedIsVariable holds the flag set while reading, before the hooks below forced the
        // live state to false. A base saved with isVariable true therefore loads as not variable
        // and triggers the warning.
        if(result.persistedIsVariable())
        {
            // Warn that the loaded base was stored as variable.
            dialogCreator.showWarningMessageDialog(
                    new WarningMessage(
                            textResource.warningWhenLoadingVariableBaseHeader(),
                            textResource.warningWhenLoadingVariableBase()),
                    null);
        }
        return result;
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        // Never write variable values.
        return false;
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable)
    {
        // Never read variable values.
        return false;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable)
    {
        // Never read variable values.
        return false;
    }
}
