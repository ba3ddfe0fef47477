/*
 * Maps a robot type to a fixed maximum payload: 5.0 for UR3, 10.0 for UR5 and 20.0 for UR10 in SI
 * weight units, and Weight.ZERO for any other type. The type comes from the injected RobotSettings
 * unless a type has been set through the static force method, which then overrides it for every
 * instance.
 */
package com.ur.view.tcp.externalapi;

import com.ur.math.Weight;
import com.ur.view.constants.dev.RobotType;

import gui.configuration.RobotSettings;

import javax.inject.Inject;

public class MaximumPayloadLookup
{
    /**
     * Static, so a forced type affects every lookup in the process until force(null) restores the
     * settings value.
     */
    private static RobotType forceRobotType;
    public static final Weight UR3_MAX_PAYLOAD = Weight.from(5.0, Weight.Unit.SI);
    public static final Weight UR5_MAX_PAYLOAD = Weight.from(10.0, Weight.Unit.SI);
    public static final Weight UR10_MAX_PAYLOAD = Weight.from(20.0, Weight.Unit.SI);

    private RobotSettings settings;

    @Inject
    public MaximumPayloadLookup(RobotSettings settings)
    {
        this.settings = settings;
    }

    public Weight getMaximumPayload()
    {
        // a forced robot type takes precedence over the configured one
        RobotType robotType = forceRobotType == null ? settings.getRobotType() : forceRobotType;
        
        // A null type from the settings makes this switch throw NullPointerException.
        switch (robotType)
        {
            case UR3:
                return UR3_MAX_PAYLOAD;
            case UR5:
                return UR5_MAX_PAYLOAD;
            case UR10:
                return UR10_MAX_PAYLOAD;
            // Any other type gets a zero limit. With the zero minimum in MaximumPayloadForRobot,
            // that leaves 0 as the only accepted payload.
            default:
                return Weight.ZERO;
        }
    }
    
    public static void force(RobotType robotType)
    {
        forceRobotType = robotType;
    }
}
