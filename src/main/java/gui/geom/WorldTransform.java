/*
 * Represents the world frame as a fixed-id feature whose transform is built from two mounting
 * angles: a rotation about z by the base angle composed with a rotation about x by the tilt angle.
 * Each constructor and angle setter rebuilds and publishes the transform immediately. sameAs
 * matches another entity by name, then by transform within a tolerance or by deferring to a
 * variable.
 */
package gui.geom;

import com.ur.lang.EqualsBuilder;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;

import gui.program.Variable;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

import java.util.UUID;

import javax.media.j3d.Transform3D;

public class WorldTransform extends GeomFeature {

    /**
     * Every instance gets this same id.
     */
    private static final UUID WORLD_VIEW_ID = UUID.fromString("1e545cc2-7957-4a60-967d-be88837c61f1");
    /**
     * Both angles go straight to Transform3D.rotZ and rotX, so they are in radians.
     */
    private double mountingBaseAngle = 0;
    private double mountingTiltAngle = 0;

    public WorldTransform() {
        // Zero angles give the identity transform.
        this(0.0,0.0);
    }

    public WorldTransform(double mountingBaseAngle, double mountingTiltAngle) {
        this.setId(WORLD_VIEW_ID);
        this.setName(getFeatureClassName());
        this.mountingBaseAngle = mountingBaseAngle;
        this.mountingTiltAngle = mountingTiltAngle;
        this.recalculateTransform();
    }

    public static String getFeatureClassName() {
        return LanguagePack.getTextResource().worldFeature();
    }

    @Override
    public String getName() {
        return getFeatureClassName();
    }

    public double getMountingTiltAngle() {
        return mountingTiltAngle;
    }

    public void setMountingTiltAngle(double mountingTiltAngle) {
        this.mountingTiltAngle = mountingTiltAngle;
        // Each setter recomputes and publishes even when the value is unchanged.
        this.recalculateTransform();
    }

    public double getMountingBaseAngle() {
        return mountingBaseAngle;
    }

    public void setMountingBaseAngle(double mountingBaseAngle) {
        this.mountingBaseAngle = mountingBaseAngle;
        this.recalculateTransform();
    }

    @Override
    public void recalculateTransform() {
        Transform3D rotationOfBaseJoint = new Transform3D();
        rotationOfBaseJoint.rotZ(mountingBaseAngle);
        Transform3D mount = new Transform3D();
        mount.rotX(mountingTiltAngle);
        // The result is Rz(base)·Rx(tilt), so a vector is tilted first and then turned by the base
        // angle; for example, base 0 and tilt π send z to -z.
        rotationOfBaseJoint.mul(mount);
        this.setNewTransform(rotationOfBaseJoint);
        this.publishTransformChanges();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the library's reflective field comparison.
        return EqualsBuilder.reflectionEquals(this, obj, false);
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        if (this == entityToCompareTo) {
            return true;
        }
        // Names must match before any transform work; entityToCompareTo must not be null.
        if (!getName().equals(entityToCompareTo.getName())) {
            return false;
        }
        // calculate recent transform before comparison
        this.recalculateTransform();
        boolean featureEqualsEntity = false;

        if (entityToCompareTo instanceof GeomFeature) {
            GeomFeature otherFeature = (GeomFeature) entityToCompareTo;
            if (getName().equals(otherFeature.getName())) {
                otherFeature.recalculateTransform();
                Transform3D otherTransform = otherFeature.getTransform();
                // Transforms count as equal when every matrix element differs by at most 0.01.
                if (this.getTransform().epsilonEquals(otherTransform, 1E-2)) {
                    featureEqualsEntity = true;
                }
            }

        } else if (entityToCompareTo instanceof WaypointNode) {
            WaypointNode wn = (WaypointNode) entityToCompareTo;
            // A waypoint matches only when it is a variable waypoint with a bound variable, and
            // the variable then decides.
            if (wn.getType() == PositionNodeType.VARIABLE && wn.getVariable() != null) {
                Variable v = wn.getVariable();
                featureEqualsEntity = v.sameAs(this);
            }
        } else if (entityToCompareTo instanceof Variable) {
            Variable v = (Variable) entityToCompareTo;
            featureEqualsEntity = v.sameAs(this);
        }
        // Any other entity type yields false, even when the names match.
        return featureEqualsEntity;
    }
}
