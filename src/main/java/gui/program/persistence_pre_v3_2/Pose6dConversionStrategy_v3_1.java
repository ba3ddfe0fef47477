/*
 * Reads a legacy pose, stored under the old gui.geom.Pose6d tag, into a Pose6d by collecting a pos
 * point and a rot point from its child nodes. Writing is a no-op, so the alias is offered only for
 * reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Point3d;

/**
 * This is a legacy strategy that can read pose data from programs saved in the pre-3.2 format.
 *
 */
public class Pose6dConversionStrategy_v3_1 extends ConversionStrategyTemplate<Pose6d> {
    public Pose6dConversionStrategy_v3_1() {
        super(Pose6d.class);
    }

    @Override
    public void marshal(final Pose6d toMarshal, final PersistWriter writer) {
        // Do nothing, this class is only for reading from persist
    }

    @Override
    public Pose6d unmarshal(final PersistReader reader) {
        // Defaults of (0,0,0) are kept for whichever of pos or rot is absent, so a pose saved with
        // only pos gets a zero rotation.
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            final String nodeName = reader.getNodeName();

            if (EqualsUtil.equals("pos", nodeName)) {
                toolPosition = reader.convertContainedValue(Point3d.class);
            } else if (EqualsUtil.equals("rot", nodeName)) {
                toolAxisAngle = reader.convertContainedValue(Point3d.class);
            }

            // Return to the pose level after every child, ignored ones included, so the loop walks
            // the siblings in turn.
            reader.moveToParentNode();
        }

        return new Pose6d(toolPosition, toolAxisAngle);
    }

    @Override
    public Map<String, Class<? extends Pose6d>> getClassAliases(final boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }else {
            return Collections.singletonMap("gui.geom.Pose6d", Pose6d.class);
        }
    }
}
