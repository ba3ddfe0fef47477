/*
 * Provides a joggable view feature whose own transform is reset to identity, with a camera placed
 * at a clamped distance, sideways offset and height from it. The constructor fixes the id and name
 * and then calls resetView, which picks defaults by robot type and builds the camera transform.
 * moveView shifts the three values within their limits and rebuilds only when one of them changed.
 * getView returns them as distance, offset, height.
 */
package gui.geom;

import com.ur.monitor.model.Vector3;
import com.ur.polyscope.visualizer.ProgramVisualization;

import gui.configuration.Configuration;
import gui.program.services.GeomFeatureReferenceBase;

import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

public class BaseView extends JoggableGeomFeature {
    public static final String BASE_VIEW_NAME = "Joint_0_name";
    /**
     * Each axis constant builds a fresh BaseView during class initialization and takes one column
     * of its transform's rotation, so the values depend on the state a new instance has at that
     * moment.
     */
    public static final Vector3 X_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.X);
    public static final Vector3 Y_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.Y);
    public static final Vector3 Z_AXIS = Vector3.fromMatrix3dColumn(new BaseView().getTransformRotation(), Vector3.Axis.Z);

    /**
     * Fixed id, so every BaseView carries the same UUID.
     */
    private static final UUID BASE_VIEW_ID = UUID.fromString("1b785537-e70a-4c26-a8af-4602e931277e");
    private static final double DEFAULT_CAMERA_ANGLE_UR5 = 0;
    private static final double DEFAULT_CAMERA_HEIGHT_UR5 = 0.4;
    private static final double DEFAULT_CAMERA_DISTANCE_UR5 = 2.5;

    private static final double DEFAULT_CAMERA_ANGLE_UR10 = 0;
    private static final double DEFAULT_CAMERA_HEIGHT_UR10 = 0.4;
    private static final double DEFAULT_CAMERA_DISTANCE_UR10 = 3.5;

    private static final double DEFAULT_CAMERA_ANGLE_UR3 = 0;
    private static final double DEFAULT_CAMERA_HEIGHT_UR3 = 0.4;
    private static final double DEFAULT_CAMERA_DISTANCE_UR3 = 2.25;

    /**
     * Filled from the ANGLE constants, yet used as a sideways translation along the feature's y
     * axis in recalculateViewTransform, not as a rotation.
     */
    private double cameraOffset;
    private double cameraHeight;


    private double cameraDistance;



    public BaseView() {
        setId(BASE_VIEW_ID);
        setName(getFeatureClassName());
        resetView();
    }

    @Override
    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        // Example: distance 4.8 with deltaDistance 0.5 gives 5.3, clamped to 5; offset is kept in
        // [-1, 1] and height in [-0.7, 0.7].
        double newCameraDistance = between(0.3, 5, cameraDistance + deltaDistance);
        double newCameraOffset = between(-1, 1, cameraOffset + deltaX);
        double newCameraHeight = between(-0.7, 0.7, cameraHeight + deltaY);

        // When every value was already at its limit, for example distance 5 pushed by +0.5,
        // nothing changes and no transform is rebuilt or published.
        if (newCameraDistance != cameraDistance ||
            newCameraHeight != cameraHeight ||
            newCameraOffset != cameraOffset) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraOffset = newCameraOffset;
            recalculateViewTransform();
        }
    }


    /**
     * Clamps value into [min, max]; because the min check runs last, a min above max yields min.
     */
    private double between(final double min, final double max, double value) {
        if (value > max) {
            value = max;
        }
        if (value < min) {
            value = min;
        }
        return value;
    }


    /**
     * A new array on each call, ordered distance, offset, height.
     */
    public double[] getView() {
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }


    @Override
    public void resetView() {
        // These early returns leave the fields untouched, so a BaseView created before
        // configuration data arrives keeps zero values and gets no camera transform.
        if (!Configuration.isInstantiated()) return;
        if(Configuration.getInstance().configurationDataNotReceivedFromController()){
            return;
        }
        switch (Configuration.getInstance().getRobotType()) {
            case UR5:
                cameraOffset = DEFAULT_CAMERA_ANGLE_UR5;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR5;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR5;
                break;
            case UR10:
                cameraOffset = DEFAULT_CAMERA_ANGLE_UR10;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR10;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR10;
                break;
            case UR3:
                cameraOffset = DEFAULT_CAMERA_ANGLE_UR3;
                cameraHeight = DEFAULT_CAMERA_HEIGHT_UR3;
                cameraDistance = DEFAULT_CAMERA_DISTANCE_UR3;
                break;
            default:
                // Any robot type outside the three handled cases makes reset fail.
                throw new IllegalStateException("Unsupported robotType: " + Configuration.getInstance().getRobotType());
        }

        recalculateViewTransform();
    }


    public void recalculateViewTransform() {
        // Rows are given in row-major order: camera x maps to feature y, camera y to feature z,
        // and camera z to feature x.
        Matrix4d cameraOrientationMatrix = new Matrix4d(0, 0, 1, 0,
                                                        1, 0, 0, 0,
                                                        0, 1, 0, 0,
                                                        0, 0, 0, 1);
        Transform3D cameraOrientation = new Transform3D(cameraOrientationMatrix);
        Transform3D translationToCenter = new Transform3D();
        // First the translation to the back of the camera
        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        // Right-multiplying applies the translation in the feature's own frame and then the
        // orientation at the translated point; swapping the two mul calls would move the camera
        // along rotated axes instead.
        Transform3D newCameraTransform = new Transform3D(getTransform());
        newCameraTransform.mul(translationToCenter);
        newCameraTransform.mul(cameraOrientation);
        setNewCameraTransform(newCameraTransform);

        // Published only after the new camera transform is set, so listeners read the updated
        // value.
        publishViewChanges();
    }

    @Override
    public void recalculateTransform() {
        // A new Transform3D is the identity, so the feature itself sits at the frame it is
        // expressed in.
        Transform3D t3d = new Transform3D();
        setNewTransform(t3d);
    }



    ////////////////////////////////////////////////////////////////////////////////////////////
    // Standard GeomFeature Methods

    @Override
    public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
        programVisualization = programVisualizationIn;
    }

    @Override
    public boolean isUndefined() {
        // Always reports the feature as defined.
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

    public static String getFeatureClassName(){
        // Derives the class name from the fixed standard name through GeomFeatureReferenceBase.
        return GeomFeatureReferenceBase.getFeatureClassName(getStandardName());
    }
    public static String getStandardName() {
        return BASE_VIEW_NAME;
    }
}
