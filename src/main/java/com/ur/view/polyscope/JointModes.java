/*
 * Turns a joint mode, given either as a numeric id or as a JointMode value, into a display string
 * taken from the language pack's text resources.
 */
package com.ur.view.polyscope;

import com.ur.view.constants.dev.JointMode;

import gui.tools.LanguagePack;

public class JointModes {

    public static String getString(int id) {
        // An id of -1 is handled before the enum lookup and means no controller is reported, so
        // that value never reaches JointMode.byId.
        if (id == -1) return LanguagePack.getTextResource().noController();
        return getString(JointMode.byId(id));
    }

    public static String getString(JointMode mode) {
        switch (mode) {
            case IDLE:
                return LanguagePack.getTextResource().jointIdleMode();
            case RUNNING:
                return LanguagePack.getTextResource().jointRunningMode();
            case FAULT:
                return LanguagePack.getTextResource().jointFaultMode();
            case CALIBRATION:
                return LanguagePack.getTextResource().jointCalibrationMode();
            case BOOTLOADER:
                return LanguagePack.getTextResource().jointBootloaderMode();
            case PART_D_CALIBRATION_ERROR:
                return LanguagePack.getTextResource().jointPartDCalibrationErrorMode();
            case BOOTING:
                return LanguagePack.getTextResource().jointBootingMode();
            case MOTOR_INITIALISATION:
                return LanguagePack.getTextResource().jointMotorInitialisationMode();
            case NOT_RESPONDING:
                return LanguagePack.getTextResource().jointNotRespondingMode();
            case POWER_OFF:
                return LanguagePack.getTextResource().jointPowerOffMode();
            case BACKDRIVE:
                return LanguagePack.getTextResource().jointBackdriveMode();
            // This case returns a fixed label that is not taken from the language pack.
            case PART_D_CALIBRATION:
                return "PART_D_CAL";
        }
        // Reached for any constant without a case above; the mode's text is appended after the
        // unknown-mode message so the raw value stays visible to the user.
        return LanguagePack.getTextResource().jointModeUnknown() + " " + mode;
    }

}
