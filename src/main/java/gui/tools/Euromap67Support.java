/*
 * Reads and switches the Euromap67 availability flag, which is kept in the shared Settings rather
 * than in this class.
 */
package gui.tools;

import com.ur.domain.Settings;

public class Euromap67Support {
    public static boolean isEuromap67Available() {
        return Settings.getEuromap67Available();
    }
    
    public static void enableEuromap67()
    {
        Settings.setEuromap67Available(true);
    }
    
    public static void disableEuromap67()
    {
        Settings.setEuromap67Available(false);
    }
}
