/*
 * Finds geometry features of the current installation, either by a predicate or by a matching id.
 * Each call asks the lookup service again, so results follow whichever installation is current at
 * the time of the call.
 */
package gui.installation.services;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.UUID;

import javax.inject.Inject;

public class FeaturesLookupImpl implements FeaturesLookup {

    private RobotInstallationLookupService installationLookupService;

    @Inject
    public FeaturesLookupImpl(RobotInstallationLookupService installationLookupService) {
        this.installationLookupService = installationLookupService;
    }

    @Override
    public SetupFeatureContainerNode getFeatureContainer() {
        return installationLookupService.getInstallation().getFeatureContainer();
    }

    public Iterable<GeomFeature> getFeaturesBy(Predicate<GeomFeature> predicate) {
        // The predicate is applied to every geometry node of the feature container, and
        // CollectionUtils does the filtering.
        return CollectionUtils.filter(getFeatureContainer().getAllGeomNodes(), predicate);
    }

    public GeomFeature getFeatureByUUID(UUID featureSourceId) {
        // The container is fetched here as an installation component rather than through
        // getFeatureContainer. The first node whose id equals the given UUID wins, and null is
        // returned when none matches.
        for(Object node : installationLookupService.getComponent(SetupFeatureContainerNode.class).getUniqueGeomNodes(true)) {
            // Each node is cast to GeomFeature, so a node of any other type would throw
            // ClassCastException.
            GeomFeature each = (GeomFeature) node;
            if(EqualsUtil.equals(each.getId(), featureSourceId)) {
                return each;
            }
        }
        return null;
    }
}
