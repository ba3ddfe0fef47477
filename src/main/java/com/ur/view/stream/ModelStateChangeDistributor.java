/*
 * Registers itself with the event manager on construction, and on each robot state update builds a
 * Masterboard from the state and emits it through the masterboard source.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.util.event.EventManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ModelStateChangeDistributor implements RobotStateListener {

    MasterboardModelSource masterboardModelSource;

	@Inject
	ModelStateChangeDistributor(MasterboardModelSource masterboardModelSource, EventManager eventManager) {
        this.masterboardModelSource = masterboardModelSource;
        eventManager.addStrongListener(RobotStateListener.class, this);
	}

	public void updateRobotState(RobotState robotState) {
        masterboardModelSource.emit(MasterboardModelSource.buildFromOriginalSource(robotState));
	}
}
