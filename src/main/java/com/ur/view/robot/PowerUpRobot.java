/*
 * Powers on the robot arm and waits until it is ready. The constructor keeps providers of the
 * latest Arm and RobotMode values. sendPowerOnAndWaitTillRobotIsReady returns true at once if the
 * arm already reports power on. Otherwise it hands a PowerOn condition to Waiting.until with a
 * 15000 ms limit and a 100 ms delay, and logs an error and returns false if the condition is never
 * met.
 */
package com.ur.view.robot;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class PowerUpRobot {

  /**
   * 15 seconds converted to milliseconds (15000) and cast to int for Waiting.until.
   */
  private static final int POWER_UP_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15);
  private static final int DELAY_BETWEEN_COMMANDS = 100;

  private final Provider<Arm> armProvider;
  private final Provider<RobotMode> robotModeProvider;

  @Inject
  private PowerUpRobot(@Source(Arm.class) Recipe<Arm> armRecipe,
                       @Source(RobotMode.class) Recipe<RobotMode> rmRecipe) {
    armProvider = armRecipe.lastProvider();
    robotModeProvider = rmRecipe.lastProvider();
  }

  public boolean sendPowerOnAndWaitTillRobotIsReady() {
    if (armProvider.get().isPowerOn()) {
      return true;
    }
    boolean poweredOn = Waiting.until(new PowerOn(), POWER_UP_TIMEOUT, DELAY_BETWEEN_COMMANDS, TimeUnit.MILLISECONDS);
    if (!poweredOn) {
      Log.error("Robot power up timed out.");
    }
    return poweredOn;
  }

  private class PowerOn implements Waiting.ItHappens {
    @Override public boolean itHappened() {
      com.ur.view.constants.dev.RobotMode robotMode = robotModeProvider.get().getRobotMode();
      SafetyMode safetyMode = robotModeProvider.get().getSafetyMode();
      // Power-on is sent on every check that still sees POWER_OFF, not just once.
      if (EqualsUtil.equals(robotMode, com.ur.view.constants.dev.RobotMode.POWER_OFF)) {
        ControllerSocket.sendPowerOnRobot();
      }
      // Keep waiting only while the arm is not yet ready and the safety system is in a normal state
      if (!EqualsUtil.equalsOneOf(robotMode, com.ur.view.constants.dev.RobotMode.IDLE, com.ur.view.constants.dev.RobotMode.RUNNING)
          && EqualsUtil.equalsOneOf(safetyMode, SafetyMode.NORMAL, SafetyMode.REDUCED)) {
        return false;
      }
      // Also reached when the safety mode is neither NORMAL nor REDUCED, so the wait ends with
      // true even though the arm is not IDLE or RUNNING.
      return true;
    }
  }
}
