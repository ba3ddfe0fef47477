/*
 * Each method passes its label, button or panel unchanged to LanguagePack's static translateJText
 * of the same parameter type, exposing those static calls through the IHideousJTextTranslator
 * instance interface.
 */
package gui.tools;

import com.ur.polyscope.viewfacade.lang.IHideousJTextTranslator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Translates texts that components hold as language keys, through LanguagePack.
 */
public class HideousJTextTranslator implements IHideousJTextTranslator {

    public void translateJText(JLabel label) {
        LanguagePack.translateJText(label);
    }

    public void translateJText(JButton button) {
        LanguagePack.translateJText(button);
    }

    public void translateJText(JPanel panel) {
        LanguagePack.translateJText(panel);
    }
}
