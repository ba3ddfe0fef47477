/*
 * Before an installation is created, this hook asks the injected installation contributions
 * provider to clear its data.
 */
package com.ur.view.polyscope.module;

import com.ur.view.domain.installation.PreCreateInstallation;

import javax.inject.Inject;

public class ClearContributionsBeforeLoadInstallation implements PreCreateInstallation {

    private InstallationContributionsProvider provider;

    @Inject
    private ClearContributionsBeforeLoadInstallation(InstallationContributionsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void preCreate() {
        provider.clearData();
    }
}
