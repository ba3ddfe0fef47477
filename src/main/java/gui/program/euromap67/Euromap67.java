package gui.program.euromap67;

import com.ur.polyscope.viewfacade.installation.InstallationComponent;

import gui.tools.Euromap67Support;

/**
 * Installation component holding only an enable flag, which starts as Euromap67Support keeps it.
 */
public class Euromap67 implements InstallationComponent {

    private boolean isEnabled = Euromap67Support.isEuromap67Available();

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
