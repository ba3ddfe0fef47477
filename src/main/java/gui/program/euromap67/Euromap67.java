package gui.program.euromap67;

import com.ur.polyscope.viewfacade.installation.InstallationComponent;

/**
 * Installation component holding only an enable flag, which is false until setEnabled is called.
 */
public class Euromap67 implements InstallationComponent {

    private boolean isEnabled;

    @Override
    public Class<?> getType() {
        return Euromap67.class;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
