/*
 * Adds jogging support to a viewable geometric feature. It holds a jog-enabled flag that notifies
 * the installation when it changes, and it generates a speed-jog script with the speeds rotated by
 * the feature's own rotation. It names the features tab as its card. sameAs matches another entity
 * by name, then either by transform within a tolerance or by delegating to a variable.
 */
package gui.geom;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.swing.CardPanel;
import com.ur.view.geometric.feature.FeaturesTab;
import com.ur.view.polyscope.ReservedNames;

import gui.configuration.Configuration;
import gui.flippable.IClassWithGetClassCardMethod;
import gui.program.Variable;
import gui.program.WaypointNode;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public abstract class JoggableGeomFeature extends ViewableGeomFeature implements IClassWithGetClassCardMethod {

    private boolean joggableEnabled = true;

    @Inject
    public JoggableGeomFeature() {

    }

    /**
     * @return true if jogging is enabled for this feature.
     */
    @Override
    public boolean isJoggableEnabled() {
        return joggableEnabled;
    }

    /**
     * Set whether joggable. Notifies the installation when the value changes.
     *
     * @param joggable true if enabled
     */
    @Override
    public void setJoggableEnabled(boolean joggable) {
        if (joggableEnabled != joggable) {
            this.joggableEnabled = joggable;
            notifyInstallationHasChanged();
        }
    }


    /**
     * Both argument vectors are changed in place, so a caller that reuses them must pass copies.
     */
    public void appendSpeedJogScriptCode(StringBuffer sb, Vector3d translationSpeed, Vector3d rotationSpeed) {
        Transform3D t3d = getTransform();
        Matrix3d m3d = new Matrix3d();
        // Only the rotation part is taken, because speeds are directions and must not pick up the
        // feature's translation.
        t3d.get(m3d);
        m3d.transform(translationSpeed);
        m3d.transform(rotationSpeed);
        // Translation is scaled by 0.05, and rotation is also divided by the configured
        // getEqRadius value; for example, with a value of 0.1 a rotation input of 1 becomes 0.5.
        translationSpeed.scale(0.05);
        rotationSpeed.scale(0.05 / Configuration.getInstance().getEqRadius());
        // Emits a function named by the reserved keyword that calls speedl with the six speed
        // components, the configured getAToolDefault value and a final 100.0.
        sb.append("def ").append(ReservedNames.INKOGNITO.getKeyword()).append("():\n");
        sb.append("  speedl([");
        sb.append(translationSpeed.x).append(", ");
        sb.append(translationSpeed.y).append(", ");
        sb.append(translationSpeed.z).append(", ");
        sb.append(rotationSpeed.x).append(", ");
        sb.append(rotationSpeed.y).append(", ");
        sb.append(rotationSpeed.z).append("], ");
        sb.append(Configuration.getInstance().getAToolDefault()).append(", ");
        sb.append(100.0D).append(")\n");
        sb.append("end\n");
    }


    @Override
    public Class<? extends CardPanel> getCardClass() {
        return FeaturesTab.class;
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
