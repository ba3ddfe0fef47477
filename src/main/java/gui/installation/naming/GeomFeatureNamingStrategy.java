/*
 * Renames geometric features and decides whether a name that is already taken links this feature
 * to another one or gets a unique name instead. setName collects the entities holding the
 * suggested name, drops those that are only this feature's own variable, and then either copies
 * values from the clashing feature or picks a unique name. After a rename it notifies
 * GeomFeatureObserver listeners, unless the feature was already linked.
 */
package gui.installation.naming;

import com.ur.domain.services.NamingService;
import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.installation.VariableLookupService;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends events on geom feature name change.
 *
 */
public class GeomFeatureNamingStrategy extends NamingStrategy {

    private final NamingService namingService;
    private final VariableLookupService variableLookupService;
    private final NameResolver nameResolver;

    @Inject
    GeomFeatureNamingStrategy(NamingService namingService, VariableLookupService variableLookupService,
            NameResolver nameResolver, final ProgramReferenceService programReferenceService) {
        super(GeomFeature.class);
        this.namingService = namingService;
        this.variableLookupService = variableLookupService;
        this.nameResolver = nameResolver;
    }

    public void setName(final NamedEntity entity, String suggestion) {

        // Blank suggestions are ignored rather than rejected, so the current name is kept.
        if (StringUtils.isNullOrOnlyWhitespace(suggestion)) {
            return;
        }
        // Base, camera, world and tool views keep their names, whatever suggestion arrives.
        if (ClassUtils.isInstanceOfAny(entity,
                BaseView.class, CameraView.class, WorldTransform.class, ToolView.class)) {
            return;
        }
        suggestion = convertToValidName(suggestion);
        if (!EqualsUtil.equals(entity.getName(), suggestion) || namingService.isReservedName(suggestion)) {
            final GeomFeature featureNode = (GeomFeature) entity;

            // find entities already using the name
            List<NamedEntity> otherEntities = new ArrayList<>(namingService.getEntitiesWithName(suggestion));
            // The name with the feature-variable suffix also counts, so a clash with the variable
            // form of the name is caught too.
            otherEntities.addAll(namingService.getEntitiesWithName(GeomFeatureVariable.addVarSuffix(suggestion)));
            String oldName = featureNode.getName();
            String newName = suggestion;
            // Computed before the rename, because the check uses the current name.
            boolean isLinkedFeature = isFeatureLinked(featureNode);
            boolean nameConflict = false;
            // Linking is possible only if this feature is a pose node; the loop below can still
            // turn it off.
            boolean allowLinking = featureNode instanceof GeomPoseNode;
            for (Iterator<NamedEntity> otherEntityIterator = otherEntities.iterator(); otherEntityIterator.hasNext();){
                NamedEntity each = otherEntityIterator.next();
                // An entity that is only this feature's own variable, or a variable waypoint
                // pointing to it, is dropped from the list and is not a conflict.
                if (isEntityBasedOnAssociatedGeomFeatureVariable(each, suggestion)) {
                    otherEntityIterator.remove();
                } else {
                    nameConflict = true;
                    // A single clashing entity that is not a pose node rules out linking for the
                    // whole rename.
                    if (!(each instanceof GeomPoseNode)) {
                        allowLinking = false;
                    }

                }

            }
            boolean approvedNameChange = true;
            if (nameConflict && allowLinking) {
                // A feature with no name yet links without asking; otherwise nameResolver decides,
                // and a refusal leaves the name unchanged.
                if (featureNode.getName() == null || (approvedNameChange = nameResolver.allowLinkFeaturesWithTheSameName(suggestion))){
                    // Every remaining entry is a pose node holding the name, and the first one
                    // supplies the values this feature copies.
                    GeomFeature otherfeature = (GeomFeature) otherEntities.get(0);
                    featureNode.copyValuesFromEntity(otherfeature);
                } else {
                    return;
                }
            } else {
                if (!approvedNameChange) {
                    return;
                }
                featureNode.makeNewPositionReferences();
                // Without linking, a taken name is replaced by a unique variant made from the
                // suggestion.
                if (nameConflict) {
                    newName = namingService.makeUniqueName(GeomFeature.class, suggestion);
                }
            }
            featureNode.setName(newName);
            Log.debug("Name change from \"" + oldName + "\" to \"" + newName + "\"");
            // Observers hear about the rename only when the feature was not linked under its old
            // name.
            if (!isLinkedFeature) {
                fireFeatureNameChange(featureNode, oldName, newName);
            }
        }
    }
    /**
     * Recurses once for a waypoint of type VARIABLE, testing the variable it uses instead of the
     * waypoint.
     */
    private boolean isEntityBasedOnAssociatedGeomFeatureVariable(NamedEntity entity, String featureName) {
        // if a feature variable is used it is not a real name change: entity is based on feature variable
        if (entity instanceof WaypointNode) {
            WaypointNode waypoint = (WaypointNode) entity;
            if (waypoint.getType() == PositionNodeType.VARIABLE) {
                return isEntityBasedOnAssociatedGeomFeatureVariable(waypoint.getVariable(), featureName);
            }
        }
        if (entity instanceof GeomFeatureVariable) {
            if (EqualsUtil.equals(entity.getName(), featureName)) {
                return true;
            }
        }
        return false;
    }

    private void fireFeatureNameChange(final GeomFeature featureNode, final String oldName, final String newName) {
        EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {

            public void notify(GeomFeatureObserver listener) {
                listener.nameChanged(featureNode, oldName, newName);
            }
        });
    }

    /**
     * Removes one copy of this feature's name from the lookup result; if the name is still
     * present, another feature shares it. For example, names [Plane, Plane, Point] with this
     * feature named Plane leave [Plane, Point], which gives true. Any exception, including one
     * from a collection that cannot be changed, gives false.
     */
    private boolean isFeatureLinked(GeomFeature featureNode) {
        try {
            Collection<String> featureNames = variableLookupService.getFeatureNames();
            featureNames.remove(featureNode.getName());
            return featureNames.contains(featureNode.getName());
        } catch (Exception x) {
            return false;
        }
    }

}
