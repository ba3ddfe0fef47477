/*
 * Reads geom feature references from the 3.1 layout, where the name is held in the featureName
 * attribute. canUnmarshalFrom accepts a reader only when that attribute is present. unmarshal
 * reads the attribute and looks the name up in ProgramReferenceService. marshal writes nothing.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.GeomFeatureReference;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

/**
 * Reads geom feature references stored in the version 3.1 format, where the feature name is kept in an attribute.
 * 
 * Supports deserializing only; nothing is written.
 */
public class GeomFeatureReferenceConversionStrategy_v3_1 extends ConversionStrategyTemplate<GeomFeatureReference> {

    public static final String VALUE_ATTRIBUTE = "featureName";

    private final ProgramReferenceService programReferenceService;
    
    public GeomFeatureReferenceConversionStrategy_v3_1(ProgramReferenceService programReferenceService) {
        super(GeomFeatureReference.class);
        this.programReferenceService = programReferenceService;
    }
    
    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // This is the opposite of the 3.0 test, so a reader with the attribute goes to this
        // strategy and a reader without it goes to the 3.0 strategy.
        if (reader.getStringAttribute(VALUE_ATTRIBUTE)!=null) {
            return true;
        }
        return false;
    }

    @Override
    public void marshal(GeomFeatureReference geomFeatureProgramReference, PersistWriter writer) {
        // not written in this format
    }


    @Override
    public GeomFeatureReference unmarshal(PersistReader reader) {
        // The name is used as stored: child nodes are not visited and no translation token is
        // stripped.
        String featureName = reader.getStringAttribute(VALUE_ATTRIBUTE);
        return programReferenceService.getGeomFeatureReference(featureName);
    }

    
    @Override
    public Map<String, Class<? extends GeomFeatureReference>> getTypeAliases(boolean forMarshalling) {
        // This overrides type aliases, not class aliases, and returns the same alias whether or
        // not forMarshalling is set.
        return Collections.singletonMap("GeomFeatureReference", GeomFeatureReference.class);
    }
}
