package gui.tools.localization;

import gui.tools.LanguagePack;

/**
 * Looks up the translated text for a language key.
 */
public interface TranslationLookup {

    String getText(String key);

    /**
     * Looks texts up in the current LanguagePack.
     */
    class Default implements TranslationLookup {

        @Override
        public String getText(String key) {
            return LanguagePack.getText(key);
        }
    }
}
