/*
 * Builds auto-correcting speed validators, constructing a new one on each call: joint speed in
 * degrees per second, and tool speed in millimetres or metres per second. The joint limit is read
 * from ConfigurationSettings on every call, so it follows the current configuration. The tool
 * limit derives from the fixed TOOL_MAX_SPEED. Localized variants take a LanguagePack out-of-range
 * message, while English variants take ErrorMessageBuilder messages plus a not-a-number message.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.configuration.ConfigurationSettings;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.URMath;

import javax.inject.Inject;

public class SpeedValidationStrategyProviderImpl
    implements SpeedValidationStrategyProvider
{
    private final ConfigurationSettings configurationSettings;
    /**
     * Used raw as the bound of the metres-per-second English validator, and converted through the
     * mm/s converter for the localized one.
     */
    private final static double TOOL_MAX_SPEED = 3.0;

    @Inject
    public SpeedValidationStrategyProviderImpl(
        ConfigurationSettings configurationSettings)
    {
        this.configurationSettings = configurationSettings;
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator()
    {
        double jointSpeedLimit = getJointSpeedLimit();

        // valueOutOfRange receives 0.0, the unit text and the rounded limit, so the message shows
        // the same upper bound that the range check enforces.
        String speedErrorMessage =
            LanguagePack.getTextResource().valueOutOfRange(0.0, Units.getText()
                .unitDegS(), jointSpeedLimit);

        return new AutoCorrectionRangeDecorator(
            ValidationFactory.getRangeValidator(0.0, jointSpeedLimit,
                speedErrorMessage), 0.0, jointSpeedLimit);
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS()
    {
        String name = "JointSpeed";
        final double jointSpeedLimit = getJointSpeedLimit();
        // The literal "0.0" equals Double.toString(0.0). The upper limit is the rounded value; for
        // example, a limit of 191.0 prints as "191.0".
        final String speedErrorMessage =
            new ErrorMessageBuilder()
                .setName(name)
                .setLowerLimit("0.0")
                .setUpperLimit(Double.toString(jointSpeedLimit))
                .setUnit("\u00B0/s")
                .build();
        final String notANumberMessage =
            new ErrorMessageBuilder()
                .setName(name)
                .build();

        return getAutoCorrectionRangeValidatorEnglish(0.0, jointSpeedLimit,
            speedErrorMessage, notANumberMessage);
    }

    /**
     * Takes URMath.getMaxValue of the configured joint max speed, converts it with the
     * degrees-per-second converter, and passes the result to URMath.roundUpDouble with 0 as the
     * second argument. Both joint validators call this, so they share the same limit.
     */
    private double getJointSpeedLimit()
    {
        return URMath.roundUpDouble(
            Units.getDegreesPerSecondConverter()
                .convertFrom(URMath.getMaxValue(configurationSettings
                    .getJointMaxSpeed())), 0);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidator()
    {
        // Truncates the converted tool limit to one decimal so the bound never exceeds it. For
        // example, 1234.56 becomes 12345.6, floors to 12345, and divides back to 1234.5.
        double speedLimit = Math.floor(getToolSpeedLimit() * 10.0) / 10.0;

        final String speedErrorMessage =
            LanguagePack.getTextResource().valueOutOfRange(0.0, Units.getText()
                .unitMmS(), speedLimit);

        return getAutoCorrectionRangeValidator(0.0, speedLimit,
            speedErrorMessage);
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS()
    {
        String name = "Joint speed";
        // Math.ceil leaves 3.0 unchanged, so the bound equals TOOL_MAX_SPEED and matches the "3.0"
        // upper limit in the message; no unit conversion applies here.
        final double speedLimit = Math.ceil(TOOL_MAX_SPEED);
        final String speedErrorMessage =
            new ErrorMessageBuilder()
                .setLowerLimit(Double.toString(0.0))
                .setUpperLimit(Double.toString(TOOL_MAX_SPEED))
                .setName(name)
                .setUnit("m/s")
                .build();
        final String notANumberMessage =
            new ErrorMessageBuilder()
                .setName(name)
                .build();

        return getAutoCorrectionRangeValidatorEnglish(0.0, speedLimit,
            speedErrorMessage, notANumberMessage);
    }

    /**
     * The localized helper calls the three-argument getRangeValidator with only the out-of-range
     * message and wraps the result in a decorator with the same bounds.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(
        double min, double max, String errorMessage)
    {
        return new AutoCorrectionRangeDecorator(
            ValidationFactory.getRangeValidator(min, max, errorMessage),
            min, max);
    }

    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish
        (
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

    private double getToolSpeedLimit()
    {
        return Units.getMmPerSecondConverter().convertFrom(TOOL_MAX_SPEED);
    }
}
