package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

/**
 * Acceleration validators for joint and Cartesian (tool) moves. The English variants name their
 * unit in the method name.
 */
public interface AccelerationValidationStrategyProvider
{
  AutoCorrectionValidator getJointAccelerationLimitValidator();

  AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2();

  AutoCorrectionValidator getCartesianJointAccelerationLimitValidator();

  AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
}
