/*
 * Mutable holder of the current camera ViewBehavior, starting at NONE and read by
 * UpdateZoomInCanvas. getJoggableGeomFeature looks up the camera view through the global
 * Configuration on every call instead of storing it.
 */
package gui.polyscope.program;

import com.ur.polyscope.visualizer.camera.ViewBehavior;
import com.ur.polyscope.visualizer.camera.ViewBehaviorHolder;

import gui.configuration.Configuration;
import gui.geom.JoggableGeomFeature;

public class ViewBehaviorWrapper implements ViewBehaviorHolder{
	
	private ViewBehavior behavior=ViewBehavior.NONE;

	@Override
	public JoggableGeomFeature getJoggableGeomFeature(){
		
			return Configuration.getInstance().getInstallation().getFeatureContainer().getCameraView();
	}

	public ViewBehavior getViewBehavior(){
		return behavior;
	}
	
	public void setViewBehavior(ViewBehavior behavior){
		this.behavior=behavior;
	}
}
