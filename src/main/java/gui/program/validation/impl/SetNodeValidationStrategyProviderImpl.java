/*
 * Supplies the auto-correcting range validators that the set node uses for analog current (4 to 20
 * mA), analog voltage (0 to 10 V) and payload. The current and voltage validators are static and
 * built once when the class loads. Each comes in two variants: one carries a localized message
 * from LanguagePack, and one carries English messages made by ErrorMessageBuilder. The payload
 * validators depend on injected collaborators. The localized one is rebuilt on every call from the
 * current PayloadValidationStrategy, while the English one in kilograms is built once in the
 * constructor from MaximumPayloadLookup.
 */
package gui.program.validation.impl;

import com.ur.math.Weight;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.tcp.externalapi.MaximumPayloadForRobot;
import com.ur.view.tcp.externalapi.MaximumPayloadLookup;
import com.ur.view.tcp.externalapi.PayloadConstraint;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;

import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.inject.Provider;

public class SetNodeValidationStrategyProviderImpl
  implements SetNodeValidationStrategyProvider
{
  /**
   * The localized message is fetched from LanguagePack once, during class initialization, and
   * every later call reuses this same validator.
   */
  private static final ValidationStrategy MILLI_AMP_RANGE_VALIDATOR =
    ValidationFactory.getRangeValidator(
      4.0,
      20.0, LanguagePack.getTextResource().errorAnalogOutputRangeAmps());
  /**
   * The decorator bounds repeat the 4.0 and 20.0 of the range check, so change both together to
   * keep correction and validation in agreement.
   */
  private static final AutoCorrectionValidator ELECTRICAL_CURRENT_VALIDATOR = new AutoCorrectionRangeDecorator(
    MILLI_AMP_RANGE_VALIDATOR, 4.0, 20.0);

  private static final String ELECTRICAL_CURRENT_NAME = "ElectricalCurrent";

  private static final String AMP_ERROR_MESSAGE = new ErrorMessageBuilder()
    .setName(ELECTRICAL_CURRENT_NAME)
    .setLowerLimit(Double.toString(4.0))
    .setUpperLimit(Double.toString(20.0))
    .setUnit("mA")
    .build();

  /**
   * Only the name is set here. This string is passed as the last, not-a-number argument of
   * getRangeValidator, while the limits and unit go into AMP_ERROR_MESSAGE.
   */
  private static final String AMP_NOT_A_NUMBER =
    new ErrorMessageBuilder()
      .setName(ELECTRICAL_CURRENT_NAME)
      .build();

  private static final ValidationStrategy MILLI_AMP_RANGE_VALIDATOR_ENGLISH =
    ValidationFactory.getRangeValidator(
      4.0,
      20.0,
      false,
      AMP_ERROR_MESSAGE,
      AMP_NOT_A_NUMBER);

  private static final AutoCorrectionValidator ELECTRICAL_CURRENT_VALIDATOR_ENGLISH = new
    AutoCorrectionRangeDecorator(
    MILLI_AMP_RANGE_VALIDATOR_ENGLISH, 4.0, 20.0);

  /**
   * Follows the same pattern as the current validators, with 0.0 to 10.0 volts and the localized
   * analog-output voltage message.
   */
  private static final ValidationStrategy VOLTAGE_RANGE_VALIDATOR =
    ValidationFactory.getRangeValidator(
      0.0,
      10.0, LanguagePack.getTextResource().errorAnalogOutputRangeVolts());
  private static final AutoCorrectionValidator ELECTRIC_POTENTIAL_VALIDATOR = new AutoCorrectionRangeDecorator(
    VOLTAGE_RANGE_VALIDATOR, 0.0, 10.0);

  private static final String ELECTRICAL_POTENTIAL_NAME = "ElectricalPotential";
  private static final String VOLTAGE_ERROR_MESSAGE = new ErrorMessageBuilder()
    .setName(ELECTRICAL_POTENTIAL_NAME)
    .setLowerLimit(Double.toString(0.0))
    .setUpperLimit(Double.toString(10.0))
    .setUnit("V")
    .build();

  private static final String VOLTAGE_NOT_A_NUMBER =
    new ErrorMessageBuilder()
      .setName(ELECTRICAL_POTENTIAL_NAME)
      .build();

  private static final ValidationStrategy VOLTAGE_RANGE_VALIDATOR_ENGLISH =
    ValidationFactory.getRangeValidator(
      0.0,
      10.0,
      false,
      VOLTAGE_ERROR_MESSAGE,
      VOLTAGE_NOT_A_NUMBER);

  private static final AutoCorrectionValidator ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH = new
    AutoCorrectionRangeDecorator(
    VOLTAGE_RANGE_VALIDATOR_ENGLISH, 0.0, 10.0);

  /**
   * get() is called on every getPayloadValidator call, so each validator reflects the strategy the
   * provider returns at that moment.
   */
  private final Provider<PayloadValidationStrategy>
    payloadValidationStrategyProvider;
  /**
   * Built once in the constructor, so it keeps the maximum payload that MaximumPayloadLookup
   * reported at construction time.
   */
  private final AutoCorrectionValidator payloadValidatorEnglish;

  @Inject
  public SetNodeValidationStrategyProviderImpl(
    Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
    MaximumPayloadLookup maximumPayloadLookup)
  {
    this.payloadValidationStrategyProvider =
      payloadValidationStrategyProvider;
    payloadValidatorEnglish = createPayloadValidatorURCap(
      maximumPayloadLookup);
  }

  @Override
  public AutoCorrectionValidator getPayloadValidator()
  {
    // Both bounds stay 0.0 unless the constraint is a MaximumPayloadForRobot, so any other
    // constraint, or null, yields a decorator over 0.0 to 0.0. For example, a
    // MaximumPayloadForRobot reporting min 0.0 and max 5.0 gives a decorator over 0.0 to 5.0
    // around the provider's strategy.
    double min = 0.0;
    double max = 0.0;

    final PayloadValidationStrategy payloadValidationStrategy =
      payloadValidationStrategyProvider.get();
    final PayloadConstraint payloadConstraint =
      payloadValidationStrategy.getPayloadConstraint();
    if (payloadConstraint instanceof MaximumPayloadForRobot)
    {
      final MaximumPayloadForRobot maximumPayloadForRobot =
        (MaximumPayloadForRobot) payloadConstraint;
      min = maximumPayloadForRobot.getMinPayload();
      max = maximumPayloadForRobot.getMaxPayload();
    }
    return new AutoCorrectionRangeDecorator(payloadValidationStrategy, min,
      max);
  }

  @Override
  public AutoCorrectionValidator getElectricalCurrentValidator()
  {
    return ELECTRICAL_CURRENT_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getElectricalPotentialValidator()
  {
    return ELECTRIC_POTENTIAL_VALIDATOR;
  }

  @Override
  public AutoCorrectionValidator getPayloadValidatorEnglishInKg()
  {
    return payloadValidatorEnglish;
  }

  @Override
  public AutoCorrectionValidator getElectricalCurrentValidatorEnglishInMA()
  {
    return ELECTRICAL_CURRENT_VALIDATOR_ENGLISH;
  }

  @Override
  public AutoCorrectionValidator getElectricalPotentialValidatorEnglishInV()
  {
    return ELECTRICAL_POTENTIAL_VALIDATOR_ENGLISH;
  }

  /**
   * Reads the maximum payload in kilograms and uses 0.0 as the lower limit. For example, a 5 kg
   * maximum gives messages with limits "0.0" and "5.0" and unit "Kg", and a validator over 0.0 to
   * 5.0.
   */
  private AutoCorrectionValidator createPayloadValidatorURCap(
    MaximumPayloadLookup maximumPayloadLookup)
  {
    double min = 0.0;
    double max = maximumPayloadLookup
      .getMaximumPayload()
      .getIn(Weight.Unit.KG);

    String name = "Payload";
    final String errorMessage = new ErrorMessageBuilder()
      .setLowerLimit(Double.toString(min))
      .setUpperLimit(Double.toString(max))
      .setName(name)
      .setUnit("Kg")
      .build();
    final String notANumberMessage = new ErrorMessageBuilder()
      .setName(name)
      .build();

    return getAutoCorrectionRangeValidatorEnglish(
      min,
      max,
      errorMessage,
      notANumberMessage);
  }

  /**
   * Passes min and max to both the range check and the decorator, so the two use the same bounds;
   * false is forwarded unchanged to getRangeValidator.
   */
  private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(
    double min,
    double max,
    String errorMessage,
    String notANumberMessage)
  {
    return new AutoCorrectionRangeDecorator(
      ValidationFactory.getRangeValidator(
        min,
        max,
        false,
        errorMessage,
        notANumberMessage),
      min,
      max);
  }

}
