/*
 * Binds the program services and loads the default installation, because the G3 waypoint strategy
 * takes its EntityFactory and ProgramReferenceService from the builder. It reads an old fixed
 * waypoint through that strategy together with the Tuple3d strategy. It then compares the six
 * joint values with what the XML holds. Interceptors are removed after each test.
 */
package gui.program.persistence_pre_v3_2;

import static org.junit.Assert.assertArrayEquals;

import com.thoughtworks.xstream.XStream;
import com.ur.injection.Builder;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.ProgramServiceBinding;

import org.junit.After;
import org.junit.Test;

/**
 * A fixed waypoint as the oldest files store it, with its joint and tool values directly in the
 * position node's fields, is read into a waypoint with that position.
 */
public class LegacyWaypointConversionTest {

    /**
     * The joint vector holds six doubles in order, while toolPosition and toolAxisAngle are x, y,
     * z triples.
     */
    private static final String OLD_WAYPOINT = "<gui.program.WaypointNode>"
            + "<gui.program.PositionNode><default>"
            + "<positionType>FIXED_POSITION</positionType>"
            + "<jpv><joints><double>0.1</double><double>-1.2</double><double>1.3</double>"
            + "<double>-0.4</double><double>1.5</double><double>0.6</double></joints></jpv>"
            + "<toolPosition><x>0.3</x><y>-0.2</y><z>0.4</z></toolPosition>"
            + "<toolAxisAngle><x>0.0</x><y>3.1</y><z>0.0</z></toolAxisAngle>"
            + "</default></gui.program.PositionNode>"
            + "</gui.program.WaypointNode>";

    @After
    public void tearDown() {
        // Runs after the test even when it fails, so later tests that bind services start from a
        // fresh state.
        URGUI.forTestingRemoveInterceptors();
    }

    @Test
    public void oldWaypointKeepsItsJointValues() {
        Builder builder = URGUI.bindServices(null);
        NamingBindingService.loadServices(builder);
        ProgramServiceBinding.registerReferenceStrategies(builder);
        // The installation must be loaded before the strategy is built from the builder's
        // services.
        builder.get(RobotInstallationSite.class).loadDefaultInstallation();
        XStreamWrapper xstream = new XStreamWrapper(new XStream(), false);
        // Registered alongside the waypoint strategy for the nested x, y, z elements of the tool
        // position and axis-angle.
        xstream.registerConversionStrategy(new Tuple3dConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new G3WaypointNodeConversionStrategy_v3_1(
                builder.get(EntityFactory.class), builder.get(ProgramReferenceService.class)));

        WaypointNode node = (WaypointNode) xstream.fromXML(OLD_WAYPOINT);

        // The joints are compared in stored order, each within 1e-9.
        assertArrayEquals(new double[] {0.1, -1.2, 1.3, -0.4, 1.5, 0.6},
                node.getJointPositionVector().getJoints(), 1e-9);
    }
}
