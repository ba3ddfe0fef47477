/*
 * Adds auto-correcting validators for blend radius, waypoint name and time to the speed and
 * acceleration providers, each paired with an English form whose name carries its unit.
 */
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface WaypointNodeValidationStrategyProvider extends SpeedValidationStrategyProvider, AccelerationValidationStrategyProvider
{
  AutoCorrectionValidator getBlendRadiusValidator();

  AutoCorrectionValidator getWaypointNameValidator();

  AutoCorrectionValidator getTimeValidator();

  AutoCorrectionValidator getWaypointNameValidatorEnglish();

  AutoCorrectionValidator getBlendRadiusValidatorEnglishInM();

  AutoCorrectionValidator getTimeValidatorEnglishInS();
}
