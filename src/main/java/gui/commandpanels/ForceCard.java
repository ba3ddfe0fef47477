/*
 * Abstract base for force-node panels that also listen for robot state changes.
 */
package gui.commandpanels;

import com.ur.monitor.RobotStateListener;

import gui.program.ForceNode;

import javax.inject.Inject;

public abstract class ForceCard extends CommandPanel<ForceNode> implements RobotStateListener {

    @Inject
    protected ForceCard() {
        super(ForceNode.class);
    }
}
