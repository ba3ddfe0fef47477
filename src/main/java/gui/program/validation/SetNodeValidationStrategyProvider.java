/*
 * Declares auto-correcting validators for payload, electrical current and electrical potential.
 * Each has a default form and an English form whose name carries its unit.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface SetNodeValidationStrategyProvider
{
  AutoCorrectionValidator getPayloadValidator();

  AutoCorrectionValidator getElectricalCurrentValidator();

  AutoCorrectionValidator getElectricalPotentialValidator();

  AutoCorrectionValidator getPayloadValidatorEnglishInKg();

  AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA();

  AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV();
}
