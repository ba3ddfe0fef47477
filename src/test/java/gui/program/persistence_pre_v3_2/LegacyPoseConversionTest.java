package gui.program.persistence_pre_v3_2;

import static org.junit.Assert.assertEquals;

import com.thoughtworks.xstream.XStream;
import com.ur.monitor.model.Pose6d;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import org.junit.Test;

/**
 * A pose as files before 3.2 store it, with its points as x, y and z child elements, is read
 * through the legacy strategies that ProgramPersistenceStrategy registers for such files.
 */
public class LegacyPoseConversionTest {

    private static final String OLD_POSE = "<gui.geom.Pose6d>"
            + "<pos><x>0.1</x><y>-0.2</y><z>0.3</z></pos>"
            + "<rot><x>1.5</x><z>-0.5</z></rot>"
            + "</gui.geom.Pose6d>";

    @Test
    public void oldPoseIsReadWithItsPositionAndRotation() {
        XStreamWrapper xstream = new XStreamWrapper(new XStream(), false);
        xstream.registerConversionStrategy(new Tuple3dConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new Pose6dConversionStrategy_v3_1());

        Pose6d pose = (Pose6d) xstream.fromXML(OLD_POSE);

        assertEquals(0.1, pose.getX(), 1e-9);
        assertEquals(-0.2, pose.getY(), 1e-9);
        assertEquals(0.3, pose.getZ(), 1e-9);
        assertEquals(1.5, pose.getRX(), 1e-9);
        // A missing coordinate stays 0.
        assertEquals(0.0, pose.getRY(), 1e-9);
        assertEquals(-0.5, pose.getRZ(), 1e-9);
    }
}
