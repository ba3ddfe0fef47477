/*
 * Persists init-variables nodes under the alias "InitVariablesNode" with no fields of their own.
 * Reading creates the node through the EntityFactory and leaves the rest to the base class.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.InitVariablesNode;

import java.util.Collections;
import java.util.Map;

public class InitVariablesNodeConversionStrategy extends ProgramNodeConversionStrategyBase<InitVariablesNode>
{
    private final EntityFactory entityFactory;

    public InitVariablesNodeConversionStrategy(EntityFactory entityFactory)
    {
        super(InitVariablesNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected InitVariablesNode createNode(PersistReader reader)
    {
        // Passes null to the factory because no argument is taken from the reader.
        return entityFactory.createInitVariablesNode(null);
    }

    @Override
    public Map<String, Class<? extends InitVariablesNode>> getTypeAliases(boolean forMarshalling)
    {
        return Collections.singletonMap("InitVariablesNode", InitVariablesNode.class);
    }

}
