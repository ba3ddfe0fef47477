/*
 * Persists halt nodes under the alias "Halt" with no fields of their own. On reading, a fresh node
 * comes from the EntityFactory, and the base class does the rest of the work.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.HaltNode;

import java.util.Collections;
import java.util.Map;

public class HaltNodeConversionStrategy extends ProgramNodeConversionStrategyBase<HaltNode>
{
    private final EntityFactory entityFactory;

    public HaltNodeConversionStrategy(EntityFactory entityFactory)
    {
        super(HaltNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected HaltNode createNode(PersistReader reader)
    {
        return entityFactory.createHaltNode();
    }

    @Override
    public Map<String, Class<? extends HaltNode>> getTypeAliases(boolean forMarshalling)
    {
        return Collections.singletonMap("Halt", HaltNode.class);
    }
}
