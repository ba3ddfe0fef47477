/*
 * Password entry card that verifies typed passwords against the lock used when entering the
 * set-password panel.
 */
package gui.main.setup.password;

import com.ur.polyscope.security.PasswordManager;
import com.ur.swing.URFontFactory;

import javax.inject.Inject;

public class EnterGeneralWhenEnteringPasswordPanel extends EnterPasswordPanel {

    @Inject
    public EnterGeneralWhenEnteringPasswordPanel(PasswordManager passwordManager, URFontFactory fontFactory) {
        super(passwordManager, fontFactory);
    }

    @Override
    public void enter(Object obj) {
            // Any argument is ignored, so callers cannot pick another lock level.
            super.enter(PasswordManager.Lock.GENERAL_WHEN_ENTERING_SET_PASSWORD_PANEL);
    }
}
