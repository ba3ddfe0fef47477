/*
 * Creates name validators for text fields: each one accepts a name if it is on its own list of
 * allowed values, or if the NamingService reports it legal and not yet used for the given entity
 * class. The same object also supplies the error message for a text and an auto-corrected name.
 * The factory methods differ in whether the empty string is allowed, which extra names are
 * allowed, and whether the field's original text always passes.
 */
package gui.tools.dialogs.input;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidValuesValidator;
import com.ur.swing.validation.ValidationStrategy;

import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NameValidationFactory {

    private static class AutoCorrectionNameValidator implements ValidationStrategy, AutoCorrectionValidator, ValidValuesValidator {
        private final NamingService namingService;
        private final Class<? extends NamedEntity> namedEntityClass;
        private final String alreadyUsedErrorMessage;
        private final String illegalNameErrorMessage;
        /**
         * Allowed values are checked before the naming service, so anything listed here passes
         * even if illegal or already used; matching is exact against the trimmed input.
         */
        private List<String> validValues = new ArrayList<String>();

        public AutoCorrectionNameValidator(NamingService namingService, Class<? extends NamedEntity> namedEntityClass, String alreadyUsedErrorMessage, String illegalNameErrorMessage) {
            this.alreadyUsedErrorMessage = alreadyUsedErrorMessage;
            this.illegalNameErrorMessage = illegalNameErrorMessage;
            this.namingService = namingService;
            this.namedEntityClass = namedEntityClass;
        }

        public void addValidValues(String... validValues) {
            this.validValues.addAll(Arrays.asList(validValues));
        }

        @Override
        public void setValidValues(String... validValues) {
            // Replaces the whole list, dropping values added earlier, including the empty string
            // added by the allowEmpty constructors.
            this.validValues = new ArrayList<String>(Arrays.asList(validValues));
        }

        @Override
        public boolean isValid(String uncheckedString) {
            // Null is treated as the empty string.
            if (uncheckedString == null) {
                uncheckedString = "";
            }
            // Input is trimmed only for this lookup: with empty allowed, three spaces become ""
            // and pass, while the naming service below gets the untrimmed text.
            if (validValues.contains(uncheckedString.trim())) {
                return true;
            }
            if (namingService.isNameValid(namedEntityClass, uncheckedString)) {
                return !namingService.isNameUsed(namedEntityClass, uncheckedString);
            }
            return false;
        }

        @Override
        public String getErrorMessage(String text) {
            // Blank text gets no message even when isValid would reject it.
            if (text.trim().isEmpty()) {
                return "";
            }
            int maximumTextWidth = namingService.maxNameLength(namedEntityClass);
            if (namingService.isNameValid(namedEntityClass, text)) {
                // Only this used-name check gets trimmed text; the legality check above and the
                // length check below use it untrimmed.
                if (namingService.isNameUsed(namedEntityClass, text.trim())) {
                    return alreadyUsedErrorMessage;
                } else {
                    return "";
                }
            } else {
                // For example, if maxNameLength is 10 and an illegal name has 12 characters, the
                // message naming the limit 10 is shown instead of the generic illegal-name
                // message.
                if (text.length() > maximumTextWidth) {
                    return LanguagePack.getTextResource().maximumTextLength(maximumTextWidth);
                } else {
                    return illegalNameErrorMessage;
                }
            }
        }

        @Override
        public String getNearestValidValue(String value) {
            if (isValid(value)) {
                return value;
            }

            // Only names that isValid rejects reach the naming service, and its result is returned
            // without being checked again.
            return namingService.makeUniqueName(namedEntityClass, value);
        }
    }

    public static class VariableNameValidatorWithWhiteList extends AutoCorrectionNameValidator {
        public VariableNameValidatorWithWhiteList(boolean allowEmpty, NamingService namingService, Class<? extends NamedEntity> namedEntityClass, String errorMessageAlreadyUsed, String illegalVariableName) {
            super(namingService, namedEntityClass, errorMessageAlreadyUsed, illegalVariableName);
            // Empty input is allowed by putting "" on the allowed list, which isValid compares
            // against trimmed input.
            if (allowEmpty) {
                addValidValues("");
            }
        }
    }

    /**
     * The white list is appended after construction with allowEmpty false, so empty input stays
     * invalid unless "" is itself in the white list.
     */
    public static AutoCorrectionValidator getVariableNameValidatorWithWhiteList(NamingService namingService, Class<? extends NamedEntity> namedEntityClass, String errorMessageAlreadyUsed, String errorMessageInvalidName, String... whiteList) {
        VariableNameValidatorWithWhiteList validator = new VariableNameValidatorWithWhiteList(false, namingService, namedEntityClass, errorMessageAlreadyUsed, errorMessageInvalidName);
        validator.addValidValues(whiteList);
        return validator;
    }

    public static ValidationStrategy getVariableNameAllowingEmptyValidator(final TextProvider originalTextProvider, NamingService namingService, Class<? extends NamedEntity> namedEntityClass) {
        return new AutoCorrectVariableNameValidator(true, namingService, namedEntityClass) {
            @Override
            public boolean isValid(String uncheckedString) {
                // The original text is compared untrimmed here, so " x " passes this check only
                // when the original is exactly " x "; otherwise the inherited rules apply, with
                // empty allowed.
                if (EqualsUtil.equals(uncheckedString, originalTextProvider.getText())) {
                    return true;
                }
                return super.isValid(uncheckedString);
            }
        };
    }

    public static class AutoCorrectVariableNameValidator extends AutoCorrectionNameValidator {
        public AutoCorrectVariableNameValidator(boolean allowEmpty, NamingService namingService, Class<? extends NamedEntity> namedEntityClass) {
            // Both error messages are fixed to the language pack's variable-name texts.
            super(namingService, namedEntityClass, LanguagePack.getTextResource().variableNameAlreadyExists(), LanguagePack.getTextResource().illegalVariableName());
            if (allowEmpty) {
                addValidValues("");
            }
        }
    }

    public static AutoCorrectVariableNameValidator getVariableNameValidator(NamingService namingService, Class<? extends NamedEntity> namedEntityClass) {
        return new AutoCorrectVariableNameValidator(false, namingService, namedEntityClass);
    }

    public static AutoCorrectVariableNameValidator getVariableNameValidator(final TextProvider originalTextProvider, NamingService namingService, Class<? extends NamedEntity> namedEntityClass) {
        return new AutoCorrectVariableNameValidator(false, namingService, namedEntityClass) {
            @Override
            public boolean isValid(String uncheckedString) {
                if (uncheckedString == null) uncheckedString = "";
                // Unlike the variant that allows empty, the input is trimmed before comparing with
                // the original, so "name " passes when the original text is "name".
                if (EqualsUtil.equals(uncheckedString.trim(), originalTextProvider.getText())) {
                    return true;
                }
                return super.isValid(uncheckedString);
            }
        };
    }
}
