/*
 * Supplies validators for variable names, built by NameValidationFactory around the injected
 * NamingService. The English variant delegates validity checks and nearest-value correction to the
 * factory-built validator. It replaces only the error text, with fixed English strings picked by
 * asking NamingService whether the name is valid, already used or too long.
 */
package gui.program.validation.impl;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.tools.dialogs.input.NameValidationFactory;

import javax.inject.Inject;

public class AssignmentNodeValidationStrategyProviderImpl implements AssignmentNodeValidationStrategyProvider {

    public static final String VARIABLE_NAME_ALREADY_EXISTS = "Variable name already exists";
    public static final String MAXIMUM_OF_D_CHARACTERS = "Maximum of '%d' characters.";
    public static final String ILLEGAL_VARIABLE_NAME = "Illegal Variable Name";

    private NamingService namingService;

    @Inject
    public AssignmentNodeValidationStrategyProviderImpl(NamingService namingService) {
        this.namingService = namingService;
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidator(TextProvider originalTextProvider, Class<? extends NamedEntity> namedEntityClass) {
        return NameValidationFactory.getVariableNameValidator(originalTextProvider, namingService, namedEntityClass);
    }

    @Override
    public AutoCorrectionValidator getVariableNameValidatorEnglish(TextProvider originalTextProvider, Class<? extends NamedEntity> namedEntityClass) {
        // Declared final so the anonymous validator below can capture it and forward isValid and
        // getNearestValidValue to it unchanged.
        final AutoCorrectionValidator variableNameValidator = getVariableNameValidator(originalTextProvider, namedEntityClass);
        AutoCorrectionValidator englishVersionVariableNameValidator = new AutoCorrectionValidator() {
            @Override
            public String getNearestValidValue(String value) {
                return variableNameValidator.getNearestValidValue(value);
            }

            @Override
            public boolean isValid(String uncheckedString) {
                return variableNameValidator.isValid(uncheckedString);
            }

            // Blank or whitespace-only text gives an empty message. A name NamingService accepts
            // but that is already used (checked after trimming) gives the exists message. An
            // invalid name longer than maxNameLength, for example 12 characters with a maximum of
            // 10, gives "Maximum of '10' characters.". Every other case, including a valid unused
            // name, falls through to the illegal-name message.
            @Override
            public String getErrorMessage(String text) {
                if (text.trim().isEmpty()) {
                    return "";
                } else if (namingService.isNameValid(namedEntityClass, text)) {
                    if (namingService.isNameUsed(namedEntityClass, text.trim())) {
                        return VARIABLE_NAME_ALREADY_EXISTS;
                    }
                } else {
                    int maximumTextWidth = namingService.maxNameLength(namedEntityClass);
                    // The length check uses the untrimmed text, whereas the used-name check above
                    // trims it.
                    if (text.length() > maximumTextWidth) {
                        return String.format(MAXIMUM_OF_D_CHARACTERS, maximumTextWidth);
                    }
                }
                return ILLEGAL_VARIABLE_NAME;
            }
        };
        return englishVersionVariableNameValidator;
    }

}
