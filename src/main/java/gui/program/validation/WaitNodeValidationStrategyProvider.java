package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

/**
 * Validators for Wait node fields. The English variants name their unit in the method name: s, mA
 * and V.
 */
public interface WaitNodeValidationStrategyProvider
{
  AutoCorrectionValidator getWaitTimeValidator();

  AutoCorrectionValidator getElectricalCurrentValidator();

  AutoCorrectionValidator getElectricalPotentialValidator();

  AutoCorrectionValidator getNumberValidator();

  AutoCorrectionValidator getWaitTimeValidatorEnglishInS();

  AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA();

  AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV();
}
