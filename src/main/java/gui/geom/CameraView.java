/*
 * Provides a joggable view feature that orbits the robot: its transform is a fixed upward lift,
 * then the followed world mounting transform, then a rotation about z by the camera angle, and its
 * camera sits at a height and distance from that frame. The constructor registers as a listener on
 * the given WorldTransform, copies its transform and applies per-robot-type defaults.
 * transformHasChanged keeps following world transform changes, swapping the registration when a
 * different WorldTransform reports. moveView rebuilds both transforms when the angle changes and
 * only the camera transform when distance or height alone change.
 */
package gui.geom;

import com.ur.polyscope.move.viewfacade.MoveCameraView;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureChangedListener;

import gui.configuration.Configuration;
import gui.tools.LanguagePack;

import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public class CameraView extends JoggableGeomFeature implements GeomFeatureChangedListener, MoveCameraView {
    private static final UUID CAMERA_VIEW_ID = UUID.fromString("f55327de-ca52-462b-92da-b79887dc4474");
    private static double DEFAULT_CAMERA_ANGLE_UR3 = 0;
    private static double DEFAULT_CAMERA_HEIGHT_UR3 = 0;
    private static double DEFAULT_CAMERA_DISTANCE_UR3 = 2.25;
    private static double DEFAULT_CAMERA_ANGLE_UR5 = 0;
    private static double DEFAULT_CAMERA_HEIGHT_UR5 = 0;
    private static double DEFAULT_CAMERA_DISTANCE_UR5 = 2.5;
    private static double DEFAULT_CAMERA_ANGLE_UR10 = 0;
    private static double DEFAULT_CAMERA_HEIGHT_UR10 = 0;
    private static double DEFAULT_CAMERA_DISTANCE_UR10 = 3.5;

    private double cameraAngle;
    private double cameraHeight;
    private double cameraDistance;

    /**
     * WorldTransform this view follows; transformHasChanged can replace it.
     */
    private WorldTransform wt = null;

    /**
     * Cached copy of the followed world transform, refreshed on every change notification;
     * transient keeps it out of Java serialization.
     */
    private transient Transform3D mountingTransform;

    public CameraView(WorldTransform transform) {
        setId(CAMERA_VIEW_ID);
        setName(getFeatureClassName());
        wt = transform;
        // Registered before the transform is read, so later changes to this world transform reach
        // transformHasChanged.
        wt.addGeomFeatureChangedListener(this);
        mountingTransform = wt.getTransform();
        resetView();
    }

    @Override
    public void transformHasChanged(GeomFeature geomFeature) {
        // A notification from a different WorldTransform moves the listener registration to it, so
        // only one is followed; notifications from other features just refresh from the current
        // one.
        if (geomFeature instanceof WorldTransform && geomFeature != wt) {
            wt.removeGeomFeatureChangedListener(this);
            wt = (WorldTransform) geomFeature;
            wt.addGeomFeatureChangedListener(this);
        }
        mountingTransform = wt.getTransform();
        recalculateTransform();
    }

    @Override
    public void recalculateTransform() {
        Transform3D newTransform = new Transform3D();

        // Translate to the middle of the robot
        Transform3D translationToMidpointOfRobot = new Transform3D();
        // Example: with an identity mounting transform and angle 0 the feature frame ends 0.4
        // above the origin.
        translationToMidpointOfRobot.setTranslation(new Vector3d(0, 0, 0.4));
        newTransform.mul(translationToMidpointOfRobot);

        newTransform.mul(mountingTransform);

        Transform3D cameraAngleTransform = new Transform3D();
        // rotZ takes radians; the angle spins the frame about the mounted z axis, which is what
        // makes the camera orbit.
        cameraAngleTransform.rotZ(cameraAngle);

        newTransform.mul(cameraAngleTransform);

        setNewTransform(newTransform);

        // This is just to ensure that we set the correct position/orientation
        recalculateViewTransform();
    }

    /**
     * Builds the camera transform from this feature's transform: up by cameraHeight, then out
     * along x by cameraDistance, then the fixed axis swap; for example distance 2.5 and height 0
     * puts the camera 2.5 along the rotated x axis.
     */
    public void recalculateViewTransform() {
        Transform3D newCameraTransform = new Transform3D();
        Matrix4d cameraOrientationMatrix = new Matrix4d(0, 0, 1, 0,
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 0, 1);
        Transform3D cameraOrientation = new Transform3D(cameraOrientationMatrix);
        Transform3D translationToCenter = new Transform3D();
        Transform3D translationToCamera = new Transform3D();
        // First the translation to the back of the camera
        translationToCenter.setTranslation(new Vector3d(0, 0, cameraHeight));
        translationToCamera.setTranslation(new Vector3d(cameraDistance, 0, 0));
        newCameraTransform.set(getTransform());
        newCameraTransform.mul(translationToCenter);
        newCameraTransform.mul(translationToCamera);
        newCameraTransform.mul(cameraOrientation);
        setNewCameraTransform(newCameraTransform);

        publishViewChanges();
    }

    @Override
    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        // Only distance and height are clamped, to [0.3, 5] and [-0.7, 0.7]; the angle has no
        // limit and can keep growing.
        double newCameraDistance = cameraDistance + deltaDistance;
        double newCameraAngle = cameraAngle + deltaX;
        double newCameraHeight = cameraHeight + deltaY;

        if (newCameraDistance > 5)
            newCameraDistance = 5;
        if (newCameraDistance < .3)
            newCameraDistance = .3;
        if (newCameraHeight > .7)
            newCameraHeight = .7;
        if (newCameraHeight < -.7)
            newCameraHeight = -.7;

        // The angle is part of the feature transform, so a change needs recalculateTransform,
        // which also rebuilds the camera transform.
        if (newCameraAngle != cameraAngle) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraAngle = newCameraAngle;
            recalculateTransform();
        } else if (newCameraDistance != cameraDistance || newCameraHeight != cameraHeight) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            recalculateViewTransform();
        }
    }


    public double[] getView() {
        // A new array on each call, ordered distance, angle, height.
        return new double[]{cameraDistance, cameraAngle, cameraHeight};
    }

    @Override
    public void resetView() {
        // Both early returns leave the fields untouched and compute no transform.
        if(!Configuration.isInstantiated()){
            return;
        }
        if(Configuration.getInstance().configurationDataNotReceivedFromController()){
            return;
        }
        switch (Configuration.getInstance().getRobotType()) {
            case UR5:
                cameraAngle = DEFAULT_CAMERA_ANGLE_UR5;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR5;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR5;
                break;

            case UR10:
                cameraAngle = DEFAULT_CAMERA_ANGLE_UR10;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR10;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR10;
                break;
            case UR3:
                cameraAngle = DEFAULT_CAMERA_ANGLE_UR3;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR3;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR3;
                break;
            default:
                throw new IllegalStateException("Unsupported robotType: " + Configuration.getInstance().getRobotType());
        }

        // The full recalculation is needed because the defaults include the angle.
        recalculateTransform();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Standard GeomFeature Methods

    @Override
    public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
        programVisualization = programVisualizationIn;
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String getName() {
        return getStandardName();
    }
    @Override
    public String toString() {
        return getFeatureClassName();
    }

    public static String getStandardName() {
        // Standard name is fixed, while the feature class name below comes from the language pack
        // and is translated.
        return "View";
    }
    public static String getFeatureClassName(){
        return LanguagePack.getTextResource().View();
    }

    public WorldTransform getWorldTransform() {
        // Returns the world transform currently followed, which may differ from the one passed to
        // the constructor after change notifications.
        return wt;
    }
}
