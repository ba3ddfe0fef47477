/*
 * Models a plane feature built from three child point features. The first point is the origin, and
 * the direction from it to the second point is the Y axis. The normal comes from the cross product
 * of the two edge directions, flipped when needed to agree with the first point's tool Z axis.
 * recalculateTransformSubClass builds that frame, publishes it when it changes, and then derives a
 * camera pose from it; moveView and resetView adjust the three camera parameters that feed that
 * pose. Once a visualization is attached, a thin disc is drawn in the plane with its three points,
 * and arePointsTooClose and arePointsOnALine check whether the points are spread enough to span a
 * plane.
 */
package gui.polyscope.setup.treenodes.geom;

import com.sun.j3d.utils.geometry.Cylinder;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.swing.CardPanel;
import com.ur.view.geometric.feature.FeaturesTab;

import gui.configuration.Configuration;
import gui.flippable.IClassWithGetClassCardMethod;
import gui.tools.LanguagePack;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class GeomPlaneNode extends GeomBranchNode implements IClassWithGetClassCardMethod
{
    /**
     * Number of point children a plane needs, reported by getDesiredChildCount.
     */
    private final int desiredChildCount=3;

    /**
     * Camera parameters in the plane's own frame: offset along its Y axis, height along Z and
     * distance along X, as combined in recalculateViewTransform.
     */
    private double cameraOffset;
    private double cameraHeight;
    private double cameraDistance;

    /**
     * Null until setProgramVisualization is called, and updateVisualization draws nothing while it
     * is null, which covers the call made from the constructor; being transient, it is left out of
     * serialization.
     */
    private transient ProgramVisualization progVis=null;

    public GeomPlaneNode()
    {
        resetView();
    }

    /**
     * Returns the child at index 0 to 2 as a point node, or null when the index is outside that
     * range, fewer children exist, or the child has another type (that cast failure is logged and
     * swallowed).
     */
    public GeomPoseNode getPoint(int pointNumber)
    {
        GeomPoseNode node=null;
        if ((pointNumber>=0)&&(pointNumber<3))
        {
            if (getChildCount()>pointNumber)
            {
                try
                {
                    node=(GeomPoseNode)children.get(pointNumber);
                } catch (Exception e)
                {
                    System.err.println("GeomPlaneNode.getPoint() Error: "+
                                               "This object had a child which was non-GeomPoseNode: "+e);
                    e.printStackTrace();
                    node=null;
                }
            }
        }

        return node;
    }

    public boolean sameAs(NamedEntity entityToCompareTo)
    {
        if (this==entityToCompareTo)
        {
            return true;
        }

        // Names compare null-safely: two unnamed entities pass this check, while a named and an
        // unnamed one fail.
        if (getName()==null ? entityToCompareTo.getName()!=null : !getName().equals(entityToCompareTo.getName()))
        {
            return false;
        }

        if (entityToCompareTo instanceof GeomPlaneNode)
        {
            GeomPlaneNode gpn=(GeomPlaneNode)entityToCompareTo;
            if (!(gpn.getChildCount()==this.getChildCount()))
            {
                return false;
            } else
            {
                // Children are compared pairwise in order with equals, so the same points in a
                // different order make the planes differ.
                for (int i=0; i<this.getChildCount(); i++)
                {
                    if (!(gpn.getChildAt(i)).equals(this.getChildAt(i)))
                    {
                        return false;
                    }
                }
            }

            return true;
        } else
        {
            return super.sameAs(entityToCompareTo);
        }
    }

    public String toString()
    {
        if (getName()!=null)
        {
            return getName();
        }
        return LanguagePack.getCommandNamesResource().geomPlane();
    }

    public Class<? extends CardPanel> getCardClass()
    {
        return FeaturesTab.class;
    }

    private void updateVisualization()
    {
        if (progVis==null)
        {
            return;
        }
        if (!isUndefined())
        {
            // A disc 0.40 in radius and 0.005 thick, with 32 divisions around and 1 along its
            // axis.
            double radius=.40;
            double height=.005;

            Cylinder cyl=new Cylinder((float)radius, (float)height,
                                      Cylinder.GENERATE_NORMALS|Cylinder.GENERATE_TEXTURE_COORDS,
                                      32, 1, getGeomFeatureAppearance());

            // Java 3D's Cylinder has its axis along local Y; this matrix sends Y to -Z, so the
            // disc's axis lies along the plane normal and its face lies in the plane. For (0,1,0)
            // the rows give (0,0,-1).
            Matrix4d flipMatrix=new Matrix4d(1, 0, 0, 0,
                                             0, 0, 1, 0,
                                             0, -1, 0, 0,
                                             0, 0, 0, 1);

            Transform3D cylTrans=new Transform3D(getTransform());

            // Post-multiplying applies the flip in the plane's local frame before the plane
            // transform places the disc.
            cylTrans.mul(new Transform3D(flipMatrix));

            TransformGroup tg=new TransformGroup(cylTrans);

            tg.addChild(cyl);

            BranchGroup bg=new BranchGroup();

            bg.addChild(tg);

            progVis.getGeomBranchGroup().addChild(bg);

            progVis.setGeomFeaturesVisibleState(true);

            if (!this.hasHiddenSubFeatureChildren())
            {
                Point3d[] points=
                        {
                                new Point3d(getPoint(0).getTransformPosition()),
                                new Point3d(getPoint(1).getTransformPosition()),
                                new Point3d(getPoint(2).getTransformPosition()),
                        };
                progVis.drawPoints(points);
            }
        }
    }

    /**
     * Attaches the scene to draw into, rebuilds the frame from the current points, then draws;
     * visibility is set on the given visualization afterwards, so it has to be non-null.
     */
    public void setProgramVisualization(ProgramVisualization programVisualization)
    {
        progVis=programVisualization;

        recalculateTransform();

        updateVisualization();

        progVis.setGeomFeaturesVisibleState(true);
    }

    protected void recalculateTransformSubClass()
    {
        // An undefined plane keeps its previous transform and camera untouched.
        if (isUndefined())
        {
            return;
        }

        //first find the two axes in the plane
        Transform3D newT3d=new Transform3D();
        Vector3d positionPoint0=getPoint(0).getTransformPosition();
        Vector3d positionPoint1=getPoint(1).getTransformPosition();
        Vector3d positionPoint2=getPoint(2).getTransformPosition();

        // axis1 is the unit direction from point 0 to point 1 and becomes the frame's Y axis;
        // axis2 runs from point 0 to point 2 and only serves to find the normal.
        Vector3d axis1=new Vector3d(positionPoint1.x-positionPoint0.x,
                                    positionPoint1.y-positionPoint0.y,
                                    positionPoint1.z-positionPoint0.z);

        axis1.normalize();

        Vector3d axis2=new Vector3d(positionPoint2.x-positionPoint0.x,
                                    positionPoint2.y-positionPoint0.y,
                                    positionPoint2.z-positionPoint0.z);

        axis2.normalize();

        // Coinciding or collinear points make this cross product zero, leaving the normal and the
        // frame built from it undefined; arePointsTooClose and arePointsOnALine detect those
        // layouts.
        Vector3d planeNormal=new Vector3d();

        //normal of the plane spanned by the two axes
        planeNormal.cross(axis2, axis1);

        planeNormal.normalize();

        Vector3d newXAxis=new Vector3d(axis1);

        // X = Y × Z keeps the frame right-handed. Example: points (0,0,0), (1,0,0), (0,1,0) give
        // Y=(1,0,0), normal (0,1,0)×(1,0,0)=(0,0,-1), and X=(1,0,0)×(0,0,-1)=(0,1,0).
        newXAxis.cross(axis1, planeNormal);

        // Columns are the frame's X, Y and Z, so column 2 read below is the normal.
        Matrix3d newRotMat=new Matrix3d(newXAxis.x, axis1.x, planeNormal.x,
                                        newXAxis.y, axis1.y, planeNormal.y,
                                        newXAxis.z, axis1.z, planeNormal.z);

        newT3d.set(newRotMat);

        Vector3d currentZaxis=new Vector3d();

        newRotMat.getColumn(2, currentZaxis);

        Matrix3d rotMatFirstPoint=getPoint(0).getTransformRotation();
        Vector3d firstPointZaxis=new Vector3d();

        rotMatFirstPoint.getColumn(2, firstPointZaxis);

        // Vector3d.angle returns 0 to π, so the test below fires when the normal and point 0's
        // tool Z axis point into opposite half-spaces.
        double angleBetweenZAxes=firstPointZaxis.angle(currentZaxis);

        //flip the plane so its z axis points roughly along the first point's z axis
        if (Math.abs(angleBetweenZAxes)>Math.PI/2.0)
        {
            // π about X followed by π about Z equals diag(-1,1,-1): X and Z reverse while Y still
            // points at point 1. In the example, a tool Z of (0,0,1) is π from (0,0,-1), so Z
            // becomes (0,0,1) and X becomes (0,-1,0).
            Matrix3d rotX=new Matrix3d();
            rotX.rotX(Math.PI); //180 degrees
            newT3d.mul(new Transform3D(rotX, new Vector3d(), 1.0));

            Matrix3d rotZ=new Matrix3d();
            rotZ.rotZ(Math.PI); //180 degrees
            newT3d.mul(new Transform3D(rotZ, new Vector3d(), 1.0));
        }

        // The frame's origin sits at the first point.
        newT3d.setTranslation(getPoint(0).getTransformPosition());

        Transform3D originalTransform=new Transform3D(this.getTransform());

        setNewTransform(newT3d);

        // With Double.MIN_VALUE as tolerance this is in effect an exact comparison, so any change
        // at all is published; the camera is recalculated either way.
        if (!(originalTransform.epsilonEquals(newT3d, Double.MIN_VALUE)))
        {
            publishTransformChanges();
        }

        recalculateViewTransform();
    }

    public void recalculateViewTransform()
    {
        // The camera pose is the plane transform, then a translation of (distance, offset, height)
        // in the plane frame, then a reorientation sending camera X, Y, Z to plane Y, Z, X. The
        // camera's Z thus runs along plane +X, and since Java 3D views down -Z it looks back
        // toward the plane origin; defaults put it at (1.5, 0, 0.2).
        Transform3D newCameraT3d=new Transform3D(getTransform());

        Matrix4d cameraOrientationMatrix=new Matrix4d(0, 0, 1, 0,
                                                      1, 0, 0, 0,
                                                      0, 1, 0, 0,
                                                      0, 0, 0, 1);

        Transform3D cameraOrientation=new Transform3D(cameraOrientationMatrix);

        Transform3D translationToCenter=new Transform3D();

        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        newCameraT3d.mul(translationToCenter);

        newCameraT3d.mul(cameraOrientation);

        setNewCameraTransform(newCameraT3d);

        publishViewChanges();
    }

    public void moveView(double deltaDistance, double deltaX, double deltaY)
    {
        // Sideways and vertical deltas are halved before use; distance is clamped to [0.3, 5],
        // height and offset to [-0.7, 0.7]. Example: distance 4.8 with delta 0.5 gives 5.3,
        // clamped to 5.
        double newCameraDistance=cameraDistance+deltaDistance;
        double newCameraOffset=cameraOffset+.5*deltaX;
        double newCameraHeight=cameraHeight+.5*deltaY;

        if (newCameraDistance>5)
        {
            newCameraDistance=5;
        }
        if (newCameraDistance<.3)
        {
            newCameraDistance=.3;
        }

        if (newCameraHeight>.7)
        {
            newCameraHeight=.7;
        }
        if (newCameraHeight<-.7)
        {
            newCameraHeight=-.7;
        }

        if (newCameraOffset>.7)
        {
            newCameraOffset=.7;
        }
        if (newCameraOffset<-.7)
        {
            newCameraOffset=-.7;
        }

        // Nothing is republished when the clamps absorb the whole move, such as pushing further at
        // a limit.
        if ((newCameraDistance!=cameraDistance)||(newCameraHeight!=cameraHeight)||(newCameraOffset!=cameraOffset))
        {
            cameraDistance=newCameraDistance;
            cameraHeight=newCameraHeight;
            cameraOffset=newCameraOffset;
            this.recalculateViewTransform();
        }
    }

    public double[] getView()
    {
        // Order is distance, offset, height, matching the camera translation vector.
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }

    public void resetView()
    {
        // Without an installation the camera fields are not set at all, so after construction they
        // stay at 0, unlike the point node, which sets its defaults before this check.
        if (Configuration.getInstance().getInstallation()==null)
        {
            return;
        }
        cameraOffset=0;
        cameraHeight=.20;
        cameraDistance=1.5;

        recalculateViewTransform();

        updateVisualization();
    }

    public boolean arePointsTooClose()
    {
        // Starts true, so anything but exactly three children counts as too close; otherwise every
        // pairwise distance must exceed 0.01.
        boolean returnVal=true;

        if (this.children.size()==3)
        {
            Point3d point0=new Point3d(this.getPoint(0).getTransformPosition());
            Point3d point1=new Point3d(this.getPoint(1).getTransformPosition());
            Point3d point2=new Point3d(this.getPoint(2).getTransformPosition());

            if ((point0.distance(point1)>0.01)&&
                (point0.distance(point2)>0.01)&&
                (point1.distance(point2)>0.01))
            {
                returnVal=false;
            }
        }

        return returnVal;
    }

    public boolean arePointsOnALine()
    {
        // Starts false, so any child count other than three never counts as collinear.
        boolean returnVal=false;

        if (this.children.size()==3)
        {
            Point3d point0=new Point3d(this.getPoint(0).getTransformPosition());
            Point3d point1=new Point3d(this.getPoint(1).getTransformPosition());
            Point3d point2=new Point3d(this.getPoint(2).getTransformPosition());

            Vector3d vector0=new Vector3d(point1.x-point0.x,
                                          point1.y-point0.y,
                                          point1.z-point0.z);

            Vector3d vector1=new Vector3d(point2.x-point0.x,
                                          point2.y-point0.y,
                                          point2.z-point0.z);

            Vector3d vector2=new Vector3d(point2.x-point1.x,
                                          point2.y-point1.y,
                                          point2.z-point1.z);

            // 5 degrees is about 0.0873 radians; any pair of edge vectors within that of parallel
            // or antiparallel marks a line. Example: (0,0,0), (1,0,0), (2,0.05,0) give angle0 near
            // 1.4 degrees, so true.
            double degreeEPS=5d;
            double radianEps=(degreeEPS/180d)*Math.PI;
            double piMinusRadianEps=Math.PI-radianEps;
            double angle0=vector0.angle(vector1);
            double angle1=vector0.angle(vector2);
            double angle2=vector1.angle(vector2);

            if ((angle0<radianEps)||(angle0>piMinusRadianEps)||
                (angle1<radianEps)||(angle1>piMinusRadianEps)||
                (angle2<radianEps)||(angle2>piMinusRadianEps))
            {
                returnVal=true;
            }
        }
        return returnVal;
    }

    @Override
    protected int getDesiredChildCount()
    {
        return desiredChildCount;
    }

    public static String getFeatureClassName(){
        return LanguagePack.getCommandNamesResource().geomPlane();
    }

    public Pose6d getTcpOffset()
    {
        // The plane's TCP offset is its first point's, or null while the plane is undefined.
        return isUndefined() ? null : getPoint(0).getTcpOffset();
    }

}
