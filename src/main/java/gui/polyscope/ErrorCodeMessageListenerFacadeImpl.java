package gui.polyscope;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.swing.SwingUtil;

import gui.main.MainPanel;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Answers the controller's error codes on the screen: the installation screen, which holds the
 * robot's setup, or an error dialog with the controller's message.
 */
public class ErrorCodeMessageListenerFacadeImpl implements ErrorCodeRobotMessageListener.ErrorCodeMessageListenerFacade {

	private final Provider<MainPanel> mainPanel;

	@Inject
	ErrorCodeMessageListenerFacadeImpl(Provider<MainPanel> mainPanel) {
		this.mainPanel = mainPanel;
	}

	@Override
	public void showMiscSetupTab() {
		SwingUtil.invokeLater(new Runnable() {
			@Override
			public void run() {
				mainPanel.get().switchTo(InstallationTab.class);
			}
		});
	}

	@Override
	public void informUserOfErrorState(RobotMessage robotMessage) {
		URDialogCreator.showErrorDialog(LanguagePack.getTextResource().SafetyMessage(),
				LanguagePack.getTextResource().errorGuiFaultFromMismatch(), robotMessage.message);
	}
}
