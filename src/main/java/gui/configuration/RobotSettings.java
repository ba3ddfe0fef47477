/*
 * Deprecated view that exposes only the robot type, which Configuration reads from its
 * identification provider.
 */
package gui.configuration;

import com.ur.view.constants.dev.RobotType;

@Deprecated
public interface RobotSettings {
    public RobotType getRobotType();
}
