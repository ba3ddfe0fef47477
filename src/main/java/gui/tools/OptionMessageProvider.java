/*
 * Builds option dialogs from the given text bundle. At present it builds one dialog, which asks
 * whether to shut down or restart, shows a question icon, and has no cancel text.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;

public class OptionMessageProvider {
    private final TextResource textBundle;

    public OptionMessageProvider(TextResource textBundle) {
        this.textBundle = textBundle;
    }

    public OptionMessage selectShutdownOrRestart() {
        return new OptionMessage(
                textBundle.optionPowerOffTitle(),
                textBundle.optionPowerOffExplanation(),
                ImageResource.metalQuestion(),
                textBundle.optionShutdown(),
                textBundle.optionRestart());
    }
}
