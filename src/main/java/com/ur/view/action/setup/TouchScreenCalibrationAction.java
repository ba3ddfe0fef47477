/*
 * Defines the setup action that shows the touch calibration panel through the flip manager it is
 * given.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.screencalibration.TouchCalibrationPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class TouchScreenCalibrationAction extends ShowScreenActionImpl {

	TouchScreenCalibrationAction(FlipManager flipManager) {
		// This is the only setup action in this package built with true. The factory also gives it
		// the external flip manager instead of the internal one.
		super(TouchCalibrationPanel.class, flipManager, true);
		putValue(Action.NAME, LanguagePack.getTextResource().calibrateScreen());
		putValue("InternalName", SetupPanel.CALIBRATE_MONITOR);
		putValue("HelpId", "gui:initialization_calibrate_touch");
	}
	
}
