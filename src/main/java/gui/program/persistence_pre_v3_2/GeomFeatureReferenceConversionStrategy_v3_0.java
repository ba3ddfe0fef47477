/*
 * Reads geom feature references from the 3.0 layout, where the name sits in the first child node
 * rather than in an attribute. canUnmarshalFrom chooses this strategy when the featureName
 * attribute is missing. unmarshal then reads the child's string value and removes a leading
 * TRANSLATE_TOKEN. It passes the resulting name to ProgramReferenceService, which returns the
 * reference object. marshal writes nothing, and the class alias for the old class name is offered
 * only when reading.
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
 * Reads geom feature references stored in the version 3.0 format, where the feature name is kept in a child node.
 * 
 * Supports deserializing only; nothing is written.
 */
public class GeomFeatureReferenceConversionStrategy_v3_0 extends ConversionStrategyTemplate<GeomFeatureReference> {

    public static final String VALUE_ATTRIBUTE = "featureName";
    /**
     * Prefix that stripTranslationToken removes from the start of a stored feature name.
     */
    public static final String TRANSLATE_TOKEN = "___tran51ate_this_name___";

    private final ProgramReferenceService programReferenceService;
    
    public GeomFeatureReferenceConversionStrategy_v3_0(ProgramReferenceService programReferenceService) {
        super(GeomFeatureReference.class);
        this.programReferenceService = programReferenceService;
    }
    
    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // This test is the exact opposite of the v3.1 strategy's test, so for any reader at most
        // one of the two accepts.
        if (reader.getStringAttribute(VALUE_ATTRIBUTE)==null) {
            return true; // version 3.0 stored the value in a node.
        }
        return false;
    }

    @Override
    public void marshal(GeomFeatureReference geomFeatureProgramReference, PersistWriter writer) {
        // not written in this format
    }


    @Override
    public GeomFeatureReference unmarshal(PersistReader reader) {
        String featureName = null;
        // With no child node, featureName stays null and the service is still asked for a
        // reference, with a null name.
        if (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            featureName = stripTranslationToken(reader.getStringValue());
            // Returns the reader to the reference's own node after reading only the first child,
            // so the caller's position is unchanged.
            reader.moveToParentNode();
        }
        return programReferenceService.getGeomFeatureReference(featureName);
    }

    
    @Override
    public Map<String, Class<? extends GeomFeatureReference>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return super.getClassAliases(forMarshalling);
        } else {
            // Reading accepts the old class name as an alias for GeomFeatureReference, while
            // writing keeps the template's default aliases.
            return Collections.singletonMap("gui.program.GeomFeatureProgramReference", GeomFeatureReference.class);
        }
    }
    
    public static String stripTranslationToken(String featureName) {
        if (featureName != null) {
            // For a stored value made of TRANSLATE_TOKEN followed by a name, only the name is
            // returned. Values without the prefix, and null, come back unchanged.
            if ( featureName.startsWith(TRANSLATE_TOKEN)) {
                return featureName.substring(TRANSLATE_TOKEN.length());
            }
        }
        return featureName;
    }

}
