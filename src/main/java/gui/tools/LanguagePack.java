/*
 * Holds the translated text resources for the whole UI as static fields and hands them to
 * dependency injection. The class initializer loads the language stored in Settings. setLanguage
 * rebuilds every bundle for a new locale, and the static getters and message providers read
 * whichever bundles are current at the time of the call. It also converts strings to and from a
 * script-safe form in which characters outside ASCII become 'u' plus their decimal code.
 */
package gui.tools;

import com.google.inject.util.Providers;
import com.ur.domain.Settings;
import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnumsResource;
import com.ur.i18n.TextResource;
import com.ur.i18n.impl.CommandNamesResourceImpl;
import com.ur.i18n.impl.EnumsResourceImpl;
import com.ur.i18n.impl.TextResourceImpl;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.NamingUtils;
import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.controllerinterface.ProgramRuntimeMessageProvider;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.i18n.ControllerTextResource;
import com.ur.polyscope.controllerinterface.i18n.MessageCodesResource;
import com.ur.polyscope.controllerinterface.i18n.RuntimeExceptionsResource;
import com.ur.polyscope.controllerinterface.i18n.impl.ControllerTextResourceImpl;
import com.ur.polyscope.controllerinterface.i18n.impl.MessageCodesResourceImpl;
import com.ur.polyscope.controllerinterface.i18n.impl.RuntimeExceptionsResourceImpl;
import com.ur.swing.LanguageConfiguration;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.inject.Provider;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class LanguagePack implements ServicesBinder {
    /**
     * These six bundles are all replaced together by setLanguage and are null only until the class
     * initializer has run.
     */
    private static MessageCodesResource messageCodesBundle = null;
    private static TextResource textBundle = null;
    private static CommandNamesResource commandNamesBundle = null;
    private static ControllerTextResource controllerKeyTextBundle = null;
    private static RuntimeExceptionsResource runtimeExceptionsBundle = null;
    private static EnumsResource enumsBundle = null;

    static {
        setLanguage(Settings.getLanguage(), Settings.getIsUsingEnglishProgramming());
    }

    /**
     * Providers.of wraps the bundle instance that exists when bind runs, so a later setLanguage
     * does not change what the injector hands out. LocaleProvider is the exception: it reads
     * Settings on every call.
     */
    public void bind(Binder binder) {
        binder.bindProvider(MessageCodesResource.class, (Provider) Providers.of(messageCodesBundle));
        binder.bindProvider(TextResource.class, (Provider) Providers.of(textBundle));
        binder.bindProvider(CommandNamesResource.class, (Provider) Providers.of(commandNamesBundle));
        binder.bindProvider(ControllerTextResource.class, (Provider) Providers.of(controllerKeyTextBundle));
        binder.bindProvider(RuntimeExceptionsResource.class, (Provider) Providers.of(runtimeExceptionsBundle));
        binder.bindInstance(LocaleProvider.class, new LocaleProvider() {
            @Override
            public Locale getLocale() {
                return Settings.getLanguage().getLocale();
            }
        });
        binder.bindProvider(EnumsResource.class, (Provider) Providers.of(enumsBundle));
    }

    @Override
    public void load(Builder builder) {
        // Nothing

    }
    
    /**
     * The controller-interface language pack is switched first. After that, all six bundles share
     * one provider that is fixed to the chosen locale.
     */
    public static void setLanguage(LanguageConfiguration.SupportedLanguage language, boolean programInEnglish) {
        com.ur.polyscope.controllerinterface.LanguagePack.setLanguage(language, programInEnglish);
        final Locale locale = language.getLocale();

        LanguageFileReaderLocaleProvider provider = new LanguageFileReaderLocaleProvider(locale);
        messageCodesBundle = new MessageCodesResourceImpl(provider);
        textBundle = new TextResourceImpl(provider);
        commandNamesBundle = new CommandNamesResourceImpl(provider);
        controllerKeyTextBundle = new ControllerTextResourceImpl(provider);
        runtimeExceptionsBundle = new RuntimeExceptionsResourceImpl(provider);
        enumsBundle = new EnumsResourceImpl(provider);

        if(programInEnglish)
        {
            // When programs are written in English, command names come from the default-locale
            // bundle, but every other text stays in the chosen language.
            commandNamesBundle = ((CommandNamesResourceImpl)commandNamesBundle).getDefaultLocale();
        }
    }

    public static void testingForceEnglish() {
        // The JVM default locale is changed as well, so any lookup that falls back to the default
        // locale also gives English.
        Locale.setDefault(Locale.ENGLISH);
        setLanguage(LanguageConfiguration.SupportedLanguage.en, true);
    }

    public static CommandNamesResource getCommandNamesResource() {
        return commandNamesBundle;
    }

    /**
     * The translated waypoint name is made into an identifier: spaces become underscores, and the
     * name is shortened so a number can be appended to it.
     */
    public static String getDefaultWaypointName() {
        String r = getCommandNamesResource().waypointVariableName();
        r = NamingUtils.replaceSpacesWithUnderscores(r);
        r = NamingUtils.truncateNameToSupportNumbering(r);
        return r;
    }

    @Deprecated // please inject a CommandNamesResource
    public static String getCommandName(String key) {
        return commandNamesBundle.get(key);
    }

    public static boolean hasArgumentWithTranslation(ErrorCode code, int argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.hasArgumentWithTranslation(code, argument);
    }

    @Deprecated
    public static String getMessageCodeArgument(int code, int argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getMessageCodeArgument(code, argument);
    }

    @Deprecated
    public static String getMessageCodeArgument(int code, String argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getMessageCodeArgument(code, argument);
    }

    @Deprecated
    public static String getMessageCode(int code, int argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getMessageCode(code, argument);
    }

    @Deprecated
    public static String getFriendlyMessageCodeExplanation(int code, int argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getFriendlyMessageCodeExplanation(code, argument);
    }

    @Deprecated
    public static String getFriendlyMessageCodeSuggestion(int code, int argument) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getFriendlyMessageCodeSuggestion(code, argument);
    }

    @Deprecated
    // prefer to inject a TextResource
    public static TextResource getTextResource() {
        return textBundle;
    }
    
    public static EnumsResource getEnumsResource() {
        return enumsBundle;
    }

    public static ConfirmationMessageProvider getConfirmationMessages() {
        return new ConfirmationMessageProvider(textBundle);
    }

    public static OptionMessageProvider getOptionMessages() {
        return new OptionMessageProvider(textBundle);
    }

    public static ErrorMessageProvider getErrorMessages() {
        return new ErrorMessageProvider(textBundle);
    }

    public static WarningMessageProvider getWarningMessages() {
        return new WarningMessageProvider(textBundle);
    }

    public static ProgramRuntimeMessageProvider getProgramRuntimeMessageProvider() {
        return new ProgramRuntimeMessageProvider(runtimeExceptionsBundle);
    }
    
    @Deprecated
    public static String getText(String key) {
        // A null key yields an empty string. The warning carries a new Exception for its stack
        // trace and is logged only when DEBUG logging is enabled.
        if(key == null) {
            if (Log.canLog(Log.Level.DEBUG)) {
                Log.warning("Key was given that was null", new Exception());
            }
            return "";
        }
        return textBundle.get(key);
    }

    public static ControllerTextResource getControllerTextResource() {
        return controllerKeyTextBundle;
    }

    @Deprecated
    // inject the resource
    public static String getMasterboardSafetyStateText(SafetyMode safetyMode) {
        return com.ur.polyscope.controllerinterface.LanguagePack.getMasterboardSafetyStateText(safetyMode);
    }

    /**
     * Returns the locale it was built with, fixed for its lifetime, unlike the bound
     * LocaleProvider, which follows Settings.
     */
    public static class LanguageFileReaderLocaleProvider implements LocaleProvider {
        private final Locale locale;

        LanguageFileReaderLocaleProvider(Locale localeRegion) {
            this.locale = localeRegion;
        }

        @Override
        public Locale getLocale() {
            return locale;
        }
    }

    /**
     * In bijective mode 'u' is doubled so it cannot be read as an escape. Other ASCII characters
     * pass through unchanged, and anything from 128 upward becomes 'u' plus its decimal code: 'é'
     * (233) gives "u233".
     */
    private static StringBuilder toScriptCode(char c, boolean bijective, StringBuilder s) {
        if (bijective && c == 'u') {
            s.append("uu");
        } else if (c < 128) {
            s.append(c);
        } else {
            s.append('u').append((int) c);
        }
        return s;
    }

    /**
     * A null input returns null. In bijective mode "é1" becomes "u233u49" and not "u2331", which
     * would read back as one character with code 2331.
     */
    public static String toScriptCode(String s, boolean bijective) {
        if (s == null) {
            return null;
        }

        StringBuilder outString = new StringBuilder();
        boolean afterEscape = false;

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (bijective && afterEscape && c >= '0' && c <= '9') {
                // A digit right after an escape is escaped too, so it stays apart from the code.
                outString.append('u').append((int) c);
            } else {
                toScriptCode(c, bijective, outString);
            }
            // The flag stays set across a run of digits, so every digit that follows an escape is
            // escaped too: "é12" gives "u233u49u50".
            afterEscape = c >= 128 || (afterEscape && c >= '0' && c <= '9');
        }

        return outString.toString();
    }

    /**
     * This reverses toScriptCode. "uu" gives 'u', and 'u' followed by digits takes every digit
     * that follows, so "u233x" gives "éx". A 'u' at the end, or one followed by anything else, is
     * logged and kept as it is.
     */
    public static String fromScriptCode(String s) {
        if (s == null) {
            return null;
        }

        StringBuilder outString = new StringBuilder();

        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (c == 'u') {
                boolean malformed = i + 1 >= s.length();
                char firstEscapeCharacter = 0;

                if (!malformed) {
                    firstEscapeCharacter = s.charAt(i + 1);
                    malformed = firstEscapeCharacter != 'u' && !Character.isDigit(firstEscapeCharacter);
                }

                if (malformed) {
                    Log.error("Malformed escape sequence in string: " + s);
                    outString.append(c);
                } else if (firstEscapeCharacter == 'u') {
                    outString.append('u');
                    i++;
                } else {
                    int escapedCharacterCode = 0;
                    while (i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) {
                        escapedCharacterCode = escapedCharacterCode * 10 + (s.charAt(i + 1) - '0');
                        i++;
                    }

                    // The cast keeps only the low 16 bits of the decimal code, so a code above
                    // 65535 wraps around.
                    outString.append((char) escapedCharacterCode);
                }
            } else {
                outString.append(c);
            }
        }

        return outString.toString();
    }

    /**
     * Gathers every translated command name, plus the default waypoint name. If a lookup throws,
     * the error is logged and the names collected so far are returned.
     */
    public static Collection<String> getReservedCommandNames() {
        ArrayList<String> translatedCommandNames = new ArrayList<String>();

        try {
            for (String each : commandNamesBundle.getKeys()) {
                translatedCommandNames.add(commandNamesBundle.get(each));
            }
            translatedCommandNames.add(getDefaultWaypointName());
            return translatedCommandNames;
        } catch (Exception e) {
            Log.error("Failed to get all translated strings", e);
        }
        
        return translatedCommandNames;
    }
    public static void translateJText(JLabel label) {
        // The component's current text is used as the lookup key and is replaced by its
        // translation.
        label.setText(getText(label.getText()));
    }
    
    public static void translateJText(JButton button) {
        button.setText(getText(button.getText()));
    }
    
    public static void translateJText(JPanel panel) {
        // The panel must already have a TitledBorder; any other border makes this cast throw
        // ClassCastException.
        TitledBorder tb = (TitledBorder)panel.getBorder();
        tb.setTitle(getText(tb.getTitle()));
    }
}
