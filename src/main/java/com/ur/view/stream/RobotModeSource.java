/*
 * Republishes each RobotState update as a new RobotMode snapshot to this source's subscribers.
 * Until the first update arrives, subscribers see a disconnected placeholder.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Source(RobotMode.class)
class RobotModeSource extends ModelSource<RobotMode> implements RobotStateListener {
  @Inject
  @SuppressWarnings("unused")
  private RobotModeSource(final EventManager eventManager) {
    // The placeholder has timestamp 0, all flags false, DISCONNECTED robot mode, POSITION control,
    // undefined safety mode and zero speeds, so subscribers have a value before any robot state is
    // received.
    super(
      new RobotMode(
        0,
        false,
        false,
        false,
        false,
        com.ur.view.constants.dev.RobotMode.DISCONNECTED,
        ControlMode.POSITION,
        SafetyMode.UNDEFINED_SAFETY_MODE,
        0, 0, 0));

    // Because registration happens in the constructor, updates only start once this singleton
    // exists; ServiceBinderImpl.load requests it eagerly.
    eventManager.addStrongListener(RobotStateListener.class, this);
  }

  @Override
  public void updateRobotState(RobotState robotState) {
    broadcaster.next(
      new RobotMode(
        robotState.timestamp,
        robotState.emergencyStopped,
        robotState.securityStopped,
        robotState.programRunning,
        robotState.programPaused,
        robotState.robotMode,
        robotState.controlMode,
        robotState.masterSafetyState,
        robotState.speedFraction,
        robotState.speedScaling,
        robotState.speedFractionLimit));
  }
}
