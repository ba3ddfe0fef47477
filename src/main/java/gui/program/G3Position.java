/*
 * Holds one robot position as a joint vector, a tool position and a tool axis-angle, and caches
 * the output flange pose derived from the joints. The setters copy values into the objects the
 * fields already hold, clear the cache and notify listeners, so the next getOutputFlangePose
 * recomputes. equals and hashCode use the three stored parts and leave the cache out.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.move.Position;

import java.io.Serializable;

import javax.inject.Inject;
import javax.vecmath.Point3d;

/**
 * G3 robot positions
 */
public class G3Position extends Position implements Serializable {

	@Inject
	public G3Position() {
    }

    /**
     * Field initializers run before the constructor bodies, so set has these objects to write
     * into.
     */
    private JointPositionVector jpv = new JointPositionVector();
    private Point3d toolPosition = new Point3d();
    private Point3d toolAxisAngle = new Point3d();
    /**
     * Null means not yet computed; set and resetOutputFlangePose clear it.
     */
    private Pose6d outputFlangePose = null;
    
    public G3Position(JointPositionVector jpv, Point3d toolPosition, Point3d toolAxisAngle) {
            set(jpv, toolPosition, toolAxisAngle);
    }

    public G3Position(JointPositionVector jpv, Pose6d tool) {
        set(jpv, new Point3d(tool.getPos()), new Point3d(tool.getRot()));
    }
            
    @Override
    public void resetOutputFlangePose() {
        outputFlangePose = null;
    }

    public void setOutputFlangePose(Pose6d outputFlangePose) {
        this.outputFlangePose = outputFlangePose;
    }

    @Override
    public Pose6d getOutputFlangePose() {
        // Only a missing cache triggers computation. A cached result keeps the tcpOffset that was
        // current when it was made until something clears it.
        if (outputFlangePose == null) {
            HMC hmc = new HMC();
            if (getJointPositionVector() != null && !getJointPositionVector().isUndefined()) {
                outputFlangePose = hmc.getTCPPose(getJointPositionVector());
            }
            // When the joints are undefined or getTCPPose gives no pose, this returns null without
            // caching, so the next call tries again.
            if (outputFlangePose == null) {
                return null;
            }
            outputFlangePose = outputFlangePose.getPoseWithModifiedOffset(RobotState.getLatestRobotState().tcpOffset, new Pose6d());
        }
        // Callers get a new Pose6d built from the cached one, never the cached object itself.
        return new Pose6d(outputFlangePose);
    }

    @Override
    public boolean isUndefined() {
        if (jpv == null) {
            return true;
        } else {
            return jpv.isUndefined();
        }
    }

    @Override
    public void set(Position position) {
        // Any Position that is not a G3Position throws ClassCastException here.
        G3Position g3Position = (G3Position)position;
        set(g3Position);
    }

    public void set(G3Position position) {
        set(position.jpv, position.toolPosition, position.toolAxisAngle);
    }
    
    @Override
    public void set(JointPositionVector jpv, Point3d toolPosition, Point3d toolAxisAngle) {
        this.jpv.set(jpv);
        
        // Coordinates are copied into the existing points, so Point3d references handed out by the
        // getters keep showing the current values.
        this.toolPosition.x = toolPosition.x;
        this.toolPosition.y = toolPosition.y;
        this.toolPosition.z = toolPosition.z;
        this.toolAxisAngle.x = toolAxisAngle.x;
        this.toolAxisAngle.y = toolAxisAngle.y;
        this.toolAxisAngle.z = toolAxisAngle.z;
        outputFlangePose = null;
        notifyListeners();
    }
    
    @Override
    public JointPositionVector getJointPositionVector() {
        if (jpv == null) {
            jpv = new JointPositionVector();
        }
        return jpv;
    }

    @Override
    public Point3d getToolPosition() {
        return toolPosition;
    }

    @Override
    public Point3d getToolAxisAngle() {
        return toolAxisAngle;
    }
    
    public G3Position clone() {
        G3Position p = new G3Position();
        // New objects are made for each part; the copy's cached flange pose stays null and is
        // computed on first request.
        p.jpv = new JointPositionVector(jpv);
        p.toolPosition = new Point3d(toolPosition);
        p.toolAxisAngle = new Point3d(toolAxisAngle);
        return p;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other instanceof G3Position) {
            G3Position otherPos = (G3Position) other;
            boolean result = true;
            result &= EqualsUtil.equals(jpv, otherPos.jpv);
            result &= EqualsUtil.equals(toolPosition, otherPos.toolPosition);
            result &= EqualsUtil.equals(toolAxisAngle, otherPos.toolAxisAngle);
            return result;
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        int result = 23;
        // Seed 23 and factor 31 combine the same three fields that equals compares; with all three
        // null the result is 23*31*31*31 = 685193.
        result = 31 * result + (jpv == null ? 0 : jpv.hashCode());
        result = 31 * result + (toolPosition == null ? 0 : toolPosition.hashCode());
        result = 31 * result + (toolAxisAngle == null ? 0 : toolAxisAngle.hashCode());
        return result;
    }
   

}
