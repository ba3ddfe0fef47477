package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

/**
 * Speed validators for joint and Cartesian (tool) moves. The English variants name their unit in
 * the method name.
 */
public interface SpeedValidationStrategyProvider
{
  AutoCorrectionValidator getJointSpeedLimitValidator();

  AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS();

  AutoCorrectionValidator getCartesianJointSpeedLimitValidator();

  AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS();
}
