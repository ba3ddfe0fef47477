/*
 * Builds the settings screen in its constructor. The fixed pages go into a flippable panel, the
 * action factory is pointed at that panel, and a button is made from each action. Then the
 * contributions provider calls back into addActionForPanel or addPanel. Those callbacks rely on
 * both factories and the pages already being in place, which is why registration comes after them.
 * Later, enter and exit are forwarded to whichever page is active.
 */
package gui.main.setup;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;
import com.ur.view.action.setup.SetupActionFactory;
import com.ur.view.polyscope.module.SetupContributionsProvider;

import gui.main.setup.languageselect.LanguageSelectPanel;
import gui.main.setup.network.NetworkingPanel;
import gui.main.setup.password.OperationalModePasswordPanel;
import gui.main.setup.password.SafetyPasswordPanel;
import gui.main.setup.password.SetPasswordPanel;
import gui.main.setup.time.SetTimePanel;
import gui.main.setup.update.SoftwareUpdatePanel;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The settings screen: a column of buttons, one per settings page, and the page shown beside it.
 * Contributed setup panels add a button of their own or are only held. The pages panel passes a
 * card it does not hold, the touch calibration, on to the main window. Exit goes back to the screen
 * the settings were opened from.
 */
public class SetupMenuPanel extends SettingsPanel implements SetupSite {

	/**
	 * Component name of the exit button, "exit.SetupMenuPanel"; it is public so other code can
	 * find the button by it.
	 */
	public static final String EXIT_BUTTON = "exit." + SetupMenuPanel.class.getSimpleName();

	private final SetupActionFactory actionFactory;
	private final WidgetFactory widgetFactory;
	/**
	 * Zero rows and one column lets any number of buttons stack top to bottom, 4 pixels apart, all
	 * cells the same size.
	 */
	private final JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
	private final FlippablePanel pages = new FlippablePanel();

	@Inject
	public SetupMenuPanel(Builder builder, SetupActionFactory actionFactory, WidgetFactory widgetFactory,
			SetupContributionsProvider contributionsProvider) {
		this.actionFactory = actionFactory;
		this.widgetFactory = widgetFactory;
		pages.addCardPanel(builder.get(LanguageSelectPanel.class));
		pages.addCardPanel(builder.get(SoftwareUpdatePanel.class));
		pages.addCardPanel(builder.get(SetPasswordPanel.class));
		pages.addCardPanel(builder.get(OperationalModePasswordPanel.class));
		pages.addCardPanel(builder.get(SafetyPasswordPanel.class));
		pages.addCardPanel(builder.get(NetworkingPanel.class));
		pages.addCardPanel(builder.get(SetTimePanel.class));
		pages.setCardParent(this);

		// The factory gets the pages panel, in both of its roles, before any action is created
		// from it.
		actionFactory.setFlipManagers(pages, pages);
		addButton(actionFactory.createSetupLanguageAction());
		addButton(actionFactory.createUpdateSoftwareAction());
		addButton(actionFactory.createSetupPasswordAction());
		addButton(actionFactory.createSetupOperationalModePasswordAction());
		addButton(actionFactory.createSetupSafetyPasswordAction());
		addButton(actionFactory.createTouchScreenCalibrationAction());
		addButton(actionFactory.createSetupNetworkAction());
		addButton(actionFactory.createSetupTimeAction());
		// Contributed buttons go below the eight built-in ones and above Exit, since they join the
		// same grid.
		contributionsProvider.registerPanels(this);
		JButton exit = new JButton(LanguagePack.getTextResource().Exit());
		exit.setName(EXIT_BUTTON);
		exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				navigateBack();
			}
		});

		setLayout(new BorderLayout());
		JPanel west = new JPanel(new BorderLayout());
		west.add(buttons, BorderLayout.NORTH);
		// Exit is outside the grid, at the bottom of the left column, so contributed buttons land
		// above it.
		west.add(exit, BorderLayout.SOUTH);
		add(west, BorderLayout.WEST);
		add(pages, BorderLayout.CENTER);
	}

	private void addButton(Action action) {
		buttons.add(widgetFactory.createButton(action));
	}

	@Override
	public void addActionForPanel(ActionPanelDefinition actionPanelDefinition) {
		// The page is added before its button's action is created, so the button has its page to
		// flip to from the start.
		addPanel(actionPanelDefinition.getCardPanel());
		addButton(actionFactory.createContributedAction(actionPanelDefinition));
	}

	@Override
	public void addPanel(CardPanel cardPanel) {
		// This adds only a page; no button for it is made here.
		pages.addCardPanel(cardPanel);
	}

	@Override
	public void enter(Object argument) {
		super.enter(argument);
		// The active page is entered with the same argument this screen was.
		pages.enterActiveChild(argument);
	}

	@Override
	public Object exit() {
		return pages.exitActiveChild();
	}
}
