package com.ur.view.serialnumber.model;

import com.ur.domain.Settings;
import com.ur.lang.StringUtils;
import com.ur.view.constants.dev.RobotType;

import java.util.regex.Pattern;

/**
 * Checks serial numbers against the pattern expected for a robot type.
 */
public class SerialNumberCheck {

	/**
	 * True for 201Y followed by the generation digit, the robot type digit and
	 * four digits (five on G5).
	 *
	 * @param uncheckedString - the serial number to be checked.
	 * @param robotType       - the robot type.
	 * @return true if the serial number is valid
	 */
	public boolean isValid(String uncheckedString, RobotType robotType) {
        if (StringUtils.isNullOrOnlyWhitespace(uncheckedString)){
            return false;
        }

		// The type digit is the last character of the enum name: UR5 gives '5', UR10 gives '0' and
		// UR3 gives '3'.
		char robotTypeId = robotType.name().charAt(robotType.name().length() - 1);
		int generationId = isG5() ? 5 : 3;
		// For UR10 on G3 this is "^201[0-9]30[0-9]{4}$", which matches "2015300123". For UR5 on
		// G5, "20175512345" matches.
		Pattern serialPattern = Pattern.compile("^201[0-9]{1}" +
				generationId +
				"" +
				robotTypeId +
				"[0-9]" +
				(isG5() ? "{5}$" : "{4}$"));
		return serialPattern.matcher(uncheckedString).matches();
	}

	/**
	 * @param robotType Undefined will return an empty string. For ur5 number will be 5 an ur10 will be 0 and ur3 will be 3
	 * @return the expected serial number pattern
	 */
	public String expectedPattern(RobotType robotType) {
		char robotTypeId = robotType.name().charAt(robotType.name().length() - 1);
		int generationId = isG5() ? 5 : 3;
		// The type character is computed before this check, so UNDEFINED still returns an empty
		// string.
		if (robotType == RobotType.UNDEFINED) {
			return "";
		}
		// UR3 on G3 gives "201Y33XXXX". UR5 on G5 gives "201Y55XXXXX".
		return "201Y" + generationId + "" + robotTypeId + "XXXX" + (isG5() ? "X" : "");
	}

    private boolean isG5() {
        if (Settings.getPolyscopeGeneration() == Settings.Generation.G5)
            return true;
        return false;
    }


}
