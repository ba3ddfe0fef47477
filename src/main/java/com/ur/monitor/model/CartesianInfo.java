package com.ur.monitor.model;

/**
 * The TCP offset and the tool pose of one robot state.
 */
public class CartesianInfo {

	private final Pose6d tcpOffset;
	private final Pose6d toolPose;

	public CartesianInfo(Pose6d tcpOffset, Pose6d toolPose) {
		this.tcpOffset = tcpOffset;
		this.toolPose = toolPose;
	}
}
