/*
 * Configures the password panel for the safety lock: the same lock is set and verified, no clear
 * button is offered, and a successful change shows a confirmation balloon.
 */
package gui.main.setup.password;

import com.ur.polyscope.security.PasswordManager;
import com.ur.view.gui.ViewContext;

import javax.inject.Inject;

public class SafetyPasswordPanel extends PasswordPanel {

    /**
     * Base "safety.password", so the fields and actions are named, for example,
     * "new.safety.password".
     */
    public static final PasswordPanelNames SAFETY_PASSWORD_NAMES = new PasswordPanelNames("safety.password");

    @Inject
    public SafetyPasswordPanel(PasswordManager passwordManager, ViewContext viewContext) {
        super(passwordManager, viewContext, new PasswordPanelOptions(
                SAFETY_PASSWORD_NAMES,
                viewContext.getTextResource().safetyPwSetSafetyPassword(),
                viewContext.getTextResource().safetyPasswordDescription(),
                PasswordManager.Lock.SAFETY,
                PasswordManager.Lock.SAFETY,
                CanClear.NO,
                ShowBalloonOnSuccess.YES));
    }
}
