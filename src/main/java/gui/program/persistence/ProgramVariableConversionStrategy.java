/*
 * Converts a program variable to and from persisted form. Its name and prefersPersistentValue flag
 * are stored as attributes, and its initial value as an "initializeExpression" child element
 * holding an ExpressionBranchNode. canUnmarshalFrom accepts data carrying either the current
 * "name" or the older "variableName" attribute, together with the persistence flag. unmarshal uses
 * the same two names when creating the variable through EntityFactory. Writing always uses the
 * current name attribute.
 */
package gui.program.persistence;

import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class ProgramVariableConversionStrategy extends ConversionStrategyTemplate<ProgramVariable> {

    public static final String NAME_ATTRIBUTE = "name";
    public static final String OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE = "variableName";
    public static final String PREFERS_PERSISTENT_VALUE_ATTRIBUTE = "prefersPersistentValue";
    private static final String INIT_EXPRESSION_ATTRIBUTE = "initializeExpression";
    private final EntityFactory entityFactory;

    public ProgramVariableConversionStrategy(EntityFactory entityFactory) {
        super(ProgramVariable.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // Data with neither name attribute is rejected first; data that has a name but lacks the
        // persistence flag is rejected next. Both checks must pass.
        if (reader.getStringAttribute(NAME_ATTRIBUTE) == null && reader.getStringAttribute(OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE) == null) return false;
        if (reader.getStringAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE) == null) return false;
        return true;
    }

    @Override
    public void marshal(ProgramVariable variable, PersistWriter writer) {
        writer.addAttribute(NAME_ATTRIBUTE, variable.getName());
        writer.addAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE, variable.prefersPersistentValue());
        // The expression is written as a child element, which is why unmarshal looks for child
        // nodes rather than an attribute.
        writer.writeNodeWithValue(INIT_EXPRESSION_ATTRIBUTE, variable.getInitializeExpression().getExpression());
    }

    @Override
    public ProgramVariable unmarshal(PersistReader reader) {
        // Fall back to the older attribute name when the current one is absent
        String name = reader.getStringAttribute(NAME_ATTRIBUTE);
        if (name == null)
            name = reader.getStringAttribute(OLD_PROGRAM_VARIABLE_NAME_ATTRIBUTE);
        ProgramVariable result = entityFactory.createVariable(name);
        result.setPrefersPersistentValue(reader.getBooleanAttribute(PREFERS_PERSISTENT_VALUE_ATTRIBUTE));
        // The initial expression is optional: without child nodes, the variable keeps the
        // initialize expression the factory gave it. When one is present, it is read with the new
        // variable as context.
        if (reader.hasMoreNodes()) {
            ExpressionBranchNode initExpression = reader.readValueFromChildNode(result, ExpressionBranchNode.class);
            result.getInitializeExpression().setExpression(initExpression);
        }
        return result;
    }

    @Override
    public Map<String, Class<? extends ProgramVariable>> getClassAliases(boolean forMarshalling) {
        // Registered as a class alias rather than a type alias.
        return Collections.singletonMap("ProgramVariable", ProgramVariable.class);
    }
}
