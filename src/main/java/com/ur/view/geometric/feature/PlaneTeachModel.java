/*
 * Holds the three taught points of a plane and turns them into plane and pose nodes. Pose pages
 * write points by index through setMeasurement, which rebuilds planeNode once all three slots are
 * filled. The pages then judge that node and store the verdict through setState. The finalise page
 * and the card panel get reoriented points through createPlaneWithCalculatedPoints and
 * getCalculatedPoints, which build fresh nodes from the measurements and pass them to
 * calculatePoints.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.tools.URMath;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class PlaneTeachModel
{
   private static final int MEASUREMENT_COUNT = 3;
   List<GeomPoseNode> measurementList = new ArrayList<GeomPoseNode>();
   /**
    * Changed only by setState and clear; the model never computes it.
    */
   PlaneTeachInState state = PlaneTeachInState.NOT_ENOUGH_POINTS;
   GeomPlaneNode planeNode = null;

   public PlaneTeachModel()
   {
      // The null placeholders let set(index, ...) work for indexes 0 to 2, since ArrayList.set
      // throws for an index outside the list.
      for (int i = 0; i < MEASUREMENT_COUNT; i++)
      {
         measurementList.add(null);
      }
   }

   public void setMeasurement(int index, GeomPoseNode measurement)
   {
      measurementList.set(index, measurement);
      // Recording a point again after all three exist rebuilds the plane.
      if (getCompletedMeasurementCount() == MEASUREMENT_COUNT)
      {
         createPlane();
      }
   }

   public List<GeomPoseNode> getMeasurementList()
   {
      return measurementList;
   }
   
   public PlaneTeachInState getState()
   {
      return state;
   }
   
   public void setState(PlaneTeachInState state)
   {
      this.state = state;
   }
   
   public GeomPlaneNode getPlaneNode()
   {
      return planeNode;
   }

   public static String getPlaneTeachInStateString(PlaneTeachInState state, TextResource textResource)
   {
      switch (state)
      {
      case NOT_ENOUGH_POINTS:
         return textResource.MorePointsNeeded();
      case POINTS_NOT_DIVERSE:
         return textResource.PointsNotSufficientlyDiverse();
      case OK:
         return textResource.OK();
         
      default:
         break;
      }
      
      return "";
   }
   
   public int getCompletedMeasurementCount()
   {
      int count = 0;
      for (GeomPoseNode m : measurementList)
      {
         if (m != null)
         {
            count++;
         }
      }
      return count;
   }

   public void clear()
   {
      state = PlaneTeachInState.NOT_ENOUGH_POINTS;
      // Slots are nulled, not removed, so setMeasurement still finds them; planeNode is left as it
      // was.
      for (int i = 0; i < measurementList.size(); i++)
      {
         measurementList.set(i, null);
      }
   }

   private void createPlane()
   {
      planeNode = new GeomPlaneNode();
      GeomPoseNode child1 = new GeomPoseNode();
      GeomPoseNode child2 = new GeomPoseNode();
      GeomPoseNode child3 = new GeomPoseNode();
      
      setupChildNodeForPlane(planeNode, child1, measurementList.get(0));
      setupChildNodeForPlane(planeNode, child2, measurementList.get(1));
      setupChildNodeForPlane(planeNode, child3, measurementList.get(2));
   }

   private void setupChildNodeForPlane(GeomPlaneNode planeNode, GeomPoseNode child, GeomPoseNode planeTeachMeasurement)
   {
      planeNode.add(child);
      setupChildNode(child, planeTeachMeasurement);
   }
   
   private void setupChildNode(GeomPoseNode child, GeomPoseNode planeTeachMeasurement)
   {
      child.setJoggableEnabled(false);
      child.setPosition(planeTeachMeasurement.getJointPositionVector(), planeTeachMeasurement.getPose());
      child.setTcpOffset(planeTeachMeasurement.getTcpOffset());
      child.setHiddenSubFeature(true);
   }

   public GeomPlaneNode createPlaneWithCalculatedPoints()
   {
      // A local node, not the planeNode field, so the stored plane is not reoriented; all three
      // slots must be set.
      GeomPlaneNode planeNode = new GeomPlaneNode();
      GeomPoseNode child1 = new GeomPoseNode();
      GeomPoseNode child2 = new GeomPoseNode();
      GeomPoseNode child3 = new GeomPoseNode();
      
      setupChildNodeForPlane(planeNode, child1, measurementList.get(0));
      setupChildNodeForPlane(planeNode, child2, measurementList.get(1));
      setupChildNodeForPlane(planeNode, child3, measurementList.get(2));
      
      calculatePoints(child1, child2, child3);
      
      return planeNode;
   }
   
   public List<GeomPoseNode> getCalculatedPoints()
   {
      List<GeomPoseNode> calculatedPoints = new ArrayList<GeomPoseNode>();
      GeomPoseNode child1 = new GeomPoseNode();
      GeomPoseNode child2 = new GeomPoseNode();
      GeomPoseNode child3 = new GeomPoseNode();
      
      setupChildNode(child1, measurementList.get(0));
      setupChildNode(child2, measurementList.get(1));
      setupChildNode(child3, measurementList.get(2));
      
      calculatePoints(child1, child2, child3);
      
      calculatedPoints.add(child1);
      calculatedPoints.add(child2);
      calculatedPoints.add(child3);
      
      return calculatedPoints;
   }
   
   /**
    * Orients the first point so that its x axis points from point1 to point2 and its z axis
    * is normal to the plane through the three points, and moves the second point one unit
    * from the first point along the resulting y axis.
    */
   private void calculatePoints(GeomPoseNode child1, GeomPoseNode child2, GeomPoseNode child3)
   {
      Vector3d point1 = child1.getPose().getPos();
      Vector3d point2 = child2.getPose().getPos();
      Vector3d point3 = child3.getPose().getPos();
      
      // Worked example: points (0,0,0), (2,0,0) and (2,3,0) give x = (1,0,0), second direction
      // (0,1,0), z = (0,0,1) and y = z cross x = (0,1,0), so the matrix is the identity and point
      // two moves to (0,1,0).
      Vector3d firstDirection = new Vector3d(point2.x - point1.x, point2.y - point1.y, point2.z - point1.z);
      firstDirection.normalize();
      
      Vector3d secondDirection = new Vector3d(point3.x - point2.x, point3.y - point2.y, point3.z - point2.z);
      secondDirection.normalize();
      
      Vector3d newZAxis = new Vector3d();
      // Collinear points make this cross product zero, and normalizing a zero vector gives NaN
      // components; the finalise page builds this plane only in the OK state.
      newZAxis.cross(firstDirection, secondDirection);
      newZAxis.normalize();
      
      Vector3d newYAxis = new Vector3d();
      // Deriving y as z cross x makes it exactly perpendicular to x even when the corner at point
      // two is not square.
      newYAxis.cross(newZAxis, firstDirection);
      newYAxis.normalize();
      
      Vector3d newXAxis = firstDirection;
      
      Matrix3d m = new Matrix3d();
      m.setColumn(0, newXAxis);
      m.setColumn(1, newYAxis);
      m.setColumn(2, newZAxis);
      
      // Matrix3d.normalize removes scale left by rounding, so the columns form a pure rotation
      // before conversion.
      m.normalize();
      
      Vector3d rotationVector = URMath.getRotationVector(m);
      Point3d toolRotation = new Point3d(rotationVector);
      Point3d child1Position = new Point3d(child1.getPose().getPos());
      child1.setPosition(child1.getJointPositionVector(), child1Position, toolRotation);
      
      Point3d child2Position = new Point3d(child1Position.x + newYAxis.x, child1Position.y + newYAxis.y, child1Position.z + newYAxis.z);
      // Reads child1's rotation after it was set above, so both points share the new orientation;
      // point three keeps its taught pose.
      child2.setPosition(child2.getJointPositionVector(), child2Position, new Point3d(child1.getPose().getRot()));
   }
   
   
   /**
    * Pose pages map each state to an LED icon.
    */
   public enum PlaneTeachInState
   {
      NOT_ENOUGH_POINTS,
      POINTS_NOT_DIVERSE,
      OK,
   };

}
