/*
 * Converts a kinematics calibration to and from persisted form. The status and checksum flag are
 * written as attributes, and the four double arrays and the integer joint checksum array as named
 * child nodes. Reading takes the attributes first, then walks all child nodes and keeps the arrays
 * whose names it knows. Finally it builds the calibration from them.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.KinematicsCalibration;

import java.util.Collections;
import java.util.Map;

public class KinematicsCalibrationConversionStrategy extends ConversionStrategyTemplate<KinematicsCalibration>
{
    private static final String STATUS = "status";
    private static final String VALID_CHECKSUM = "validChecksum";

    private static final String DELTA_THETA = "deltaTheta";
    private static final String A = "a";
    private static final String D = "d";
    private static final String ALPHA = "alpha";
    private static final String JOINT_CHECKSUM = "jointChecksum";

    public KinematicsCalibrationConversionStrategy()
    {
        super(KinematicsCalibration.class);
    }

    @Override
    public void marshal(final KinematicsCalibration calibration, final PersistWriter out)
    {
        // The status is written with toString and read back with valueOf, so the text must match a
        // constant name exactly or valueOf throws IllegalArgumentException.
        out.addAttribute(STATUS, calibration.getStatus().toString());
        out.addAttribute(VALID_CHECKSUM, calibration.isValidChecksum());

        out.createNodeWithValueAttribute(DELTA_THETA, calibration.getDeltaTheta());
        out.createNodeWithValueAttribute(A, calibration.getA());
        out.createNodeWithValueAttribute(D, calibration.getD());
        out.createNodeWithValueAttribute(ALPHA, calibration.getAlpha());
        out.createNodeWithValueAttribute(JOINT_CHECKSUM, calibration.getJointChecksum());
    }

    @Override
    public KinematicsCalibration unmarshal(final PersistReader in)
    {
        CalibrationStatus status = CalibrationStatus.valueOf(in.getStringAttribute(STATUS));
        boolean validChecksum = in.getBooleanAttribute(VALID_CHECKSUM);
        // An array whose child node is missing stays null and is passed to the constructor as
        // null.
        double[] deltaTheta = null;
        double[] a = null;
        double[] d = null;
        double[] alpha = null;

        int[] jointChecksum = null;

        // Children with unknown names are skipped. If a name occurs twice, the later node
        // overwrites the earlier array.
        while (in.hasMoreNodes()) {
            in.moveToChildNode();
            String nodeName = in.getNodeName();
            if (EqualsUtil.equals(DELTA_THETA,nodeName)) {
                deltaTheta = in.getDoubleArrayValueAttribute();
            } else if (EqualsUtil.equals(A,nodeName)) {
                a = in.getDoubleArrayValueAttribute();
            } else if (EqualsUtil.equals(D,nodeName)) {
                d = in.getDoubleArrayValueAttribute();
            } else if (EqualsUtil.equals(ALPHA,nodeName)) {
                alpha = in.getDoubleArrayValueAttribute();
            } else if (EqualsUtil.equals(JOINT_CHECKSUM,nodeName)) {
                jointChecksum = in.getIntegerArrayValueAttribute();
            }
            // Returning to the parent after each child is what lets hasMoreNodes move on to the
            // next sibling.
            in.moveToParentNode();
        }
        KinematicsCalibration result = new KinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum, status, validChecksum);
        return result;
    }

    @Override
    public Map<String, Class<? extends KinematicsCalibration>> getClassAliases(boolean forMarshalling)
    {
        return Collections.singletonMap("KinematicsCalibration", KinematicsCalibration.class);
    }
}
