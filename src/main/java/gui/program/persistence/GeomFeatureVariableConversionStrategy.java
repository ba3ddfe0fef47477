/*
 * Converts a geometric feature variable to and from a single "featureName" attribute. Writing
 * stores the variable's key. Reading strips a translation token from the stored name with the
 * pre-3.2 helper and asks the ProgramReferenceService for the variable, so the returned object
 * comes from the service and is not built here.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_0;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class GeomFeatureVariableConversionStrategy extends ConversionStrategyTemplate<GeomFeatureVariable> {

    public static final String FEATURE_NAME_ATTRIBUTE = "featureName";

    private final ProgramReferenceService programReferenceService;

    public GeomFeatureVariableConversionStrategy(ProgramReferenceService programReferenceService) {
        super(GeomFeatureVariable.class);
        this.programReferenceService = programReferenceService;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // Any element that carries the attribute is claimed, whatever its other content; an absent
        // attribute means another strategy must handle it.
        final String featureName = reader.getStringAttribute(FEATURE_NAME_ATTRIBUTE);
        if (featureName != null) {
            return true;
        }
        return false;
    }

    @Override
    public void marshal(final GeomFeatureVariable variable, final PersistWriter out) {
        out.addAttribute(FEATURE_NAME_ATTRIBUTE, variable.getKey());
    }

    @Override
    public GeomFeatureVariable unmarshal(final PersistReader in) {
        // The token is removed before lookup so that a name stored with the token matches the same
        // variable as one stored without it.
        final String featureName = GeomFeatureReferenceConversionStrategy_v3_0.stripTranslationToken(in.getStringAttribute(FEATURE_NAME_ATTRIBUTE));
        return programReferenceService.getGeomFeatureVariable(featureName);
    }

    @Override
    public Map<String, Class<? extends GeomFeatureVariable>> getClassAliases(boolean forMarshalling)
    {
        // The alias is the same in both directions, so the forMarshalling flag is ignored.
        return Collections.singletonMap("GeomFeatureVariable", GeomFeatureVariable.class);
    }
}
