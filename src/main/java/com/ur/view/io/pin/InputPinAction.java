/*
 * Enumerates the actions an input pin can trigger. Each has a display name from the language pack,
 * a short label, and press and release behaviour. Pressing START, STOP or PAUSE calls the matching
 * DashBoard program control. NONE, FREEDRIVE and every release only write a trace log entry.
 */
package com.ur.view.io.pin;

import com.ur.util.logging.Log;

import gui.polyscope.DashBoard;
import gui.tools.LanguagePack;

public enum InputPinAction implements PinAction {
    /**
     * Each display name is fetched once, when the enum class initializes, and stays fixed after
     * that.
     */
    NONE(LanguagePack.getTextResource().IOActionNone()),
    START(LanguagePack.getTextResource().IOActionStart()),
    STOP(LanguagePack.getTextResource().IOActionStop()),
    PAUSE(LanguagePack.getTextResource().IOActionPause()),
    FREEDRIVE(LanguagePack.getTextResource().IOActionFreedrive());

    private final String localizedName;

    InputPinAction(String localizedName) {
        this.localizedName = localizedName;
    }

    @Override
    public String getLocalizedName() {
        return localizedName;
    }

    /**
     * Gives NONE an empty label and the other constants a fixed label that does not depend on the
     * language.
     */
    @Override
    public String getShortFunctionName() {
        switch (this) {
            case NONE:
                return "";
            case START:
                return "Start-Prog";
            case STOP:
                return "Stop-Prog";
            case PAUSE:
                return "Pause-Prog";
            case FREEDRIVE:
                return "Freedrive";
        }
        // No current constant reaches this line, but Java needs it because the switch does not
        // prove that a value is returned.
        return "";
    }

    @Override
    public void onPress() {
        Log.trace("ACTION PRESS: " + this);
        switch (this) {
            case START:
                // START first moves the robot slowly to the start position and then plays or
                // resumes the program.
                DashBoard.slowlyMoveToStartAndPlayOrResume();
                break;
            case STOP:
                DashBoard.stopProgram();
                break;
            case PAUSE:
                DashBoard.pauseProgram();
                break;
            case NONE:
                break;
            case FREEDRIVE:
                break;
        }
    }

    @Override
    public void onRelease() {
        Log.trace("ACTION RELEASE: " + this);
        switch (this) {
            case START:
                break;
            case STOP:
                break;
            case PAUSE:
                break;
            case NONE:
                break;
            case FREEDRIVE:
                break;
        }
    }

    @Override
    public String toString() {
        // Because this returns display text, the trace messages in onPress and onRelease show the
        // localized name, while name() still gives the constant identifier.
        return getLocalizedName();
    }
}
