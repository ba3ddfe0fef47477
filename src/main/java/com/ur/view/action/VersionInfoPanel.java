package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.version.VersionSite;
import com.ur.swing.BaseView;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The version tab of the About dialog: the version of this program, the robot's type and serial
 * number, and the version that the robot controller reports. The controller reports its version in
 * a VERSION robot message when it connects; the panel shows the one kept in the robot state, and
 * any later one that arrives while it is open, until close() stops listening.
 */
public class VersionInfoPanel extends BaseView implements VersionView {

	private final JLabel controllerVersion;

	private final RobotMessageListener listener = new RobotMessageListener() {
		public void handleRobotMessage(final RobotMessage robotMessage) {
			if (robotMessage.type == RobotMessageType.VERSION) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						controllerVersion.setText(robotMessage.message);
					}
				});
			}
		}
	};

	@Inject
	public VersionInfoPanel(WidgetFactory widgetFactory, TextResource textResource, VersionSite versionSite,
			Provider<RobotIdentification> robotIdentification) {
		JPanel content = new JPanel(new GridBagLayout());
		controllerVersion = widgetFactory.createLabel(RobotState.getLatestRobotState().getControllerVersion());

		addRow(content, 0, widgetFactory.createLabel(textResource.userInterface()),
				widgetFactory.createLabel(versionSite.getUrSoftwareVersion().toString()));
		addRow(content, 1, widgetFactory.createLabel(textResource.Robot()),
				widgetFactory.createLabel(robotIdentification.get().toString()));
		addRow(content, 2, widgetFactory.createLabel(textResource.robotController()), controllerVersion);

		// At the top, as the legal notice is.
		JPanel top = new JPanel(new BorderLayout());
		top.add(content, BorderLayout.NORTH);
		setContent(top);

		EventNotificationService.register(this, RobotMessageListener.class, listener);
	}

	/**
	 * The name in the first column, its value in the second, which takes the extra width.
	 */
	private static void addRow(JPanel content, int row, JLabel name, JLabel value) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(0, 0, 5, 10);
		content.add(name, constraints);
		constraints.gridx = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		content.add(value, constraints);
	}

	@Override
	public void close() {
		EventNotificationService.unregister(listener);
	}
}
