/*
 * Password entry card fixed to the hardcoded lock.
 */
package gui.main.setup.password;

import com.ur.polyscope.security.PasswordManager;
import com.ur.swing.URFontFactory;

import javax.inject.Inject;

public class EnterHardcodedPasswordPanel extends EnterPasswordPanel {
    @Inject
    public EnterHardcodedPasswordPanel(PasswordManager passwordManager, URFontFactory fontFactory) {
        super(passwordManager, fontFactory);
    }

    @Override
    public void enter(Object obj) {
        // The argument is ignored; super.enter stores this lock for validateUserEnteredPassword
        // and clears earlier input.
        super.enter(PasswordManager.Lock.HARDCODED);
    }
}
