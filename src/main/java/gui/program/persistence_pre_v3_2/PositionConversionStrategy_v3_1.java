/*
 * Base for reading legacy positions: it provides a shared joint-vector reader, a no-op marshal and
 * a read-only alias from gui.program.Position, and leaves the top-level reading to subclasses.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

/**
 * This is a legacy strategy that can read position data from programs saved in the pre-3.2 format.
 */
public abstract class PositionConversionStrategy_v3_1 extends ConversionStrategyTemplate<Position> {
    public PositionConversionStrategy_v3_1() {
        super(Position.class);
    }

    @Override
    public void marshal(final Position toMarshal, final PersistWriter writer) {
        // Do nothing, this class is only for reading from persist
    }

    /**
     * Expects the reader at the position element. It scans the children for a joint element and
     * copies that element's double children, in order, into six slots; slots with no value stay
     * 0.0.
     */
    protected JointPositionVector readJointPositions(final PersistReader reader) {
        final double[] jointPositions = new double[6];
        while(reader.hasMoreNodes()) {
            reader.moveToChildNode();

            final String nodeName = reader.getNodeName();

            if(EqualsUtil.equals("joint", nodeName)) {
                // The counter is reset for each joint element, so a second joint element writes
                // again from slot 0.
                int i=0;
                while(reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    // Only double children advance the index; for example, three doubles fill
                    // slots 0 to 2 and leave slots 3 to 5 at zero.
                    if(EqualsUtil.equals("double", reader.getNodeName())) {
                        jointPositions[i++] = reader.getDoubleValue();
                    }
                    reader.moveToParentNode();
                }
            }

            reader.moveToParentNode();
        }
        return new JointPositionVector(jointPositions);
    }

    @Override
    public Map<String, Class<? extends Position>> getClassAliases(final boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }else {
            return Collections.singletonMap("gui.program.Position", Position.class);
        }
    }
}
