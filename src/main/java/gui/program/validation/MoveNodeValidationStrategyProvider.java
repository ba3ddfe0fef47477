package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

/**
 * Validators for Move node fields: speed and acceleration, and the blend radius.
 */
public interface MoveNodeValidationStrategyProvider extends SpeedValidationStrategyProvider, AccelerationValidationStrategyProvider
{
  AutoCorrectionValidator getBlendRadiusValidator();

  AutoCorrectionValidator getBlendRadiusValidatorEnglishInM();
}
