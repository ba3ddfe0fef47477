/*
 * Declares auto-correcting validators for force, torque, limit, limit speed, rotation and rotation
 * speed, each in a default form and an English form whose name carries the unit.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface ForceNodeValidationStrategyProvider
{
  AutoCorrectionValidator getForceValidator();

  AutoCorrectionValidator getTorqueValidator();

  AutoCorrectionValidator getLimitValidator();

  AutoCorrectionValidator getLimitSpeedValidator();

  AutoCorrectionValidator getRotationValidator();

  AutoCorrectionValidator getRotationSpeedValidator();

  AutoCorrectionValidator getForceValidatorEnglishInN();

  AutoCorrectionValidator getTorqueValidatorEnglishInNm();

  AutoCorrectionValidator getLimitValidatorEnglishInMm();

  AutoCorrectionValidator getLimitSpeedValidatorEnglishInMmS();

  AutoCorrectionValidator getRotationValidatorEnglishInDeg();

  AutoCorrectionValidator getRotationSpeedValidatorEnglishInDegS();

  /**
   * Interface fields are implicitly public static final, so these are constants shared by every
   * implementer.
   */
  double MAX_TORQUE = 50.0;
  double LIMIT_XYZ_MM = 500;
  double MAX_ANGLE_UR5_AND_UR10 = 180;
  double MAX_ANGLE_UR3 = 360;
}
