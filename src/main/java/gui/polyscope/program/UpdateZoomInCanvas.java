/*
 * Runnable that moves the camera view one fixed step per run, in the direction of the wrapper's
 * current behavior: zooming uses ±0.05 on the first moveView argument, left and right panning
 * ±0.05 on the second, and up and down panning ±0.025 on the third.
 */
package gui.polyscope.program;

import com.ur.util.logging.Log;

/**
 * Runnable that moves the camera view (zoom or pan) according to the current view behavior of the wrapper.
 */
public class UpdateZoomInCanvas implements Runnable{
	private final ViewBehaviorWrapper wrapper;
	
	public UpdateZoomInCanvas(ViewBehaviorWrapper wrapper){
		this.wrapper=wrapper;
	}

	@Override
	public void run() {
		
		
		// NONE leaves the view unchanged, and an unlisted value only logs a warning; continued
		// movement needs repeated runs.
		switch(wrapper.getViewBehavior()){
		
			case NONE:
				break;
			case ZOOMING_IN:
				wrapper.getJoggableGeomFeature().moveView(-0.05,0,0);
				break;
				
			case ZOOMING_OUT:
				wrapper.getJoggableGeomFeature().moveView(0.05,0,0);
				break;
				
			case PANNING_LEFT:
				wrapper.getJoggableGeomFeature().moveView(0,-0.05,0);
				break;
				
			case PANNING_RIGHT:
				wrapper.getJoggableGeomFeature().moveView(0,0.05,0);
				break;
				
			case PANNING_UP:
				wrapper.getJoggableGeomFeature().moveView(0,0,0.025);
				break;
				
			case PANNING_DOWN:
				wrapper.getJoggableGeomFeature().moveView(0,0,-0.025);
				break;
	
			default: 
				Log.warning("Value of viewBehavior = "+wrapper.getViewBehavior()+" not supported");
		}
		
	}

}
