/*
 * Configures the shared password panel for the operational mode password, supplying its names,
 * localized title and description, and two lock levels.
 */
package gui.main.setup.password;

import com.ur.polyscope.security.PasswordManager;
import com.ur.view.gui.ViewContext;

import javax.inject.Inject;

public class OperationalModePasswordPanel extends PasswordPanel {
    /**
     * Built once from the given key and passed to the options below.
     */
    public static final PasswordPanelNames OPERATIONAL_MODE_PASSWORD_NAMES = new PasswordPanelNames("programmer.password");

    @Inject
    public OperationalModePasswordPanel(PasswordManager passwordManager, ViewContext viewContext) {
        // Title and description come from the injected view context's text resource, so they
        // follow its language.
        super(passwordManager, viewContext,
                new PasswordPanelOptions(
                        OPERATIONAL_MODE_PASSWORD_NAMES,
                        viewContext.getTextResource().operationalModePasswordTitle(),
                        viewContext.getTextResource().operationalModePasswordDescription(),
                        PasswordManager.Lock.GENERAL, PasswordManager.Lock.GENERAL_WHEN_ENTERING_SET_PASSWORD_PANEL,
                        CanClear.YES, ShowBalloonOnSuccess.NO));
    }
}
