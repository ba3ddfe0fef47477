/*
 * Holds the wait node's auto-correcting validators as static instances built once at class load.
 * They cover wait time from 0 up to Double.MAX_VALUE, analog input current from 4 to 20 mA, analog
 * input voltage from 0 to 10 V, and a general number check spanning the finite float range. Time,
 * current and voltage each come as a localized variant and an English variant whose messages are
 * made by ErrorMessageBuilder. Each decorator receives the same named limit constants as its range
 * check, and every getter returns a shared instance.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

public class WaitNodeValidationStrategyProviderImpl
  implements WaitNodeValidationStrategyProvider
{
  /**
   * These limit constants feed both the range checks and their decorators, keeping the two in step
   * when a limit changes.
   */
  private static final double WAIT_TIME_LOWER_LIMIT = 0.0;

  // effectively no upper limit on wait time
  private static final double WAIT_TIME_UPPER_LIMIT =
    Double.MAX_VALUE;

  private static final double ELECTRICAL_CURRENT_LOWER_LIMIT = 4.0;

  private static final double ELECTRICAL_CURRENT_UPPER_LIMIT = 20.0;

  private static final double ELECTRICAL_POTENTIAL_LOWER_LIMIT = 0.0;

  private static final double ELECTRICAL_POTENTIAL_UPPER_LIMIT = 10.0;

  /**
   * This overload takes the time converter in place of a message string.
   */
  private static final ValidationStrategy WAIT_TIME_VALIDATOR =
    ValidationFactory.getRangeValidator(
      WAIT_TIME_LOWER_LIMIT,
      WAIT_TIME_UPPER_LIMIT,
      Units.getTimeConverter());

  private static final AutoCorrectionValidator
    AUTOCORRECT_WAIT_TIME_VALIDATOR =
    new AutoCorrectionRangeDecorator(WAIT_TIME_VALIDATOR, WAIT_TIME_LOWER_LIMIT,
      WAIT_TIME_UPPER_LIMIT);

  /**
   * Sets a lower limit but no upper limit, since the check's upper bound is Double.MAX_VALUE. The
   * message fields must stay above the validators that use them: static initializers run in
   * textual order, and a forward reference by simple name does not compile.
   */
  private static final String WAIT_TIME_ERROR_MESSAGE =
    new ErrorMessageBuilder()
      .setName("Time")
      .setLowerLimit(Double.toString(WAIT_TIME_LOWER_LIMIT))
      .setUnit("s")
      .build();

  private static final String WAIT_TIME_NOT_A_NUMBER_MESSAGE =
    new ErrorMessageBuilder()
      .setName("Time")
      .build();

  /**
   * The English wait-time check covers the same 0.0 to Double.MAX_VALUE range, and false is
   * forwarded unchanged as in the other English validators.
   */
  private static final ValidationStrategy WAIT_TIME_VALIDATOR_ENGLISH =
    ValidationFactory.getRangeValidator(
      WAIT_TIME_LOWER_LIMIT,
      WAIT_TIME_UPPER_LIMIT,
      false,
      WAIT_TIME_ERROR_MESSAGE,
      WAIT_TIME_NOT_A_NUMBER_MESSAGE);

  private static final AutoCorrectionValidator
    AUTOCORRECT_WAIT_TIME_VALIDATOR_ENGLISH =
    new AutoCorrectionRangeDecorator(
      WAIT_TIME_VALIDATOR_ENGLISH, WAIT_TIME_LOWER_LIMIT,
      WAIT_TIME_UPPER_LIMIT);

  /**
   * The localized variant uses the analog input-range message for amps, which is fetched once
   * during class initialization.
   */
  private static final ValidationStrategy ELECTRICAL_CURRENT_VALIDATOR =
    ValidationFactory.getRangeValidator(
      ELECTRICAL_CURRENT_LOWER_LIMIT,
      ELECTRICAL_CURRENT_UPPER_LIMIT,
      LanguagePack.getTextResource().errorAnalogInputRangeAmps());

  private static final AutoCorrectionValidator
    AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR =
    new AutoCorrectionRangeDecorator(
      ELECTRICAL_CURRENT_VALIDATOR,
      ELECTRICAL_CURRENT_LOWER_LIMIT,
      ELECTRICAL_CURRENT_UPPER_LIMIT);

  private static final String ELECTRICAL_CURRENT_ERROR_MESSAGE =
    new ErrorMessageBuilder()
      .setName("Current")
      .setLowerLimit(Double.toString(ELECTRICAL_CURRENT_LOWER_LIMIT))
      .setUpperLimit(Double.toString(ELECTRICAL_CURRENT_UPPER_LIMIT))
      .setUnit("mA")
      .build();

  /**
   * Carries only the name and is passed as the last, not-a-number argument of getRangeValidator.
   */
  private static final String ELECTRICAL_CURRENT_NOT_A_NUMBER_MESSAGE =
    new ErrorMessageBuilder()
      .setName("Current")
      .build();


  private static final ValidationStrategy ELECTRICAL_CURRENT_VALIDATOR_ENGLISH =
    ValidationFactory.getRangeValidator(
      ELECTRICAL_CURRENT_LOWER_LIMIT,
      ELECTRICAL_CURRENT_UPPER_LIMIT,
      false,
      ELECTRICAL_CURRENT_ERROR_MESSAGE,
      ELECTRICAL_CURRENT_NOT_A_NUMBER_MESSAGE);

  private static final AutoCorrectionValidator
    AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR_ENGLISH =
    new AutoCorrectionRangeDecorator(
      ELECTRICAL_CURRENT_VALIDATOR_ENGLISH,
      ELECTRICAL_CURRENT_LOWER_LIMIT,
      ELECTRICAL_CURRENT_UPPER_LIMIT);

  /**
   * Checks voltage over 0.0 to 10.0 using the localized analog input-range volts message.
   */
  private static final ValidationStrategy ELECTRICAL_POTENTIAL_VALIDATOR =
    ValidationFactory.getRangeValidator(
      ELECTRICAL_POTENTIAL_LOWER_LIMIT,
      ELECTRICAL_POTENTIAL_UPPER_LIMIT,
      LanguagePack.getTextResource().errorAnalogInputRangeVolts());

  private static final AutoCorrectionValidator
    AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR =
    new AutoCorrectionRangeDecorator(
      ELECTRICAL_POTENTIAL_VALIDATOR,
      ELECTRICAL_POTENTIAL_LOWER_LIMIT,
      ELECTRICAL_POTENTIAL_UPPER_LIMIT);

  private static final String ELECTRICAL_POTENTIAL_ERROR_MESSAGE =
    new ErrorMessageBuilder()
      .setName("Voltage")
      .setLowerLimit(Double.toString(ELECTRICAL_POTENTIAL_LOWER_LIMIT))
      .setUpperLimit(Double.toString(ELECTRICAL_POTENTIAL_UPPER_LIMIT))
      .setUnit("V")
      .build();

  private static final String ELECTRICAL_POTENTIAL_NOT_A_NUMBER =
    new ErrorMessageBuilder()
      .setName("Voltage")
      .build();

  private static final ValidationStrategy ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH =
    ValidationFactory.getRangeValidator(
      ELECTRICAL_POTENTIAL_LOWER_LIMIT,
      ELECTRICAL_POTENTIAL_UPPER_LIMIT,
      false,
      ELECTRICAL_POTENTIAL_ERROR_MESSAGE,
      ELECTRICAL_POTENTIAL_NOT_A_NUMBER);

  private static final AutoCorrectionValidator
    AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH =
    new AutoCorrectionRangeDecorator(
      ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH,
      ELECTRICAL_POTENTIAL_LOWER_LIMIT,
      ELECTRICAL_POTENTIAL_UPPER_LIMIT);

  /**
   * -Float.MAX_VALUE is the most negative finite float (Float.MIN_VALUE is the smallest positive
   * one), so this range spans every finite float. The message is built from the same two bounds.
   */
  private static final ValidationStrategy FLOAT_VALIDATOR =
    ValidationFactory.getRangeValidator(-Float.MAX_VALUE, Float.MAX_VALUE,
      LanguagePack.getTextResource().valueOutOfRange(
        -Float.MAX_VALUE, "", Float.MAX_VALUE
      ));

  /**
   * Widening float to double is exact, so these bounds are numerically -Float.MAX_VALUE and
   * Float.MAX_VALUE, about ±3.4028235E38.
   */
  private static final AutoCorrectionValidator AUTO_CORRECT_FLOAT_VALIDATOR =
    new AutoCorrectionRangeDecorator(
      FLOAT_VALIDATOR,
      (double) -Float.MAX_VALUE,
      (double) Float.MAX_VALUE
    );

  /**
   * Each getter returns the same shared static instance on every call rather than building a new
   * validator.
   */
  @Override
  public AutoCorrectionValidator getWaitTimeValidator()
  {
    return AUTOCORRECT_WAIT_TIME_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getElectricalCurrentValidator()
  {
    return AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getElectricalPotentialValidator()
  {
    return AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getNumberValidator()
  {
    return AUTO_CORRECT_FLOAT_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getWaitTimeValidatorEnglishInS()
  {
    return AUTOCORRECT_WAIT_TIME_VALIDATOR_ENGLISH;
  }

  @Override
  public AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA()
  {
    return AUTOCORRECT_ELECTRICAL_CURRENT_VALIDATOR_ENGLISH;
  }

  @Override
  public AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV()
  {
    return AUTOCORRECT_ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH;
  }

}
