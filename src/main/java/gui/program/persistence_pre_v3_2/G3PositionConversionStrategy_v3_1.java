/*
 * Rebuilds a G3Position from a stored position element. It scans the children for joint positions,
 * tool position and tool axis-angle, then passes all three to the G3Position constructor;
 * everything else is inherited from PositionConversionStrategy_v3_1.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.G3Position;

import javax.vecmath.Point3d;

public class G3PositionConversionStrategy_v3_1 extends PositionConversionStrategy_v3_1 {
  @Override
  public Position unmarshal(PersistReader reader) {
    // These values are kept when the matching child is absent: an empty joint vector and Point3d
    // values at (0, 0, 0).
    JointPositionVector jointPositions = new JointPositionVector();
    Point3d toolPosition = new Point3d();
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
    return new G3Position(jointPositions, toolPosition, toolAxisAngle);
  }
}
