/*
 * Persists a six-value pose as one double-array attribute named "pose", in the order x, y, z, rx,
 * ry, rz. The pose is rebuilt by passing that array straight to the Pose6d constructor, so the
 * write order must match what the constructor takes. Registered under the alias "Pose".
 */
package gui.program.persistence;

import com.ur.monitor.model.Pose6d;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class Pose6dConversionStrategy extends ConversionStrategyTemplate<Pose6d> {

    private static final String POSE_ATTRIBUTE = "pose";

    public Pose6dConversionStrategy() {
        super(Pose6d.class);
    }

    @Override
    public void marshal(Pose6d pose, PersistWriter writer) {
        writer.addAttribute(POSE_ATTRIBUTE, new double[] { pose.getX(), pose.getY(), pose.getZ(), pose.getRX(),
                pose.getRY(), pose.getRZ() });
    }

    @Override
    public Pose6d unmarshal(PersistReader reader) {
        return new Pose6d(reader.getDoubleArrayAttribute(POSE_ATTRIBUTE));
    }

    @Override
    public Map<String, Class<? extends Pose6d>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Pose", Pose6d.class);
    }
}
