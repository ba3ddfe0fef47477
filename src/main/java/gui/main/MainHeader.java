package gui.main;

import com.ur.i18n.TextResource;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.RestrictedPoint;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.resources.ImageResource;
import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.ToolbarSite;
import com.ur.swing.WidgetFactory;
import com.ur.view.ActionFactory;
import com.ur.view.action.ActionForPrivilegeDecorator;
import com.ur.view.actions.EditProgramActionFactory;

import gui.polyscope.IOTab;
import gui.polyscope.InstallationTab;
import gui.polyscope.LogTab;
import gui.polyscope.ProgramTab;
import gui.polyscope.menucontributions.ClockMenuContribution;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * The header of the main window: a tab per screen (program, installation, move, I/O, log), the
 * clock and a menu with settings, help, about and shutdown on one row; the tool panel of the
 * screen showing, undo and redo on a row below. The tab of the card showing is selected; on other
 * cards no tab is.
 */
public class MainHeader extends JPanel {

	public static final String MENU_BUTTON = "menuButton.HeaderMenu";

	private final WidgetFactory widgetFactory;
	private final MainPanel mainPanel;
	private final ButtonGroup tabGroup = new ButtonGroup();
	private final Map<Class<?>, JToggleButton> tabs = new HashMap<Class<?>, JToggleButton>();
	private final JPanel tabPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));

	@Inject
	MainHeader(ActionFactory actionFactory, EditProgramActionFactory editActionFactory, WidgetFactory widgetFactory,
			MainPanel mainPanel, Privileges privileges, ActionForPrivilegeDecorator privilegeDecorator,
			ToolbarSite toolbarSite, ClockMenuContribution clock) {
		this.widgetFactory = widgetFactory;
		this.mainPanel = mainPanel;
		TextResource text = LanguagePack.getTextResource();

		addTab(ProgramTab.class, text.tabProgram(), ActionFactory.PROGRAM_SCREEN);
		InterceptableAction installation = addTab(InstallationTab.class, text.tabInstallation(), ActionFactory.INSTALLATION_SCREEN);
		privilegeDecorator.decorate(installation, privileges.getPrivilege((RestrictedPoint) LockableRestrictedPoint.INSTALLATION));
		addTab(MoveTab.class, text.tabMove(), ActionFactory.MOVE_SCREEN);
		addTab(IOTab.class, text.tabIo(), ActionFactory.IO_SCREEN);
		addTab(LogTab.class, text.tabLog(), ActionFactory.LOG_SCREEN);
		mainPanel.addCardChangedListener(new CardChangedListener() {
			@Override
			public void cardSelected(Class<? extends CardPanel> panel) {
				JToggleButton tab = tabs.get(panel);
				if (tab != null) {
					tab.setSelected(true);
				} else {
					tabGroup.clearSelection();
				}
			}
		});

		JPopupMenu menu = new JPopupMenu();
		menu.add(actionFactory.createShowSettingsScreenAction());
		menu.add(actionFactory.createHelpAction());
		menu.add(actionFactory.createAboutDialogAction());
		menu.addSeparator();
		menu.add(actionFactory.createShutdownAction());
		JButton menuButton = widgetFactory.createButton(new AbstractAction("", ImageResource.hamburgerMenu()) {
			{
				putValue("InternalName", MENU_BUTTON);
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens below the button, right-aligned with it, since the button is at the right edge.
				JButton button = (JButton) e.getSource();
				JPopupMenu popup = button.getComponentPopupMenu();
				popup.show(button, button.getWidth() - popup.getPreferredSize().width, button.getHeight());
			}
		});
		menuButton.setComponentPopupMenu(menu);

		JPanel menus = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		menus.add(clock);
		menus.add(menuButton);
		// The tabs and the menus leave the right end of the glass pane's header tool bar free, so
		// no button lies under its icons; the tools go on a row below.
		JPanel top = new JPanel(new BorderLayout());
		top.add(tabPanel, BorderLayout.WEST);
		top.add(menus, BorderLayout.EAST);
		JPanel tools = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		tools.add(toolbarSite);
		tools.add(widgetFactory.createButton(editActionFactory.createUndoProgramAction()));
		tools.add(widgetFactory.createButton(editActionFactory.createRedoProgramAction()));

		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(tools, BorderLayout.CENTER);
	}

	/**
	 * A tab goes to its screen from home: the screens stacked before are forgotten first.
	 */
	private InterceptableAction addTab(Class<? extends CardPanel> screen, String name, String internalName) {
		InterceptableAction action = new ShowScreenActionImpl(screen, mainPanel, false);
		action.addInterceptor(new InterceptableAction.Interceptor() {
			@Override
			public void intercept(InterceptableAction action, ActionEvent event, Runnable proceed) {
				MainPanel.takeMeHome();
				proceed.run();
			}
		});
		action.putValue(Action.NAME, name);
		action.putValue("InternalName", internalName);
		JToggleButton tab = widgetFactory.createToggleButton(action);
		tabGroup.add(tab);
		tabs.put(screen, tab);
		tabPanel.add(tab);
		return action;
	}
}
