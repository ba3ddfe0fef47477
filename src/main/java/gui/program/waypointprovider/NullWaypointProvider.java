/*
 * Single-method contract yielding a WaypointNode from each get() call.
 */
package gui.program.waypointprovider;

import gui.program.WaypointNode;

public interface NullWaypointProvider {
    public WaypointNode get();
}
