/*
 * Builds the I/O screen in its constructor: a flippable panel with a Modbus page and a Euromap67
 * page, and a toggle button per page in one button group. Each button switches the panel to its
 * page. On each enter, the installation's Euromap67 setting decides whether the Euromap67 button
 * is visible, and the page of the selected button is shown. Exit is forwarded to the active page.
 */
package gui.polyscope;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.io.Euromap67IOTab;
import com.ur.view.modbus.G5ModbusIOTab;
import com.ur.view.modbus.ModbusIOTab;

import gui.installation.RobotInstallationLookupService;
import gui.program.euromap67.Euromap67;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The I/O screen: a button per page above the page showing, the live Modbus signals and, while
 * Euromap67 is enabled in the installation, the Euromap67 signals. On g5 the g5 Modbus page is
 * shown under the g3 class.
 */
@Singleton
public class IOTab extends CardPanel {

	private final RobotInstallationLookupService lookupService;
	private final WidgetFactory widgetFactory;
	private final FlippablePanel pages = new FlippablePanel();
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JToggleButton modbusButton;
	private final JToggleButton euromapButton;

	@Inject
	IOTab(Builder builder, WidgetFactory widgetFactory, RobotInstallationLookupService lookupService) {
		this.lookupService = lookupService;
		this.widgetFactory = widgetFactory;
		boolean g5 = Settings.getPolyscopeGeneration() == Settings.Generation.G5;
		TextResource text = LanguagePack.getTextResource();

		// Keyed under ModbusIOTab.class on both generations, so the button and enter can switch to
		// that class whichever variant was built.
		pages.addCardPanel(ModbusIOTab.class, g5 ? builder.get(G5ModbusIOTab.class) : builder.get(ModbusIOTab.class));
		pages.addCardPanel(builder.get(Euromap67IOTab.class));
		pages.setCardParent(this);
		modbusButton = addPageButton(ModbusIOTab.class, text.Modbus(), ModbusIOTab.SHOW_MODBUS_TAB);
		euromapButton = addPageButton(Euromap67IOTab.class, text.euromap67Tab(), Euromap67IOTab.SHOW_EUROMAP_TAB);
		// Modbus starts selected, so the first enter shows the Modbus page.
		modbusButton.setSelected(true);

		setLayout(new BorderLayout());
		add(buttons, BorderLayout.NORTH);
		add(pages, BorderLayout.CENTER);
	}

	private JToggleButton addPageButton(final Class<? extends CardPanel> page, String name, final Object internalName) {
		// The button group keeps at most one page button selected.
		JToggleButton button = widgetFactory.createToggleButton(new AbstractAction(name) {
			{
				// An instance initializer is used because an anonymous class has no constructor in
				// which to store the internal name.
				putValue("InternalName", internalName);
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				pages.switchTo(page);
			}
		});
		buttonGroup.add(button);
		buttons.add(button);
		return button;
	}

	/**
	 * The page of the button selected is entered; the Euromap67 page only while Euromap67 is
	 * enabled.
	 */
	@Override
	public void enter(Object argument) {
		// Example: the user left on the Euromap67 page, and Euromap67 was then disabled. On the
		// next enter its button is hidden, Modbus is selected, and the Modbus page is shown
		// instead of the hidden one.
		boolean euromap67 = lookupService.getComponent(Euromap67.class).isEnabled();
		euromapButton.setVisible(euromap67);
		if (!euromap67) {
			modbusButton.setSelected(true);
		}
		pages.switchTo(modbusButton.isSelected() ? ModbusIOTab.class : Euromap67IOTab.class);
	}

	@Override
	public Object exit() {
		// Leaves the active page and returns what it returns.
		return pages.exitActiveChild();
	}
}
