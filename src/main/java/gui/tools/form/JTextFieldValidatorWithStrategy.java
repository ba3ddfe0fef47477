package gui.tools.form;

import com.ur.swing.validation.FormValidation;
import com.ur.swing.validation.ValidationStrategy;

import javax.swing.text.JTextComponent;

/**
 * A form validator that checks the text field's current text with a validation strategy, and
 * reports at the given level.
 */
public class JTextFieldValidatorWithStrategy implements FormValidation.Validator {

    private final JTextComponent field;
    private final ValidationStrategy strategy;
    private final FormValidation.ValidationLevel level;

    public JTextFieldValidatorWithStrategy(JTextComponent field, ValidationStrategy strategy,
            FormValidation.ValidationLevel level) {
        this.field = field;
        this.strategy = strategy;
        this.level = level;
    }

    @Override
    public boolean isValid() {
        return strategy.isValid(field.getText());
    }

    @Override
    public FormValidation.ValidationLevel getValidationLevel() {
        return level;
    }
}
