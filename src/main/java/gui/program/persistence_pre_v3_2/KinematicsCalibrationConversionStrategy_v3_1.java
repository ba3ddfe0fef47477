/*
 * Rebuilds a KinematicsCalibration from the pre-3.2 layout. It reads each child node by name: four
 * double arrays, a joint checksum array, a status string and a validChecksum flag. The values
 * found go to the constructor. Unknown child names are skipped. Nothing is written, and the old
 * full class name is an alias only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.KinematicsCalibration;

import java.util.Collections;
import java.util.Map;

public class KinematicsCalibrationConversionStrategy_v3_1 extends ConversionStrategyTemplate<KinematicsCalibration> {

    public KinematicsCalibrationConversionStrategy_v3_1() {
        super(KinematicsCalibration.class);
    }

    
    @Override
    public void marshal(KinematicsCalibration node, PersistWriter writer) {
        // not saved.
    }


    @Override
    public KinematicsCalibration unmarshal(PersistReader reader) {
        // These defaults stay in place when a child is missing. The arrays and status stay null,
        // and validChecksum stays false.
        double[] deltaTheta = null;
        double[] a = null;
        double[] d = null;
        double[] alpha = null;
        int[] jointChecksum = null;
        CalibrationStatus status = null;
        boolean validChecksum = false;
        // The loop reads each child in turn. If a name appears twice, the later value wins.
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("deltaTheta", nodeName)) {
                deltaTheta = reader.getDoubleArrayValue();
            } else if (EqualsUtil.equals("a", nodeName)) {
                a = reader.getDoubleArrayValue();
            } else if (EqualsUtil.equals("d", nodeName)) {
                d = reader.getDoubleArrayValue();
            } else if (EqualsUtil.equals("alpha", nodeName)) {
                alpha = reader.getDoubleArrayValue();
            } else if (EqualsUtil.equals("jointChecksum", nodeName)) {
                jointChecksum = reader.getIntegerArrayValue();
            } else if (EqualsUtil.equals("status", nodeName)) {
                String statusString = reader.getStringValue();
                // Stored spellings are mapped by hand. For example, "linearised" becomes
                // LINEARIZED. Any other text leaves status as it was, which is null unless an
                // earlier status child set it.
                if (EqualsUtil.equals("notInitialized", statusString)) {
                    status = CalibrationStatus.NOT_INITIALIZED;
                } else if (EqualsUtil.equals("notLinearised", statusString)) {
                    status = CalibrationStatus.NOT_LINEARIZED;
                } else if (EqualsUtil.equals("linearised", statusString)) {
                    status = CalibrationStatus.LINEARIZED;
                }
            } else if (EqualsUtil.equals("validChecksum", nodeName)) {
                validChecksum = reader.getBooleanValue();
            }
            // Returning to the parent after each child keeps the loop at the calibration's own
            // level.
            reader.moveToParentNode();
        }
        // Arrays are passed on as read, with no check of their lengths against each other.
        KinematicsCalibration result = new KinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum, status, validChecksum);
        return result;
    }


    @Override
    public Map<String, Class<? extends KinematicsCalibration>> getClassAliases(boolean forMarshalling) {
        // Reading maps the old full class name, and no aliases are given for writing.
        if (!forMarshalling) {
            return Collections.singletonMap("gui.program.KinematicsCalibration", KinematicsCalibration.class);
        } else {
            return Collections.emptyMap();
        }
    }

}
