/*
 * Builds robot installations from a provider and runs each registered pre-create hook before the
 * instance is obtained. createDefaultWith also sets the file name and then runs each post-create
 * hook on the new installation. The variant that ignores contributions skips pre-create hooks of
 * the contribution-clearing type. Hooks run in the iteration order of the injected sets.
 */
package gui.installation.services;

import com.ur.view.domain.installation.PostCreateInstallation;
import com.ur.view.domain.installation.PreCreateInstallation;
import com.ur.view.polyscope.module.ClearContributionsBeforeLoadInstallation;

import gui.installation.RobotInstallation;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultRobotInstallationCreator implements RobotInstallationCreator {
    private Set<PreCreateInstallation> preCreateInstallations;
    private final Set<PostCreateInstallation> postCreateInstallations;
    private final Provider<RobotInstallation> robotInstallationProvider;

    @Inject
    public DefaultRobotInstallationCreator(Set<PreCreateInstallation> preCreateInstallations,
                                           Set<PostCreateInstallation> postCreateInstallations,
                                           Provider<RobotInstallation> robotInstallationProvider) {
        this.preCreateInstallations = preCreateInstallations;
        this.postCreateInstallations = postCreateInstallations;
        this.robotInstallationProvider = robotInstallationProvider;
    }

    @Override
    public RobotInstallation createDefaultWith(String name) {
        // Pre-create hooks run inside createRobotInstallation, so they finish before the file name
        // is set and before any post-create hook sees the installation.
        RobotInstallation robotInstallation = createRobotInstallation();
        robotInstallation.setFileName(name);
        for (PostCreateInstallation each : postCreateInstallations) {
            each.postCreate(robotInstallation);
        }
        return robotInstallation;
    }

    @Override
    public RobotInstallation createRobotInstallation() {
        for (PreCreateInstallation each : preCreateInstallations) {
            each.preCreate();
        }

        // The hooks run before get, so any state they prepare is in place when the provider builds
        // the instance.
        return robotInstallationProvider.get();
    }

    @Override
    public RobotInstallation createRobotInstallationIgnoreContributions() {
        for (PreCreateInstallation each : preCreateInstallations) {
            // Only hooks that are ClearContributionsBeforeLoadInstallation instances are skipped;
            // every other pre-create hook still runs, in the same order as in
            // createRobotInstallation.
            if(each instanceof ClearContributionsBeforeLoadInstallation) {
                continue;
            }
            each.preCreate();
        }
        return robotInstallationProvider.get();
    }
}
