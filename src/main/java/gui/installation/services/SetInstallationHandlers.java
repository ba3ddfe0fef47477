/*
 * Bundles the three injected handler sets used when an installation is replaced. Validators can
 * veto the new installation, pre-set handlers run before the switch, and post-set handlers run
 * after it. The sets are handed out exactly as they were injected.
 */
package gui.installation.services;

import com.ur.view.domain.installation.PostSetInstallation;
import com.ur.view.domain.installation.PreSetInstallation;
import com.ur.view.domain.installation.SetInstallationValidator;

import java.util.Set;

import javax.inject.Inject;

final class SetInstallationHandlers{
    private Set<PreSetInstallation> preSetInstallation;
    private Set<SetInstallationValidator> validations;
    private Set<PostSetInstallation> postSetInstallation;

    /**
     * An empty set means that stage runs no handlers.
     */
    @Inject
    public SetInstallationHandlers(Set<PreSetInstallation> preSetInstallation, Set<SetInstallationValidator> validations, Set<PostSetInstallation> postSetInstallation) {
        this.preSetInstallation = preSetInstallation;
        this.validations = validations;
        this.postSetInstallation = postSetInstallation;
    }

    public Set<PreSetInstallation> getPreSetInstallation() {
        return preSetInstallation;
    }

    public Set<SetInstallationValidator> getValidations() {
        return validations;
    }

    public Set<PostSetInstallation> getPostSetInstallation() {
        return postSetInstallation;
    }
}
