package com.ur.view.installation;

import com.ur.swing.BaseView;
import com.ur.swing.extensible.ExtensionPoint;

import javax.inject.Singleton;
import javax.swing.JComponent;

/**
 * The view of the screen where the robot is initialized, and the extension point "InitializeRobot":
 * its footer is the one that this point's extension brings (G3InstallationInitializationPanel or
 * G5PayloadPanel), kept so the screen can enter and exit it with itself.
 */
@Singleton
@ExtensionPoint("InitializeRobot")
public class InitializeRobotView extends BaseView {

	private JComponent footer;

	@Override
	public void setFooter(JComponent footer) {
		this.footer = footer;
		super.setFooter(footer);
	}

	JComponent getFooter() {
		return footer;
	}
}
