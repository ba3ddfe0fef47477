/*
 * Gathers the validators a move node needs. The speed and acceleration getters forward to the
 * injected SpeedValidationStrategyProvider and AccelerationValidationStrategyProvider unchanged,
 * so their bounds and messages are defined there. Blend radius validators are built here from
 * fixed bounds of 0.001 to 1.0 in metres. The localized variant passes those bounds through the
 * meters converter and labels the message with the mm unit text. The English variant uses the raw
 * metre values.
 */
package gui.program.validation.impl;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class MoveNodeValidationStrategyProviderImpl implements MoveNodeValidationStrategyProvider {

    private SpeedValidationStrategyProvider speedValidationStrategyProvider;
    private AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;

    /**
     * Blend radius bounds in metres. The localized path converts them with getMetersConverter, and
     * the English path states them with the unit "m".
     */
    private static final double BLEND_RADIUS_LOWER_LIMIT = 0.001;
    private static final double BLEND_RADIUS_UPPER_LIMIT = 1.0;

    @Inject
    public MoveNodeValidationStrategyProviderImpl(SpeedValidationStrategyProvider speedValidationStrategyProvider, AccelerationValidationStrategyProvider accelerationValidationStrategyProvider) {
        this.speedValidationStrategyProvider = speedValidationStrategyProvider;
        this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidatorEnglishMeterS();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidatorEnglishDegS();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
        return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
        return accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidatorEnglishInDegS2();
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidator() {
        // Each limit getter is called twice, once for the range and once for errorBlendRange, and
        // both calls go through the same converter, so the message bounds match the checked
        // bounds.
        return getAutoCorrectionRangeValidator(getBlendRadiusLowerLimit(), getBlendRadiusUpperLimit(), LanguagePack.getTextResource().errorBlendRange(getBlendRadiusLowerLimit(), getBlendRadiusUpperLimit(), Units.getText().unitMm()));
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidatorEnglishInM() {
        String name = "BlendRadius";
        // Double.toString renders the bounds as "0.001" and "1.0", and the not-a-number message
        // carries only the name.
        return getAutoCorrectionRangeValidatorEnglish(BLEND_RADIUS_LOWER_LIMIT, BLEND_RADIUS_UPPER_LIMIT,
                new ErrorMessageBuilder().setLowerLimit(Double.toString(BLEND_RADIUS_LOWER_LIMIT)).setUpperLimit(Double.toString(BLEND_RADIUS_UPPER_LIMIT)).setName(name).setUnit("m").build(),
                new ErrorMessageBuilder().setName(name).build());
    }


    /**
     * The range validator and the decorator share min and max, so auto-correction stays within the
     * validated blend range.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * The English helper adds the false flag and the separate not-a-number message, matching the
     * other providers.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorEnglish(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }

    /**
     * Converts the 1.0 m upper bound into the unit the meters converter currently produces for
     * display.
     */
    private double getBlendRadiusUpperLimit() {
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_UPPER_LIMIT);
    }

    /**
     * Converts the 0.001 m lower bound, so a zero blend radius is always outside the localized
     * range as well.
     */
    private double getBlendRadiusLowerLimit() {
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_LOWER_LIMIT);
    }

}
