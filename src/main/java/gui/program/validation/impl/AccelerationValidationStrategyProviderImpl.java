/*
 * Builds validators for acceleration input, with zero as the lower bound and an upper bound that
 * is either configured per joint or fixed for the tool. Each public getter first computes its
 * limit. It then builds an error message, either localized through LanguagePack in display units
 * or written in English through ErrorMessageBuilder. Finally it wraps a ValidationFactory range
 * validator in an AutoCorrectionRangeDecorator that uses the same bounds. Limits and messages are
 * recomputed on every call, so callers get a new validator each time.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.configuration.ConfigurationSettings;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;
import gui.tools.LanguagePack;
import gui.tools.URMath;

import javax.inject.Inject;

public class AccelerationValidationStrategyProviderImpl implements AccelerationValidationStrategyProvider {

    /**
     * Tool acceleration upper bound. The localized path passes it through the mm/s² converter,
     * while the English path uses it unconverted with the unit text "m/s²".
     */
    private static final double TOOL_MAX_ACCEL = 150;

    private final ConfigurationSettings jointConfigurationSettings;

    @Inject
    public AccelerationValidationStrategyProviderImpl(ConfigurationSettings configurationSettings) {
        jointConfigurationSettings = configurationSettings;
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        double jointAccelerationLimit = getJointAccelerationLimit();
        String accelerationErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0D, Units.getText().unitDegS2(), jointAccelerationLimit);

        return getAutoCorrectionRangeValidator(0, jointAccelerationLimit, accelerationErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2() {
        double jointAccelerationLimit = getJointAccelerationLimit();

        String name = "Joint acceleration";
        // The limit shown here is the one from getJointAccelerationLimit, so the English message's
        // upper bound and the checked bound are the same number.
        String accelerationErrorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit("0.0").setUpperLimit(Double.toString(jointAccelerationLimit)).setUnit("°/s²").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(0, jointAccelerationLimit, accelerationErrorMessage, notANumberMessage);
    }

    /**
     * Takes the largest of the configured per-joint maximum accelerations, passes it through the
     * degrees converter, and rounds it with URMath.roundUpDouble to 0 places, so the message shows
     * a whole-number bound.
     */
    private double getJointAccelerationLimit() {
        return URMath.roundUpDouble(Units.getDegreesConverter().convertFrom(URMath.getMaxValue(jointConfigurationSettings.getJointMaxAcceleration())), 0);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
        // Math.ceil makes the converted bound a whole number, for example a converted 150.4
        // becomes 151, and the same value goes into both the message and the range.
        double accelerationLimit = Math.ceil(getToolAccelerationLimit());
        String speedErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0D, Units.getText().unitMmS2(), accelerationLimit);
        return getAutoCorrectionRangeValidator(0, accelerationLimit, speedErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
        double accelerationMin = 0;
        // Math.ceil leaves 150 unchanged, so the English bound is exactly TOOL_MAX_ACCEL with no
        // unit conversion.
        double accelerationMax = Math.ceil(TOOL_MAX_ACCEL);

        String name = "Joint acceleration";
        String speedErrorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit("0.0").setUpperLimit(Double.toString(accelerationMax)).setUnit("m/s²").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(accelerationMin, accelerationMax, speedErrorMessage, notANumberMessage);
    }

    /**
     * The decorator gets the same min and max as the inner range validator, so auto-corrected
     * values fall inside the range that is checked.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * Uses the ValidationFactory overload that takes a false flag and a separate message for input
     * that is not a number, alongside the out-of-range message.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }

    private double getToolAccelerationLimit() {
        return Units.getMmPerSecond2Converter().convertFrom(TOOL_MAX_ACCEL);
    }

}
