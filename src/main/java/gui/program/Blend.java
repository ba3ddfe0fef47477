/*
 * Represents the transition between two consecutive motions that share a middle position node, and
 * caches the blended path the controller computes for it. updateBlendPathData runs a chain of
 * guards over the three nodes involved. Some guards drop the cache and some leave it as it is. If
 * every guard passes and nothing is cached yet, it stores either an empty array (no blend) or the
 * points returned by HMC.getBlendPath. getPathData returns null when nothing is computed, so
 * callers must tell null apart from an empty array. equals and hashCode treat the two motions as
 * an unordered pair.
 */
package gui.program;

import com.ur.lang.Defense;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceBlend;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.polyscope.visualizer.viewfacade.VisualizerBlend;
import com.ur.util.logging.Log;

import java.io.Serializable;

import javax.vecmath.Point3d;

public final class Blend implements Serializable, VisualizerBlend, ControllerInterfaceBlend {
	private static final long serialVersionUID = 57L;
	
	public final Motion fromMotion;
	public final Motion toMotion;
	
	/**
	 * Three states: null means not computed or invalidated, an empty array means computed with
	 * nothing to draw, and a non-empty array is the blend path; clearPathData returns it to null
	 * so the next update recomputes.
	 */
	private Point3d pathData[] = null;
	
	Blend(Motion fromMotion, Motion toMotion) {
		Defense.notNull(fromMotion, "fromPositionNode cannot be null");
		Defense.notNull(toMotion, "fromPositionNode cannot be null");

		this.fromMotion = fromMotion; 
		this.toMotion = toMotion;
	}

	public void updateBlendPathData() {
		final double TOLERANCE = 0.01;
		
		//Sanity tests 
		if (fromMotion == null || toMotion == null) {
			Log.error("This should not happen!");
			return;
		}
		// A blend only makes sense when the first motion ends at the node where the second starts;
		// otherwise it logs and leaves any cached path untouched.
		if (fromMotion.getToPositionNode() != toMotion.getFromPositionNode()) {
			Log.error("This should not happen either!");
			return;
		}
		
		//Filter out some simple cases
		if (fromMotion.getToPositionNode().isUndefined() || 
			fromMotion.getFromPositionNode().isUndefined() || 
			toMotion.getToPositionNode().isUndefined()) 
		{
			if (pathData != null) {
				clearPathData();
			}
			return; 
		}
		// All three nodes must be FIXED; any other node type discards the cached path.
		if (fromMotion.getToPositionNode().getType() != PositionNodeType.FIXED ||
			fromMotion.getFromPositionNode().getType() != PositionNodeType.FIXED ||
			toMotion.getToPositionNode().getType() != PositionNodeType.FIXED) {
			if (pathData != null) {
				clearPathData();
			}
			return; 
		}
		// When the shared node has more incoming or outgoing branches than
		// Motion.MAX_MOTION_BRANCHES_SHOWING, no blend path is kept.
		if (fromMotion.getToPositionNode().getPreviousMotions().size() > Motion.MAX_MOTION_BRANCHES_SHOWING ||
			toMotion.getFromPositionNode().getNextMotions().size() > Motion.MAX_MOTION_BRANCHES_SHOWING) {
			if (pathData != null) {
				clearPathData();
			}
			return;
		}
		// Unlike the guards above, this one and the next return without clearing, so a path
		// computed earlier survives.
		if (fromMotion.getToPositionNode().isCircleDefiningNode() || toMotion.getFromPositionNode().isCircleDefiningNode()) { 
			return; 
		}
		if (fromMotion.getFromPositionNode().getMotionDefiningNode().selectedFeatureIsVariable() ||
			fromMotion.getToPositionNode().getMotionDefiningNode().selectedFeatureIsVariable() ||
			toMotion.getFromPositionNode().getMotionDefiningNode().selectedFeatureIsVariable() || 
			toMotion.getToPositionNode().getMotionDefiningNode().selectedFeatureIsVariable()) {
			return; 
		}
	
		//if path is already calculated go out 
		if (pathData != null) { return; }
	
		// Writing !(radius > 0) also catches NaN besides zero and negatives; a stop point or
		// missing radius stores an empty path rather than null, so it is not computed again.
		if (toMotion.getFromPositionNode().isStopPoint() || !(toMotion.getFromPositionNode().getBlendRadius() > 0)) {
			pathData = new Point3d[0];
			return;
		}
	
		// Radii at both ends of a motion must fit in its length: radii 0.06 and 0.05 on a motion
		// of length 0.1 sum to 0.11 > 0.1, so an empty path is stored.
		if (fromMotion.getFromPositionNode().getBlendRadius()+fromMotion.getToPositionNode().getBlendRadius() > fromMotion.length() ||
			toMotion.getFromPositionNode().getBlendRadius()+toMotion.getToPositionNode().getBlendRadius() > toMotion.length()) {
			pathData = new Point3d[0];
			return;	
		}
		
		// Reached only on a cache miss with valid geometry; the controller call receives this
		// blend and the 0.01 tolerance.
		ControllerRPC hmc = new HMC();
		pathData = hmc.getBlendPath(this, TOLERANCE);
	}
	
	public void clearPathData() {
		pathData = null;
	}
	
	public Point3d[] getPathData() {
		return pathData;
	}
	
	@Override
	public int hashCode() {
		// The sum is symmetric in the two motions, matching equals: with hashes 2 and 3 this gives
		// 2+51+3+34 = 90, and swapped 3+34+2+51 = 90.
		return  fromMotion.hashCode() + (toMotion.hashCode()*17) + 
				(toMotion.hashCode() + (fromMotion.hashCode()*17));
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		
		//Check on java class
		if (!Blend.class.equals(obj.getClass()))
			return false;
		
		//Check member variables
		Blend b = (Blend)obj;
		// Equal when the motions match in the same order or swapped.
		if (!(b.fromMotion.equals(fromMotion) && b.toMotion.equals(toMotion)) &&   
			!(b.fromMotion.equals(toMotion) && b.toMotion.equals(fromMotion))) 
			return false;
		
		return true;
	}
	
	@Override
	public Motion fromMotion() { return fromMotion; }
	
	@Override
	public Motion toMotion() { return toMotion; }
}
