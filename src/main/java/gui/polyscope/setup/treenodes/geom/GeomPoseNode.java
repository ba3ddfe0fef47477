/*
 * Models a single point feature whose pose comes from a stored robot position (joint values, tool
 * position and tool rotation in axis-angle form) plus an optional TCP offset. recalculateTransform
 * turns the tool position and rotation into a transform, publishes it when it changes, and places
 * a camera relative to it; setPositionReference and both setPosition methods reset the view and
 * then run that recalculation. Position objects can be shared between nodes: copyValuesFromEntity
 * adopts another node's object, sameAs treats nodes sharing one as the same, and
 * makeNewPositionReferences detaches this node with its own copies. Given a visualization, a
 * defined point is marked with a small sphere.
 */
package gui.polyscope.setup.treenodes.geom;

import com.sun.j3d.utils.geometry.Sphere;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.swing.CardPanel;
import com.ur.util.logging.Log;
import com.ur.view.geometric.feature.FeaturesTab;

import gui.configuration.Configuration;
import gui.flippable.IClassWithGetClassCardMethod;
import gui.geom.JoggableGeomFeature;
import gui.program.G3Position;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class GeomPoseNode extends JoggableGeomFeature implements IClassWithGetClassCardMethod
{
    /**
     * Held by reference and possibly shared with other nodes; setPosition mutates it in place, so
     * every sharer sees the new values.
     */
    private G3Position position;
    /**
     * Null until set; it is copied on the way in and out except through setTcpOffsetReference.
     */
    private Pose6d tcpOffset;
    private double cameraOffset;
    private double cameraHeight;
    private double cameraDistance;

    @Inject
    public GeomPoseNode()
    {
        // A point is a leaf and holds no child features.
        allowsChildren=false;

        position=new G3Position();

        tcpOffset=null;

        this.resetView();
    }

    public boolean sameAs(NamedEntity entityToCompareTo)
    {
        if (this==entityToCompareTo)
        {
            return true;
        }

        if (!getName().equals(entityToCompareTo.getName()))
        {
            return false;
        }

        boolean returnValue=false;

        if (entityToCompareTo instanceof GeomPoseNode)
        {
            GeomPoseNode node=(GeomPoseNode)entityToCompareTo;

            // Two point nodes match only when both are defined and hold the very same position
            // object, not merely equal values, which is what copyValuesFromEntity sets up.
            if (!isUndefined()&&
                !node.isUndefined()&&
                (node.getPositionReference()==this.getPositionReference()))
            {
                returnValue=true;
            }
        } else
        {
            returnValue=super.sameAs(entityToCompareTo);
        }
        return returnValue;
    }

    public void makeNewPositionReferences()
    {
        G3Position positionTemp=new G3Position();

        // Copies the three position components into a fresh object, so later setPosition calls no
        // longer reach nodes that shared the old one.
        positionTemp.set(position.getJointPositionVector(), position.getToolPosition(), position.getToolAxisAngle());

        position=positionTemp;

        tcpOffset=(tcpOffset==null) ? null : new Pose6d(tcpOffset);
    }

    public void copyValuesFromEntity(GeomFeature entityToCopyValuesFrom)
    {
        if (entityToCopyValuesFrom instanceof GeomPoseNode)
        {
            GeomPoseNode tmp=(GeomPoseNode)entityToCopyValuesFrom;

            // The position is shared by reference, but getTcpOffset already returns a copy, so the
            // TCP offset ends up unshared.
            this.setPositionReference(tmp.getPositionReference());
            this.setTcpOffsetReference(tmp.getTcpOffset());

            this.setIsVariable(tmp.isVariable(), false);

            // Names are compared null-safely, and setName runs only on a difference.
            if (!EqualsUtil.equals(this.getName(), tmp.getName()))
            {
                this.setName(tmp.getName());
            }
        } else
        {
            Log.error("This object was told to copy a non-GeomPoseNode: ");
        }
    }

    public G3Position getPositionReference()
    {
        return position;
    }

    private void setPositionReference(G3Position positionIn)
    {
        if (position!=positionIn)
        {
            position=positionIn;
        }

        // The view is reset and the transform rebuilt even when the same object is passed again.
        this.resetView();
        this.recalculateTransform();
    }

    public void setPosition(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle)
    {
        position.set(jointPositionVector, toolPosition, toolAxisAngle);
        this.resetView();
        this.recalculateTransform();
    }

    public void setPosition(JointPositionVector jointPositionVector, Pose6d tool)
    {
        // The pose's position and rotation parts become the tool position and axis-angle rotation.
        position.set(jointPositionVector, new Point3d(tool.getPos()), new Point3d(tool.getRot()));
        this.resetView();
        this.recalculateTransform();
    }

    public Pose6d getTcpOffset()
    {
        return tcpOffset==null ?
                null :
                new Pose6d(tcpOffset);
    }

    public void setTcpOffset(Pose6d tcpOffset)
    {
        // Allocated on first use, so values are copied into this node's own instance rather than
        // the caller's object being kept.
        if (this.tcpOffset==null)
        {
            this.tcpOffset=new Pose6d();
        }
        this.tcpOffset.set(tcpOffset);
    }

    public void setTcpOffsetReference(Pose6d tcpOffset)
    {
        this.tcpOffset=tcpOffset;
    }

    public Pose6d getPose()
    {
        // Derived from the current transform, so it reflects the last recalculateTransform rather
        // than the stored position directly.
        return Pose6d.getPose6dEquivalentOfTransform3D(getTransform());
    }

    public boolean isUndefined()
    {
        return position.isUndefined();
    }

    public String toString()
    {
        return getName();
    }

    public Class<? extends CardPanel> getCardClass()
    {
        return FeaturesTab.class;
    }

    public void setProgramVisualization(ProgramVisualization programVisualization)
    {
        if (this.isUndefined())
        {
            return;
        }

        this.recalculateTransform();

        Matrix3d m3d=new Matrix3d();

        // Identity rotation: only the position matters for a sphere marker 0.010 in radius.
        m3d.setIdentity();

        Vector3d v3d=getTransformPosition();

        Transform3D t3d=new Transform3D(m3d, v3d, 1.0);

        TransformGroup tg=new TransformGroup(t3d);

        Sphere sphere=new Sphere(.010f, getGeomFeatureAppearance());

        tg.addChild(sphere);

        BranchGroup bg=new BranchGroup();

        bg.addChild(tg);

        programVisualization.getGeomBranchGroup().addChild(bg);

        programVisualization.setGeomFeaturesVisibleState(true);
    }

    public void moveView(double deltaDistance, double deltaX, double deltaY)
    {
        double newCameraDistance=cameraDistance+deltaDistance;
        double newCameraOffset=cameraOffset+.5*deltaX;
        // Deltas are halved as in the plane node; distance is clamped to [0.3, 5] and offset to
        // [-1, 1], while height is left unclamped.
        double newCameraAngle=cameraHeight+.5*deltaY;

        if (newCameraDistance>5)
        {
            newCameraDistance=5;
        }
        if (newCameraDistance<.3)
        {
            newCameraDistance=.3;
        }

        if (newCameraOffset<-1)
        {
            newCameraOffset=-1;
        }
        if (newCameraOffset>1)
        {
            newCameraOffset=1;
        }

        if ((newCameraDistance!=cameraDistance)||(newCameraOffset!=cameraOffset)||(newCameraAngle!=cameraHeight))
        {
            cameraHeight=newCameraAngle;
            cameraDistance=newCameraDistance;
            cameraOffset=newCameraOffset;

            this.recalculateViewTransform();
        }
    }

    public double[] getView()
    {
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }

    public void resetView()
    {
        // Defaults are set before the installation check, so the fields hold them even when no
        // view is computed.
        cameraOffset=0;
        cameraHeight=.20;
        cameraDistance=1.5;
        if (null==Configuration.getInstance().getInstallation())
        {
            return;
        }
        this.recalculateViewTransform();
    }

    public void recalculateViewTransform()
    {
        // Same camera construction as the plane: translation (distance, offset, height) in the
        // point's frame, then camera X, Y, Z sent to local Y, Z, X, so the camera looks back along
        // -X toward the point.
        Matrix4d cameraOrientationMatrix=new Matrix4d(0, 0, 1, 0,
                                                      1, 0, 0, 0,
                                                      0, 1, 0, 0,
                                                      0, 0, 0, 1);

        Transform3D cameraOrientation=new Transform3D(cameraOrientationMatrix);

        Transform3D translationToCenter=new Transform3D();
        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        Transform3D newCameraT3d=new Transform3D(this.getTransform());
        newCameraT3d.mul(translationToCenter);
        newCameraT3d.mul(cameraOrientation);

        setNewCameraTransform(newCameraT3d);

        this.publishViewChanges();
    }

    public void recalculateTransform()
    {
        // An undefined position leaves the transform and camera as they were.
        if (position.isUndefined())
        {
            return;
        }

        Transform3D t3d=new Transform3D();

        // The vector's direction is the rotation axis and its length the angle; e.g. (0,0,π/2)
        // turns 90 degrees about Z.
        Vector3d axisAnglePoint=new Vector3d(position.getToolAxisAngle());
        AxisAngle4d aaPoint=new AxisAngle4d(axisAnglePoint, axisAnglePoint.length());
        t3d.set(aaPoint);

        Vector3d posv=new Vector3d(position.getToolPosition());
        t3d.setTranslation(posv);

        // Copied before setNewTransform so the old value can be compared; only a change is
        // published, but the camera is recalculated regardless.
        Transform3D originalTransform=new Transform3D(this.getTransform());

        setNewTransform(t3d);

        if (!(originalTransform.epsilonEquals(t3d, Double.MIN_VALUE)))
        {
            publishTransformChanges();
        }

        this.recalculateViewTransform();
    }

    public JointPositionVector getJointPositionVector()
    {
        return position.getJointPositionVector();
    }

    public static String getFeatureClassName(){
        return LanguagePack.getCommandNamesResource().geomPoint();
    }

}
