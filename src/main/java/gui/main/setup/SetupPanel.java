/*
 * Wraps one injected SettingsPanel card in a CardPanelWrapper and publishes string keys for the
 * setup entries.
 */
package gui.main.setup;

import com.ur.swing.CardPanelWrapper;

import javax.inject.Inject;

public class SetupPanel extends CardPanelWrapper<SettingsPanel> {

	/**
	 * Each key is a prefix, a dot and this class's simple name, so LANGUAGE_AND_UNITS is
	 * "selectLanguage.SetupPanel". Renaming the class changes every key.
	 */
	public final static String LANGUAGE_AND_UNITS = "selectLanguage." + SetupPanel.class.getSimpleName();
	public final static String RUN_SCREEN_SETUP = "runScreenSetupButton." + SetupPanel.class.getSimpleName();
	public final static String UPDATE_ROBOT = "updateButton." + SetupPanel.class.getSimpleName();
	public final static String SET_PASSWORD = "setPassWordButton." + SetupPanel.class.getSimpleName();
	public final static String SET_OPERATIONAL_MODE_PASSWORD = "ProgrammerButton." + SetupPanel.class.getSimpleName();
	public final static String SET_SAFETY_PASSWORD = "SafetyButton." + SetupPanel.class.getSimpleName();
	public final static String CALIBRATE_MONITOR = "calibrateButton." + SetupPanel.class.getSimpleName();
	public final static String SETUP_NETWORK = "networkingButton." + SetupPanel.class.getSimpleName();
	public final static String SET_TIME = "setTimeButton." + SetupPanel.class.getSimpleName();
	public final static String ENABLE_REMOTE_CONTROL = "enableRemoteControl." + SetupPanel.class.getSimpleName();
	public final static String CLOUD_CONTROL = "cloudControl." + SetupPanel.class.getSimpleName();

	/**
	 * The card comes from the injector, so which SettingsPanel appears depends on the binding.
	 */
	@Inject
	public SetupPanel(SettingsPanel panel) {
		super(panel);
	}

}
