/*
 * A leaf that refers to a WaypointNode: its text and length use the waypoint's name, and its
 * script code uses the waypoint's pose script code. The waypoint takes part in entity collection
 * and identity-based substitution. Equality uses the waypoint's equivalentTo, and the hash uses
 * the waypoint's own hashCode.
 */
package com.ur.view.domain.program.expression;

import gui.program.WaypointNode;

import java.util.Collection;

import javax.inject.Inject;

public class ExpressionWaypointNode extends ExpressionLeafNode {

    private WaypointNode waypointNode;

    @Inject
    private ExpressionWaypointNode(){}

    public ExpressionWaypointNode(WaypointNode waypointNode){
        this.waypointNode = waypointNode;
    }

    @Override
    public ExpressionWaypointNode clone(){
        ExpressionWaypointNode clone = new ExpressionWaypointNode(waypointNode);
        return clone;
    }

    public void generateText(StringBuffer s) {
        s.append(waypointNode.getName());
    }

    public WaypointNode getWaypointNode() {
        return waypointNode;
    }

    public String generateScriptCode() {
        return waypointNode.generatePoseScriptCode();
    }

    public int getLength(){
        return waypointNode.getName().length();
    }

    @Override
    public String toString(){
        return "ExpWaypointNode:'"+waypointNode.getName()+"'";
    }

	@Override
	public void getProgramEntities(final Collection<Object> collection){
		collection.add(this.waypointNode);
	}
	@Override
	public boolean substituteReference(final Object original, final Object substitute) {
		boolean result = false;
		// Matches by identity, and a substitute that is not a WaypointNode leaves the node
		// unchanged and returns false.
		if (this.waypointNode == original && substitute instanceof WaypointNode) {
			this.waypointNode = (WaypointNode) substitute;
			result = true;
		}
		return result;
	}
	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionWaypointNode) {
			final ExpressionWaypointNode other = (ExpressionWaypointNode) o;
			// Two nodes with null waypoints are equal; otherwise equivalentTo on this node's
			// waypoint decides.
			return this.waypointNode == null ? other.waypointNode == null : this.waypointNode
					.equivalentTo(other.waypointNode);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.waypointNode == null ? 0 : this.waypointNode.hashCode();
	}

	@Override
	public boolean isUndefined(){
		// Undefined if the waypoint is null or itself undefined, or if its name is empty, since
		// the base isUndefined reports any length below 1 as undefined.
		if(this.waypointNode != null){
			if(this.waypointNode.isUndefined()){
				return true;
			}else{
				if(super.isUndefined()){
					return true;
				}
			}
		}else{
			return true;
		}
		return false;
	}
}
