/*
 * Builds the validators used to check and auto-correct waypoint input, covering blend radius,
 * waypoint name and time. Speed and acceleration validators are passed through unchanged from the
 * two injected providers. Most fields come in pairs: one validator takes its message text from
 * LanguagePack, and an "English" variant uses fixed strings from ErrorMessageBuilder with units of
 * metres or seconds. Both time validators are static instances, shared and returned on every call.
 * Blend radius and name validators are built anew on each call, and the name validator consults
 * the NamingService at check time rather than at construction.
 */
package gui.program.validation.impl;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.WaypointNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.ErrorMessageBuilder;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WaypointNodeValidationStrategyProviderImpl implements WaypointNodeValidationStrategyProvider {

    /**
     * Blend radius bounds in metres; the localized validator passes them through the metres
     * converter, while the English variant uses them raw with unit "m".
     */
    private static final double BLEND_RADIUS_LOWER_LIMIT = 0;
    private static final double BLEND_RADIUS_UPPER_LIMIT = 1;

    private static final long MIN_TIME_VALUE_IN_SECS = 0;
    /**
     * Upper time bound is 6 h, which is 6 × 3600 = 21600 seconds, so valid times run from 0 to
     * 21600.
     */
    private static final long MAX_TIME_VALUE_IN_SECS = TimeUnit.HOURS.toSeconds(6);

    private static final String TXT_VARIABLE_NAME_ALREADY_EXISTS = "Variable name already exists";
    /**
     * Format template whose %d is filled with the naming service's maximum name length for
     * waypoints.
     */
    private static final String TXT_MAXIMUM_OF_CHARACTERS = "Maximum of '%d' characters.";
    private static final String TXT_ILLEGAL_VARIABLE_NAME = "Illegal Variable Name";

    /**
     * Resolved once at class initialization, so this localized text is fixed for the life of the
     * class and shared by all instances.
     */
    private static final String OUT_OF_BOUNDS_ERROR_MESSAGE = LanguagePack.getTextResource().valueOutOfRange((double) MIN_TIME_VALUE_IN_SECS, "s", MAX_TIME_VALUE_IN_SECS);
    private static final ValidationStrategy TIME_VALIDATOR = ValidationFactory.getRangeValidator(MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS, OUT_OF_BOUNDS_ERROR_MESSAGE);
    /**
     * The decorator gets the same bounds as the wrapped range check, so auto-correction and
     * validation agree on the allowed interval.
     */
    private static final AutoCorrectionValidator AUTO_CORRECT_TIME_VALIDATOR = new AutoCorrectionRangeDecorator(TIME_VALIDATOR, MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS);

    private static final String TIME_ERROR_MESSAGE_ENGLISH = new ErrorMessageBuilder().setName("Time").setLowerLimit(Double.toString(MIN_TIME_VALUE_IN_SECS)).setUpperLimit(Double.toString(MAX_TIME_VALUE_IN_SECS)).setUnit("s").build();
    private static final String TIME_NOT_A_NUMBER_MESSAGE_ENGLISH = new ErrorMessageBuilder().setName("Time").build();
    /**
     * Unlike TIME_VALIDATOR, this one carries a separate message for input that is not a number.
     */
    private static final ValidationStrategy WAIT_TIME_VALIDATOR_ENGLISH = ValidationFactory.getRangeValidator(MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS, false, TIME_ERROR_MESSAGE_ENGLISH, TIME_NOT_A_NUMBER_MESSAGE_ENGLISH);
    private static final AutoCorrectionValidator AUTO_CORRECT_TIME_VALIDATOR_ENGLISH = new AutoCorrectionRangeDecorator(WAIT_TIME_VALIDATOR_ENGLISH, MIN_TIME_VALUE_IN_SECS, MAX_TIME_VALUE_IN_SECS);

    private final NamingService namingService;
    private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
    private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;

    @Inject
    public WaypointNodeValidationStrategyProviderImpl(NamingService namingService, SpeedValidationStrategyProvider speedValidationStrategyProvider,
                                                    AccelerationValidationStrategyProvider accelerationValidationStrategyProvider) {
        this.namingService = namingService;
        this.speedValidationStrategyProvider = speedValidationStrategyProvider;
        this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidator() {
        // Both limits go through the metres converter before use, and the error text is built with
        // the millimetre unit label.
        return getAutoCorrectionRangeValidator(getBlendRadiusLowerLimit(), getBlendRadiusUpperLimit(),
                LanguagePack.getTextResource().errorBlendRange(getBlendRadiusLowerLimit(), getBlendRadiusUpperLimit(), Units.getText().unitMm()));
    }

    @Override
    public AutoCorrectionValidator getBlendRadiusValidatorEnglishInM() {
        // The same name labels both the out-of-range and the not-a-number message.
        String name = "BlendRadius";
        return getAutoCorrectionRangeValidatorURCap(BLEND_RADIUS_LOWER_LIMIT, BLEND_RADIUS_UPPER_LIMIT,
                new ErrorMessageBuilder().setLowerLimit(Double.toString(BLEND_RADIUS_LOWER_LIMIT)).setUpperLimit(Double.toString(BLEND_RADIUS_UPPER_LIMIT)).setName(name).setUnit("m").build(),
                new ErrorMessageBuilder().setName(name).build());
    }

    private AutoCorrectionValidator getAutoCorrectionRangeValidator(double min, double max, String errorMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, errorMessage), min, max);
    }

    /**
     * Variant of the helper above that also takes a not-a-number message for the range validator.
     */
    private AutoCorrectionValidator getAutoCorrectionRangeValidatorURCap(double min, double max, String errorMessage, String notANumberMessage) {
        return new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(min, max, false, errorMessage, notANumberMessage), min, max);
    }

    @Override
    public AutoCorrectionValidator getWaypointNameValidator() {
        String variableExistsMsg = LanguagePack.getTextResource().variableNameAlreadyExists();
        String illegalVariableNameMsg = LanguagePack.getTextResource().illegalVariableName();
        // The double cast through the raw Class lets the WaypointNode class literal be passed
        // where Class<? extends NamedEntity> is expected.
        return new NameValidationFactory.VariableNameValidatorWithWhiteList(false, namingService,
                (Class<? extends NamedEntity>) (Class) WaypointNode.class, variableExistsMsg, illegalVariableNameMsg) {

            // Refresh the whitelist of existing waypoint names before each check
            @Override
            public boolean isValid(String uncheckedString) {
                setValidValues(createValidValues());
                return super.isValid(uncheckedString);
            }
        };
    }

    @Override
    public AutoCorrectionValidator getWaypointNameValidatorEnglish() {
        // Validity and nearest-value correction are delegated to a fresh localized name validator;
        // only the error message text differs.
        AutoCorrectionValidator waypointNameValidator = getWaypointNameValidator();
        return new AutoCorrectionValidator() {
            @Override
            public String getNearestValidValue(String value) {
                return waypointNameValidator.getNearestValidValue(value);
            }

            @Override
            public boolean isValid(String uncheckedString) {
                return waypointNameValidator.isValid(uncheckedString);
            }

            @Override
            public String getErrorMessage(String text) {
                // Blank or whitespace-only input yields an empty message rather than an error.
                if (text.trim().isEmpty()) return "";
                // Checks run in order: valid syntax, then whether the trimmed name is taken, then
                // length, then a generic illegal-name message. Validity is tested on the untrimmed
                // text, and the in-use test on the trimmed text.
                if (namingService.isNameValid(WaypointNode.class, text)) {
                    if (namingService.isNameUsed(WaypointNode.class, text.trim())) return "Variable name already exists";
                    return "";
                }
                // Only reached for names the naming service rejects. For example, with a maximum
                // of 15 and a 20-character name, the message is "Maximum of '15' characters."
                int maximumTextWidth = namingService.maxNameLength(WaypointNode.class);
                if (text.length() > maximumTextWidth) {
                    return String.format(TXT_MAXIMUM_OF_CHARACTERS, maximumTextWidth);
                }
                return TXT_ILLEGAL_VARIABLE_NAME;
            }
        };
    }

    /**
     * Collects the names of all existing WaypointNode entities; the set drops duplicates before
     * the array is built, and the array becomes the validator's whitelist.
     */
    private String[] createValidValues() {
        Set<String> exceptions = new HashSet<>();
        exceptions.addAll(namingService.getAllEntities().namesOfType(WaypointNode.class));
        return exceptions.toArray(new String[0]);
    }

    /**
     * Speed validators are forwarded unchanged to the injected speed provider.
     */
    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidator() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointSpeedLimitValidatorEnglishDegS() {
        return speedValidationStrategyProvider.getJointSpeedLimitValidatorEnglishDegS();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
        return speedValidationStrategyProvider.getCartesianJointSpeedLimitValidatorEnglishMeterS();
    }

    /**
     * Acceleration validators are forwarded unchanged to the injected acceleration provider.
     */
    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidator() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidator();
    }

    @Override
    public AutoCorrectionValidator getJointAccelerationLimitValidatorEnglishInDegS2() {
        return accelerationValidationStrategyProvider.getJointAccelerationLimitValidatorEnglishInDegS2();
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
    public AutoCorrectionValidator getTimeValidator() {
        // Returns the same shared static instance on every call.
        return AUTO_CORRECT_TIME_VALIDATOR;
    }

    @Override
    public AutoCorrectionValidator getTimeValidatorEnglishInS() {
        return AUTO_CORRECT_TIME_VALIDATOR_ENGLISH;
    }

    /**
     * Converts the metre constant with the metres converter; used for both the bounds and the
     * message of the localized blend radius validator.
     */
    private double getBlendRadiusUpperLimit() {
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_UPPER_LIMIT);
    }

    private double getBlendRadiusLowerLimit() {
        return Units.getMetersConverter().convertFrom(BLEND_RADIUS_LOWER_LIMIT);
    }
}
