/*
 * Declares auto-correcting name validators, each built from a text provider and the NamedEntity
 * subtype being named, in a default and an English form.
 */
package gui.program.validation;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.AutoCorrectionValidator;

public interface AssignmentNodeValidationStrategyProvider
{
  AutoCorrectionValidator getVariableNameValidator(TextProvider originalTextProvider, Class<? extends NamedEntity> type);

  AutoCorrectionValidator getVariableNameValidatorEnglish(TextProvider originalTextProvider, Class<? extends NamedEntity> type);
}
