package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Each text getter reads one key from resource and, on any exception, returns that key between
 * exclamation marks, so a getter never throws and never returns null, and an untranslated text
 * shows on screen as "!key!". Placeholders use this class's own syntax, such as {name},
 * {name:type} or {name:type:format}, not MessageFormat.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * The text getters read only this bundle.
	 */
	private final ResourceBundle resource;
	/**
	 * This bundle reaches callers only through getDefaultLocale; the getters here never fall back
	 * to it.
	 */
	private final ResourceBundle defaultResource;

	@Override
	public String minimumAndMaximumValue(long minimum, long maximum, String unit) {
		// A missing key (MissingResourceException), a non-string value (ClassCastException) and a
		// rejected replacement all land in the catch below and give "!minimumAndMaximumValue!".
		try {
			String result = resource.getString("minimumAndMaximumValue");
			// Placeholders are matched by name and type tag, and every occurrence is replaced.
			// Example: the pattern "{minimum:long} to {maximum:long} {unit}" with -5, 10 and "mm"
			// gives "-5 to 10 mm". The unit is replaced last, so placeholder text inside the unit
			// is left as is.
			result = result.replaceAll("\\{minimum\\:long\\}", new StringBuilder().append(minimum).toString());
			result = result.replaceAll("\\{maximum\\:long\\}", new StringBuilder().append(maximum).toString());
			// The unit is passed to replaceAll as a replacement string, so a backslash or dollar
			// sign in it is read as an escape or group reference. A unit of "$" throws
			// IllegalArgumentException, and the method returns the marker. A null unit is appended
			// as the text "null".
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minimumAndMaximumValue!";
		}
	}

	@Override
	public String valueIsLargerThanInNormalMode() {
		try {
			return resource.getString("valueIsLargerThanInNormalMode");
		} catch (Exception e) {
			return "!valueIsLargerThanInNormalMode!";
		}
	}

	@Override
	public String valueIsSmallerThanInNormalMode() {
		try {
			return resource.getString("valueIsSmallerThanInNormalMode");
		} catch (Exception e) {
			return "!valueIsSmallerThanInNormalMode!";
		}
	}

	@Override
	public String valueIsLargerThanInReducedMode() {
		try {
			return resource.getString("valueIsLargerThanInReducedMode");
		} catch (Exception e) {
			return "!valueIsLargerThanInReducedMode!";
		}
	}

	@Override
	public String valueIsSmallerThanInReducedMode() {
		try {
			return resource.getString("valueIsSmallerThanInReducedMode");
		} catch (Exception e) {
			return "!valueIsSmallerThanInReducedMode!";
		}
	}

	@Override
	public String valueCannotBeGreaterThanMaximum() {
		try {
			return resource.getString("valueCannotBeGreaterThanMaximum");
		} catch (Exception e) {
			return "!valueCannotBeGreaterThanMaximum!";
		}
	}

	@Override
	public String valueCannotBeLessThanMinimum() {
		try {
			return resource.getString("valueCannotBeLessThanMinimum");
		} catch (Exception e) {
			return "!valueCannotBeLessThanMinimum!";
		}
	}

	@Override
	public String intervalToSmall(long minIntervalSize, String unit) {
		try {
			String result = resource.getString("intervalToSmall");
			// Only "{minIntervalSize:long}" and "{unit}" are replaced, so for example 5 and "mm"
			// turn "{minIntervalSize:long} {unit}" into "5 mm".
			result = result.replaceAll("\\{minIntervalSize\\:long\\}", new StringBuilder().append(minIntervalSize).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!intervalToSmall!";
		}
	}

	@Override
	public String maximumTextLength(int maximumLength) {
		try {
			String result = resource.getString("maximumTextLength");
			// The int is printed in plain decimal with no grouping, so 1000 gives "1000".
			result = result.replaceAll("\\{maximumLength\\:int\\}", new StringBuilder().append(maximumLength).toString());
			return result;
		} catch (Exception e) {
			return "!maximumTextLength!";
		}
	}

	@Override
	public String minimumTextLength(int minimumLength) {
		try {
			String result = resource.getString("minimumTextLength");
			result = result.replaceAll("\\{minimumLength\\:int\\}", new StringBuilder().append(minimumLength).toString());
			return result;
		} catch (Exception e) {
			return "!minimumTextLength!";
		}
	}

	@Override
	public String fieldCannotBeBlank() {
		try {
			return resource.getString("fieldCannotBeBlank");
		} catch (Exception e) {
			return "!fieldCannotBeBlank!";
		}
	}

	@Override
	public String plusMinusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusTolerance");
			// "##0.00" always prints two decimals and at least one integer digit, with half-even
			// rounding and no grouping. For example, 0.5 gives "0.50" and 1234.567 gives
			// "1234.57". The decimal separator comes from the default locale, so a German default
			// locale gives "0,50".
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			// The bundle text must spell the format inside the placeholder,
			// "{numericValue:double:##0.00}". A placeholder written with any other format stays in
			// the output unchanged.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusTolerance!";
		}
	}

	@Override
	public String plusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("plusTolerance");
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusTolerance!";
		}
	}

	@Override
	public String minusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("minusTolerance");
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusTolerance!";
		}
	}

	@Override
	public String plusMinusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusToleranceNoDecimals");
			// "##0" rounds half-even to a whole number, so 2.5 gives "2" and 3.5 gives "4".
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			// The bundle placeholder must read "{numericValue:double:##0}" to be replaced.
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceNoDecimals!";
		}
	}

	@Override
	public String plusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("plusToleranceNoDecimals");
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusToleranceNoDecimals!";
		}
	}

	@Override
	public String minusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("minusToleranceNoDecimals");
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusToleranceNoDecimals!";
		}
	}

	@Override
	public String plusMinusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusToleranceOneDecimal");
			// "##0.0" keeps exactly one decimal with half-even rounding, so 0.25 gives "0.2" and 7
			// gives "7.0".
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			// The bundle placeholder must read "{numericValue:double:##0.0}" to be replaced.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceOneDecimal!";
		}
	}

	@Override
	public String plusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("plusToleranceOneDecimal");
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusToleranceOneDecimal!";
		}
	}

	@Override
	public String minusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("minusToleranceOneDecimal");
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusToleranceOneDecimal!";
		}
	}

	@Override
	public String unlimitedLimits() {
		try {
			return resource.getString("unlimitedLimits");
		} catch (Exception e) {
			return "!unlimitedLimits!";
		}
	}

	@Override
	public String programMayNotBehaveDoToPre30VersionTitle() {
		try {
			return resource.getString("programMayNotBehaveDoToPre30VersionTitle");
		} catch (Exception e) {
			return "!programMayNotBehaveDoToPre30VersionTitle!";
		}
	}

	@Override
	public String programMayNotBehaveDoToPre30VersionExplanation() {
		try {
			return resource.getString("programMayNotBehaveDoToPre30VersionExplanation");
		} catch (Exception e) {
			return "!programMayNotBehaveDoToPre30VersionExplanation!";
		}
	}

	@Override
	public String lock() {
		try {
			return resource.getString("lock");
		} catch (Exception e) {
			return "!lock!";
		}
	}

	@Override
	public String unlock() {
		try {
			return resource.getString("unlock");
		} catch (Exception e) {
			return "!unlock!";
		}
	}
	
	@Override
	public String anUnexpectedErrorOccurredExplanation() {
		try {
			return resource.getString("anUnexpectedErrorOccurredExplanation");
		} catch (Exception e) {
			return "!anUnexpectedErrorOccurredExplanation!";
		}
	}

	@Override
	public String anUnexpectedErrorOccurredSuggestion() {
		try {
			return resource.getString("anUnexpectedErrorOccurredSuggestion");
		} catch (Exception e) {
			return "!anUnexpectedErrorOccurredSuggestion!";
		}
	}

	@Override
	public String RuntimeException() {
		try {
			return resource.getString("RuntimeException");
		} catch (Exception e) {
			return "!RuntimeException!";
		}
	}
	
	@Override
	public String safetyChecksumChangeMessage() {
		try {
			return resource.getString("safetyChecksumChangeMessage");
		} catch (Exception e) {
			return "!safetyChecksumChangeMessage!";
		}
	}

	@Override
	public String safetySetupFailedTitle() {
		try {
			return resource.getString("safetySetupFailedTitle");
		} catch (Exception e) {
			return "!safetySetupFailedTitle!";
		}
	}

	@Override
	public String safetySetupFailedExplanation() {
		try {
			return resource.getString("safetySetupFailedExplanation");
		} catch (Exception e) {
			return "!safetySetupFailedExplanation!";
		}
	}

	@Override
	public String safetySetupFailedSuggestion() {
		try {
			return resource.getString("safetySetupFailedSuggestion");
		} catch (Exception e) {
			return "!safetySetupFailedSuggestion!";
		}
	}

	@Override
	public String safetyProcessorA() {
		try {
			return resource.getString("safetyProcessorA");
		} catch (Exception e) {
			return "!safetyProcessorA!";
		}
	}

	@Override
	public String safetyProcessorB() {
		try {
			return resource.getString("safetyProcessorB");
		} catch (Exception e) {
			return "!safetyProcessorB!";
		}
	}

	@Override
	public String safetyVersionOlderThanVersionSupportingVersionReporting(int revision) {
		try {
			String result = resource.getString("safetyVersionOlderThanVersionSupportingVersionReporting");
			// The placeholder must read "{revision:int}". A plain "{revision}" in the bundle text
			// is not replaced.
			result = result.replaceAll("\\{revision\\:int\\}", new StringBuilder().append(revision).toString());
			return result;
		} catch (Exception e) {
			return "!safetyVersionOlderThanVersionSupportingVersionReporting!";
		}
	}

	@Override
	public String sn() {
		try {
			return resource.getString("sn");
		} catch (Exception e) {
			return "!sn!";
		}
	}
	
	@Override
	public String versionInfoUnavailable() {
		try {
			return resource.getString("versionInfoUnavailable");
		} catch (Exception e) {
			return "!versionInfoUnavailable!";
		}
	}

	@Override
	public String PatentNotice(String number) {
		try {
			String result = resource.getString("PatentNotice");
			// The number goes through the same replacement handling as a unit: a backslash or
			// dollar sign is read as a regex escape or group reference, and null prints as "null".
			result = result.replaceAll("\\{number\\}", new StringBuilder().append(number).toString());
			return result;
		} catch (Exception e) {
			return "!PatentNotice!";
		}
	}
	
	@Override
	public String CopyrightNotice(String yearRange) {
		try {
			String result = resource.getString("CopyrightNotice");
			// The yearRange goes through the same handling: a backslash or dollar sign is read as
			// a regex escape or group reference, and null prints as "null".
			result = result.replaceAll("\\{yearRange\\}", new StringBuilder().append(yearRange).toString());
			return result;
		} catch (Exception e) {
			return "!CopyrightNotice!";
		}
	}

	@Override
	public String RobotDoesNotSupport3PositionSwitchTitle() {
		try {
			return resource.getString("RobotDoesNotSupport3PositionSwitchTitle");
		} catch (Exception e) {
			return "!RobotDoesNotSupport3PositionSwitchTitle!";
		}
	}

	@Override
	public String RobotDoesNotSupport3PositionSwitchText() {
		try {
			return resource.getString("RobotDoesNotSupport3PositionSwitchText");
		} catch (Exception e) {
			return "!RobotDoesNotSupport3PositionSwitchText!";
		}
	}

	@Override
	public String ChecksumChangedForInstallationTitle() {
		try {
			return resource.getString("ChecksumChangedForInstallationTitle");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationTitle!";
		}
	}

	@Override
	public String ChecksumChangedForInstallationText() {
		try {
			return resource.getString("ChecksumChangedForInstallationText");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationText!";
		}
	}

	@Override
	public String _3DView() {
		try {
			// A Java method name cannot start with a digit, so the key "3DView" differs from the
			// method name. The marker uses the key.
			return resource.getString("3DView");
		} catch (Exception e) {
			return "!3DView!";
		}
	}

	@Override
	public String TargetPosition() {
		try {
			return resource.getString("TargetPosition");
		} catch (Exception e) {
			return "!TargetPosition!";
		}
	}

	@Override
	public String noChildSupport() {
		try {
			return resource.getString("noChildSupport");
		} catch (Exception e) {
			return "!noChildSupport!";
		}
	}
		
	@Override
	public String moveNodeConfirmationHeader() {
		try {
			return resource.getString("moveNodeConfirmationHeader");
		} catch (Exception e) {
			return "!moveNodeConfirmationHeader!";
		}

	}

	@Override
	public String moveNodeConfirmationMessage() {
		try {
			return resource.getString("moveNodeConfirmationMessage");
		} catch (Exception e) {
			return "!moveNodeConfirmationMessage!";
		}

	}
	
	@Override
	public String saveBeforeChangesTakeEffect() {
		try{
			return resource.getString("saveBeforeChangesTakeEffect");
		}catch(Exception e){
			return "!saveBeforeChangesTakeEffect!";
		}
	}
	
	@Override
	public String toolComm() {
		try{
			return resource.getString("toolComm");
		}catch(Exception e){
			return "!toolComm!";
		}
	}

	@Override
	public String toolCommInstallDetail() {
		try{
			return resource.getString("toolCommInstallDetail");
		}catch(Exception e){
			return "!toolCommInstallDetail!";
		}
	}

	@Override
	public String toolCommInstallWarning(){
		try{
			return resource.getString("toolCommInstallWarning");
		}catch(Exception e){
			return "!toolCommInstallWarning!";
		}
	}
	
	@Override
	public String toolCommIOInfo() {
		try{
			return resource.getString("toolCommIOInfo");
		}catch(Exception e){
			return "!toolCommIOInfo!";
		}
	}

	@Override
	public String parity() {
		try{
			return resource.getString("parity");
		}catch(Exception e){
			return "!parity!";
		}
	}

	@Override
	public String stopBits(){
		try{
			return resource.getString("stopBits");
		}catch(Exception e){
			return "!stopBits!";
		}
	}
	
	@Override
	public String baudRate(){
		try{
			return resource.getString("baudRate");
		}catch(Exception e){
			return "!baudRate!";
		}
	}
	
	@Override
	public String rxIdleChars() {
		try{
			return resource.getString("rxIdleChars");
		}catch(Exception e){
			return "!rxIdleChars!";
		}
	}

	@Override
	public String txIdleChars(){
		try{
			return resource.getString("txIdleChars");
		}catch(Exception e){
			return "!txIdleChars!";
		}
	}
	
	@Override
	public String toolCommIOValueConflict(){
		try{
			return resource.getString("toolCommIOValueConflict");
		}catch(Exception e){
			return "!toolCommIOValueConflict!";
		}
	}
	
	@Override
	public String speedLimits() {
		try{
			return resource.getString("speedLimits");
		}catch(Exception e){
			return "!speedLimits!";
		}
	}

	@Override
	public String Play() {
		try{
			return resource.getString("Play");
		}catch(Exception e){
			return "!Play!";
		}
	}
	
	@Override
	public String toolCenterPoint() {
		try{
			return resource.getString("toolCenterPoint");
		}catch(Exception e){
			return "!toolCenterPoint!";
		}
	}

	@Override
	public String payload() {
		try{
			return resource.getString("payload");
		}catch(Exception e){
			return "!payload!";
		}
	}

	@Override
	public String centerOfGravity() {
		try{
			return resource.getString("centerOfGravity");
		}catch(Exception e){
			return "!centerOfGravity!";
		}
	}

	@Override
	public String payloadAndCenterOfGravity() {
		try{
			return resource.getString("payloadAndCenterOfGravity");
		}catch(Exception e){
			return "!payloadAndCenterOfGravity!";
		}
	}
	
	@Override
	public String payloadEstimation() {
		try{
			return resource.getString("payloadEstimation");
		}catch(Exception e){
			return "!payloadEstimation!";
		}
	}

	// WIZARD
	@Override
	public String payloadEstimationWizardIntroTitle() {
		try{
			return resource.getString("payloadEstimationWizardIntroTitle");
		}catch(Exception e){
			return "!payloadEstimationWizardIntroTitle!";
		}
	}
	
	@Override
	public String payloadEstimationWizardIntroDescription() {
		try{
			return resource.getString("payloadEstimationWizardIntroDescription");
		}catch(Exception e){
			return "!payloadEstimationWizardIntroDescription!";
		}
	}

	@Override
	public String payloadEstimationWizardStep1Title() {
		try{
			return resource.getString("payloadEstimationWizardStep1Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep1Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep1Description() {
		try{
			return resource.getString("payloadEstimationWizardStep1Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep1Description!";
		}
	}

	@Override
	public String payloadEstimationWizardStep2Title() {
		try{
			return resource.getString("payloadEstimationWizardStep2Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep2Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep2Description() {
		try{
			return resource.getString("payloadEstimationWizardStep2Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep2Description!";
		}
	}

	@Override
	public String payloadEstimationWizardStep3Title() {
		try{
			return resource.getString("payloadEstimationWizardStep3Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep3Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep3Description() {
		try{
			return resource.getString("payloadEstimationWizardStep3Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep3Description!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep4Title() {
		try{
			return resource.getString("payloadEstimationWizardStep4Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep4Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep4Description() {
		try{
			return resource.getString("payloadEstimationWizardStep4Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep4Description!";
		}
	}

	@Override
	public String payloadEstimationWizardFinishTitle() {
		try{
			return resource.getString("payloadEstimationWizardFinishTitle");
		}catch(Exception e){
			return "!payloadEstimationWizardFinishTitle!";
		}
	}

	@Override
	public String payloadEstimationWizardFinishDescription() {
		try{
			return resource.getString("payloadEstimationWizardFinishDescription");
		}catch(Exception e){
			return "!payloadEstimationWizardFinishDescription!";
		}
	}


	@Override
	public String warningWhenLoadingVariableBaseHeader() {
		try{
			return resource.getString("warningWhenLoadingVariableBaseHeader");
		}catch(Exception e){
			return "!warningWhenLoadingVariableBaseHeader!";
		}
	}

	@Override
	public String warningWhenLoadingVariableBase() {
		try{
			return resource.getString("warningWhenLoadingVariableBase");
		}catch(Exception e){
			return "!warningWhenLoadingVariableBase!";
		}
	}
	
	@Override
	public String wizardPointSetPosition() {
		try{
			return resource.getString("wizardPointSetPosition");
		}catch(Exception e){
			return "!wizardPointSetPosition!";
		}
	}
	
	@Override
	public String wizardPointChangePosition() {
		try{
			return resource.getString("wizardPointChangePosition");
		}catch(Exception e){
			return "!wizardPointChangePosition!";
		}
	}
	
	/**
	 * Plane feature tag
	 */
	@Override
	public String modifyPlaneFeature() {
		try{
			return resource.getString("modifyPlaneFeature");
		}catch(Exception e){
			return "!modifyPlaneFeature!";
		}
	}

	@Override
	public String jointAngles() {
		try{
			return resource.getString("jointAngles");
		}catch(Exception e){
			return "!jointAngles!";
		}
	}
	
	@Override
	public String jointAnglesNotSupported() {
		try{
			return resource.getString("jointAnglesNotSupported");
		}catch(Exception e){
			return "!jointAnglesNotSupported!";
		}
	}
	
	@Override
	@Deprecated
	public String get(String key) {
		try{
			return resource.getString(key);
		}catch(Exception e){
			return "!" + key + "!";
		}
	}
	
	/**
	 * Returns boolean if resource bundle contains 
	 * this key or not.
	 * @param key Key to look up in resource bundle
	 * @return true if resource contains key
	 */
	@Override
	public boolean contains(String key) {
		return resource.containsKey(key);
	}

	/**
	 * Obtain iterable list of all keys in the resource bundle
	 * @returns Iterable object containing strings of all keys in resource bundle
	 */
	@Override
	public Iterable<String> getKeys() {
		return new IterableEnumerationWrapper<String>(resource.getKeys());
	}

	/**
	 * Returns text resource pointing to the default locale
	 * associated with resource.
	 * @return default locale text resource
	 */
	public TextResource getDefaultLocale() {
		return new TextResourceImpl(this.defaultResource);
	}
}
