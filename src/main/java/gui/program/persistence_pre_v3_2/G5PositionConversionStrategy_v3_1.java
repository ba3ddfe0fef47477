/*
 * Rebuilds a G5Position from a stored position element. Children named jpv, toolPosition and
 * toolAxisAngle are read in any order, and then the kinematics calibration from the injected
 * provider is attached. Unlike the G3 reader, the result therefore also depends on the calibration
 * the provider returns at read time, which does not come from the stream.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.G5Position;
import gui.program.KinematicsCalibration;
import gui.program.persistence.ProgramKinematicsCalibrationProvider;

import javax.vecmath.Point3d;

public class G5PositionConversionStrategy_v3_1 extends PositionConversionStrategy_v3_1 {

  private final ProgramKinematicsCalibrationProvider programKinematicsCalibrationProvider;

  public G5PositionConversionStrategy_v3_1(
      ProgramKinematicsCalibrationProvider programKinematicsCalibrationProvider) {
    this.programKinematicsCalibrationProvider = programKinematicsCalibrationProvider;
  }

  @Override
  public Position unmarshal(PersistReader reader) {
    JointPositionVector jointPositions = new JointPositionVector();
    Point3d toolPosition = new Point3d();
    // These values are kept when the matching child is absent: an empty joint vector and Point3d
    // values at (0, 0, 0).
    Point3d toolAxisAngle = new Point3d();

    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      String nodeName = reader.getNodeName();
      if (EqualsUtil.equals("jpv", nodeName)) {
        jointPositions = readJointPositions(reader);
      }
      else if (EqualsUtil.equals("toolPosition", nodeName)) {
        toolPosition = reader.convertContainedValue(Point3d.class);
      }
      else if (EqualsUtil.equals("toolAxisAngle", nodeName)) {
        toolAxisAngle = reader.convertContainedValue(Point3d.class);
      }
      reader.moveToParentNode();
    }

    // Fetched once per call, after the child loop, so each position gets whatever the provider
    // returns at that moment.
    KinematicsCalibration kinematicsCalibration = programKinematicsCalibrationProvider.get();
    return new G5Position(jointPositions, toolPosition, toolAxisAngle, kinematicsCalibration);
  }
}
