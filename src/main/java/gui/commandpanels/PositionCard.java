/*
 * Abstract command-panel base whose cards edit WaypointNode objects.
 */
package gui.commandpanels;

import gui.program.WaypointNode;

import javax.inject.Inject;

public  abstract class PositionCard  extends  CommandPanel<WaypointNode>{
    
    @Inject
    protected PositionCard() {
        super(WaypointNode.class);        
    }
}
