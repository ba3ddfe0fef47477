/*
 * Represents the robot tool as a fixed-id feature whose transform follows the tool pose. It also
 * carries a camera placed at a distance, offset and height relative to that pose. When online, the
 * pose comes from the latest robot state; offline, the last stored pose is reused. A pose change
 * rebuilds the transform from the axis-angle rotation and the position, and publishes it only if
 * it differs. The camera transform is then recomputed and published. moveView clamps camera
 * changes to fixed ranges before recomputing.
 */
package gui.geom;

import com.ur.lang.Defense;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.viewfacade.IToolView;
import com.ur.util.logging.Log;

import gui.configuration.Configuration;
import gui.tools.LanguagePack;

import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public class ToolView extends JoggableGeomFeature implements IToolView {

    /**
     * Row-major rotation that sends local z to x, local x to y and local y to z; it is applied
     * after the camera translation.
     */
    private static final Matrix4d CAMERA_ORIENTATION_MATRIX = new Matrix4d(0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1);
    /**
     * getName always returns this fixed name, while setName and toString use the localized text.
     */
    public static final String TOOL_VIEW_NAME = "Joint_6_name";
    /**
     * Every instance gets this same id.
     */
    private static final UUID TOOL_VIEW_ID = UUID.fromString("3a9e24b6-0faf-4e81-8344-6af13d2e6405");

    private double cameraOffset;
    private double cameraHeight;
    private double cameraDistance;

    private Pose6d toolPose = new Pose6d(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    /**
     * Chooses between the robot-state pose and the stored toolPose in recalculateTransform.
     */
    boolean isOnline = true;

    public ToolView() {
        setId(TOOL_VIEW_ID);
        setName(getFeatureClassName());
        // resetView sets the camera defaults here but skips the view recomputation while no
        // installation is configured.
        resetView();
    }

    @Override
    public String getScriptCode() {
        return "get_forward_kin()";
    }

    @Override
    public Transform3D getTransform() {
        // Refreshes from the robot only when a controller connection exists and the view is
        // online; otherwise it returns the last stored transform.
        if (ControllerSocket.isConnected() && isOnline) {
            recalculateTransform();
        }
        return super.getTransform();
    }

    @Override
    public void recalculateTransform() {
        if (isOnline) {
            RobotState robotState = RobotState.getLatestRobotState();
            // The robot's tool pose goes through the same change check as poses set directly.
            this.setTransformAccordingToRobotState(robotState.tool);
        } else {
            this.recalculateTransformLocal();
        }
    }

    private void recalculateTransformLocal() {
        Transform3D newTransform = new Transform3D();
        // The rotation vector's length is the angle and its direction the axis; for example, rot
        // (0, 0, π/2) gives a quarter turn about z.
        double angle = toolPose.getRot().length();
        AxisAngle4d aa4d = new AxisAngle4d(toolPose.getRot(), angle);
        Quat4d q4d = new Quat4d();
        q4d.set(aa4d);
        newTransform.set(q4d);
        newTransform.setTranslation(toolPose.getPos());

        // The old transform is copied before it is replaced, and an epsilon of Double.MIN_VALUE
        // makes any element difference count as a change.
        Transform3D originalTransform = new Transform3D(getTransform());
        setNewTransform(newTransform);
        if (!originalTransform.epsilonEquals(newTransform, Double.MIN_VALUE)) {
            publishTransformChanges();
        }
        recalculateViewTransform();
    }

    @Override
    public void setTransformAccordingToRobotState(Pose6d toolPose) {
        Defense.notNull(toolPose);
        try {
            if (!this.toolPose.equals(toolPose)) {
                // toolPose is stored before recomputing because getTransform, called during the
                // recomputation, re-enters recalculateTransform when online; this equality check
                // then ends the re-entry.
                this.toolPose = toolPose;
                this.recalculateTransformLocal();
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, and toolPose keeps the new value.
            Log.error(e.getMessage(), e);
        }
    }

    public void recalculateViewTransform() {

        Transform3D cameraOrientation = new Transform3D(CAMERA_ORIENTATION_MATRIX);

        Transform3D translationToCenter = new Transform3D();
        translationToCenter.setTranslation(new Vector3d(cameraDistance, cameraOffset, cameraHeight));

        Transform3D t3d = new Transform3D(getTransform());
        // Camera = tool transform, then translation by (distance, offset, height) in tool
        // coordinates, then the orientation rotation; with the defaults the camera sits 1.1 along
        // tool x and 0.1 along tool z.
        t3d.mul(translationToCenter);
        t3d.mul(cameraOrientation);

        Transform3D newCameraTransform = t3d;
        setNewCameraTransform(newCameraTransform);

        // The view is published every time, unlike the transform, which is published only on
        // change.
        publishViewChanges();
    }


    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    @Override
    public void setProgramVisualization(ProgramVisualization programVisualizationIn) {
        this.programVisualization = programVisualizationIn;
    }

    @Override
    public void moveView(double deltaDistance, double deltaX, double deltaY) {
        // Each value is clamped on its own: distance to [1, 3], offset and height to [-0.5, 0.5].
        // For example, 2.8 plus 0.5 becomes 3.0.
        double newCameraDistance = between(1.0, 3.0, cameraDistance + deltaDistance);
        double newCameraOffset = between(-0.5, 0.5, cameraOffset + deltaX);
        double newCameraHeight = between(-0.5, 0.5, cameraHeight + deltaY);

        // Nothing is recomputed when clamping leaves every value unchanged, for example when
        // moving further out while already at distance 3.0.
        if (newCameraDistance != cameraDistance || newCameraHeight != cameraHeight || newCameraOffset != cameraOffset) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraOffset = newCameraOffset;
            recalculateViewTransform();
        }

    }

    private double between(double min, double max, double value) {
        if (value > max) {
            value = max;
        }
        if (value < min) {
            value = min;
        }
        return value;
    }

    /**
     * Stores the values without clamping or recomputing; the camera transform picks them up at the
     * next recalculateViewTransform.
     */
    public void setView(double distance, double x, double y) {
        cameraDistance = distance;
        cameraOffset = x;
        cameraHeight = y;
    }

    public double[] getView() {
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }

    @Override
    public void resetView() {
        cameraOffset = -0.0001;
        cameraHeight = 0.1;
        cameraDistance = 1.1;
        // Without an installation the view recomputation is skipped and only the defaults are
        // kept.
        if (Configuration.getInstance().getInstallation() == null) {
            return;
        }

        recalculateViewTransform();
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public String getForceModeScriptCode() {
        return "tool_pose()";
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
        return TOOL_VIEW_NAME;
    }

    public static String getFeatureClassName() {
        return LanguagePack.getTextResource().Tool();
    }

}
