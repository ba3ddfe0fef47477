/*
 * Builds range validators for force node inputs: force, torque, distance limit, speed limit,
 * rotation and rotation speed. Each input has a localized variant, which converts base bounds
 * through Units converters and builds its message with LanguagePack, and an English variant, which
 * uses raw base bounds with ErrorMessageBuilder text. The force bound comes from MaxForceProvider
 * and the rotation bounds from the configured robot type; the other bounds are fixed numbers.
 * Every getter ends in an AutoCorrectionRangeDecorator around a ValidationFactory range validator
 * that uses the same min and max.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.view.constants.dev.RobotType;

import gui.commandpanels.MaxForceProvider;
import gui.configuration.ConfigurationSettings;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.URMath;

import javax.inject.Inject;

public class ForceNodeValidationStrategyProviderImpl implements ForceNodeValidationStrategyProvider {

    private final MaxForceProvider maxForceProvider;

    private final ConfigurationSettings configurationSettings;

    @Inject
    public ForceNodeValidationStrategyProviderImpl(MaxForceProvider maxForceProvider, ConfigurationSettings configurationSettings){
        this.maxForceProvider = maxForceProvider;
        this.configurationSettings = configurationSettings;
    }

    @Override
    public AutoCorrectionValidator getForceValidator() {
        // The range is symmetric around zero: a provider maximum of 150 gives -150 to 150 N, with
        // each end converted separately to display units.
        double maxForce = maxForceProvider.getMaxAllowed();
        double maxAllowed = Units.getNewtonsConverter().convertFrom(maxForce);
        double minAllowed = Units.getNewtonsConverter().convertFrom(-maxForce);
        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowed, Units.getText().unitN(), maxAllowed);

        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getTorqueValidator() {
        // Torque is fixed to -50 to 50 Nm before conversion.
        double minAllowed = Units.getTorqueConverter().convertFrom(-50);
        double maxAllowed = Units.getTorqueConverter().convertFrom(50);

        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowed, Units.getText().unitNm(), maxAllowed);

        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitValidator() {
        // Both ends of 0 to 500 mm are converted and rounded to 2 decimals, and those same rounded
        // values feed both the message and the checked range, so the two agree.
        double minAllowedConverted = URMath.roundDouble(Units.getMmConverter().convertFrom(0), 2);
        double maxAllowedConverted = URMath.roundDouble(Units.getMmConverter().convertFrom(500), 2);

        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowedConverted, Units.getText().unitMm(), maxAllowedConverted);

        return getAutoCorrectionRangeValidator(minAllowedConverted, maxAllowedConverted, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitSpeedValidator() {
        // Same handling as the distance limit, applied to 0 to 500 mm/s.
        double minAllowedConverted = URMath.roundDouble(Units.getMmSConverter().convertFrom(0), 2);
        double maxAllowedConverted = URMath.roundDouble(Units.getMmSConverter().convertFrom(500), 2);

        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowedConverted, Units.getText().unitMmS(), maxAllowedConverted);

        return getAutoCorrectionRangeValidator(minAllowedConverted, maxAllowedConverted, errorMessage);

    }

    @Override
    public AutoCorrectionValidator getForceValidatorEnglishInN() {
        // The English force range uses the provider value unconverted; Double.toString shows 150
        // as "150.0" in the message.
        double maxForce = maxForceProvider.getMaxAllowed();
        double maxAllowed = maxForce;
        double minAllowed = -maxForce;

        String name = "Force";
        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("N").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getTorqueValidatorEnglishInNm() {
        // Same ±50 as the localized torque range, but without conversion.
        double minAllowed = -50;
        double maxAllowed = 50;

        String name = "Torque";
        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("Nm").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitValidatorEnglishInMm() {
        // The fixed 0 to 500 bound in mm, unconverted, appears as "0.0" and "500.0" in the
        // message.
        double minAllowed = 0;
        double maxAllowed = 500;

        String name = "Limit";
        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("mm").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getLimitSpeedValidatorEnglishInMmS() {
        double minAllowed = 0;
        double maxAllowed = 500;

        String name = "SpeedLimit";
        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("mm/s").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationValidator() {
        double minAllowed = 0;
        double maxAllowed = getMaxAngle();

        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowed, Units.getText().unitDegrees(), maxAllowed);

        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationSpeedValidator() {
        double minAllowed = 0;
        // The speed bound reuses getMaxAngle, so it is numerically the same as the rotation bound;
        // only the unit text differs, deg/s instead of degrees.
        double maxAllowed = getMaxAngle();

        String errorMessage = LanguagePack.getTextResource().valueOutOfRange(minAllowed, Units.getText().unitDegS(), maxAllowed);

        return getAutoCorrectionRangeValidator(minAllowed, maxAllowed, errorMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationValidatorEnglishInDeg() {
        String name = "Rotation";
        double minAllowed = 0;
        double maxAllowed = getMaxAngle();

        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("°").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    @Override
    public AutoCorrectionValidator getRotationSpeedValidatorEnglishInDegS() {
        String name = "RotationSpeed";
        double minAllowed = 0;
        double maxAllowed = getMaxAngle();

        String errorMessage = new ErrorMessageBuilder().setName(name).setLowerLimit(Double.toString(minAllowed)).setUpperLimit(Double.toString(maxAllowed)).setUnit("°/s").build();
        String notANumberMessage = new ErrorMessageBuilder().setName(name).build();

        return getAutoCorrectionRangeValidatorEnglish(minAllowed, maxAllowed, errorMessage, notANumberMessage);
    }

    /**
     * A UR3 allows up to 360 and every other robot type up to 180. The value is read from
     * ConfigurationSettings on each call.
     */
    private double getMaxAngle() {
        switch (configurationSettings.getRobotType()) {
            case UR3:
                return 360;
            default:
                return 180;
        }
    }

    /**
     * The decorator shares min and max with the inner validator, so corrected values land inside
     * the checked range.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * Passes false and a separate not-a-number message to the longer ValidationFactory overload,
     * matching the other English validators.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }
}
