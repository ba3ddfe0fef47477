package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ProgramVariable;
import gui.program.Variable;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.InstallationVariableReference;
import gui.program.services.ProgramReferenceService;

/**
 * Reads variables stored in the 3.0 format, which kept the values in child elements, where later
 * formats use attributes. The required type decides the kind of variable: a feature variable or an
 * installation variable is looked up by its name, any other variable is made anew.
 */
public class VariableConversionStrategy_v3_0 extends ConversionStrategyTemplate<Variable> {

    private final EntityFactory entityFactory;
    private final ProgramReferenceService programReferenceService;

    /**
     * The fields read from one stored variable.
     */
    private static class Fields {
        String name;
        String featureName;
        boolean prefersPersistentValue;
    }

    public VariableConversionStrategy_v3_0(EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
        super(Variable.class);
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    /**
     * The exact complement of the later formats, which all carry a name attribute.
     */
    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        return reader.getStringAttribute("name") == null
                && reader.getStringAttribute("variableName") == null
                && reader.getStringAttribute("featureName") == null;
    }

    @Override
    public void marshal(Variable toMarshal, PersistWriter writer) {
        // not written in this format
    }

    @Override
    public Variable unmarshal(PersistReader reader) {
        Fields fields = new Fields();
        readFields(reader, fields);

        Class<?> type = reader.getRequiredType();
        if (type != null && GeomFeatureVariable.class.isAssignableFrom(type)) {
            return programReferenceService.getGeomFeatureVariable(
                    GeomFeatureReferenceConversionStrategy_v3_0.stripTranslationToken(fields.featureName != null ? fields.featureName : fields.name));
        }
        if (type != null && InstallationVariableReference.class.isAssignableFrom(type)) {
            return programReferenceService.getInstallationVariableReference(fields.name);
        }
        ProgramVariable result = entityFactory.createVariable(fields.name);
        result.setPrefersPersistentValue(fields.prefersPersistentValue);
        return result;
    }

    /**
     * Reads the known fields, also from inside the "default" element that wraps the fields of a
     * class with its own serialization. Unknown elements are skipped.
     */
    private void readFields(PersistReader reader, Fields fields) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("default", nodeName)) {
                readFields(reader, fields);
            } else if (EqualsUtil.equals("name", nodeName) || EqualsUtil.equals("variableName", nodeName)) {
                fields.name = reader.getStringValue();
            } else if (EqualsUtil.equals("featureName", nodeName)) {
                fields.featureName = reader.getStringValue();
            } else if (EqualsUtil.equals("prefersPersistentValue", nodeName)) {
                fields.prefersPersistentValue = reader.getBooleanValue();
            }
            reader.moveToParentNode();
        }
    }
}
