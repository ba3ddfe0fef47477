/*
 * Combines the special-sequence and circle-move strategies behind one ProgramNode strategy and
 * hands each call to whichever of the two owned delegates fits. Both delegates are built in the
 * constructor from the same EntityFactory and live as long as this object. Marshalling picks a
 * delegate by runtime type, unmarshalling asks each delegate whether the reader's data suits it,
 * and alias lookup merges both delegates' maps into one.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CircleMoveNode;
import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;

import java.util.HashMap;
import java.util.Map;

public class SpecialSequenceAndCircleMoveConversionStrategy extends ConversionStrategyTemplate<ProgramNode> {

    private final SpecialSequenceNodeConversionStrategy specialSequenceNodeConversionStrategy;
    private final CircleMoveNodeConversionStrategy circleMoveNodeConversionStrategy;

    public SpecialSequenceAndCircleMoveConversionStrategy(EntityFactory entityFactory) {
        super(ProgramNode.class);
        specialSequenceNodeConversionStrategy = new SpecialSequenceNodeConversionStrategy(entityFactory);
        circleMoveNodeConversionStrategy = new CircleMoveNodeConversionStrategy(entityFactory);
    }

    @Override
    public void marshal(ProgramNode toMarshal, PersistWriter writer) {
        // A null node writes nothing rather than failing.
        if (toMarshal == null) {
            return;
        }

        // Special sequences are tested before circle moves; a node matching neither falls through
        // and nothing is written.
        if (specialSequenceNodeConversionStrategy.getSupportedType().isInstance(toMarshal)) {
            specialSequenceNodeConversionStrategy.marshal((SpecialSequenceNode) toMarshal, writer);
            return;
        }

        if (circleMoveNodeConversionStrategy.getSupportedType().isInstance(toMarshal)) {
            circleMoveNodeConversionStrategy.marshal((CircleMoveNode) toMarshal, writer);
            return;
        }
    }

    @Override
    public ProgramNode unmarshal(PersistReader reader) {
        // Probe order matters: a reader whose type attribute names a special-sequence type is
        // taken by that delegate before the circle-move delegate is asked, and if neither accepts,
        // null is returned.
        if (specialSequenceNodeConversionStrategy.canUnmarshalFrom(reader))
            return specialSequenceNodeConversionStrategy.unmarshal(reader);

        if (circleMoveNodeConversionStrategy.canUnmarshalFrom(reader))
            return circleMoveNodeConversionStrategy.unmarshal(reader);

        return null;
    }

    @Override
    public Map<String, Class<? extends ProgramNode>> getTypeAliases(boolean forMarshalling) {
        Map<String, Class<? extends ProgramNode>> map = new HashMap<String, Class<? extends ProgramNode>>();

        map.putAll(circleMoveNodeConversionStrategy.getTypeAliases(forMarshalling));
        // Added second, so on a shared alias key the special-sequence entry replaces the
        // circle-move one.
        map.putAll(specialSequenceNodeConversionStrategy.getTypeAliases(forMarshalling));

        return map;
    }

}
