package com.ur.swing.g3;

import com.ur.swing.URFontFactory;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * The Metal look and feel with the current Metal theme, plus the defaults that the program's own
 * components read (pickers, cards, trees, drop-downs). Fonts come from the font factory, so they
 * follow the theme's control font.
 */
public class UniversalRobotsLookAndFeel extends MetalLookAndFeel {
	/**
	 * The theme's primary blue.
	 */
	public static final Color UNIVERSAL_ROBOTS_BLUE = new Color(0x63, 0x82, 0xBF);

	private final URFontFactory fontFactory;

	public UniversalRobotsLookAndFeel(URFontFactory fontFactory) {
		this.fontFactory = fontFactory;
	}

	@Override
	public String getName() {
		return "Universal Robots";
	}

	@Override
	public String getID() {
		return "UniversalRobots";
	}

	@Override
	public String getDescription() {
		return "The Metal look and feel with the program's component defaults";
	}

	@Override
	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		Color blue = new ColorUIResource(UNIVERSAL_ROBOTS_BLUE);
		Color control = getControl();
		table.putDefaults(new Object[] {
				"TextPicker.font", new FontUIResource(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE)),
				"TextPicker.otherFont", new FontUIResource(fontFactory.getRelativeFont(URFontFactory.Style.BOLD)),
				"TextPicker.dimensions", new DimensionUIResource(38, 42),
				"TextPicker.padding", 2,
				"TextPicker.background", control,
				"TextPicker.border", new BorderUIResource(BorderFactory.createEmptyBorder(5, 5, 5, 5)),
				"NumberPicker.numberKeysColor", new ColorUIResource(Color.WHITE),
				"NumberPicker.otherKeysColor", control,
				"ExpressionPicker.border", new BorderUIResource(BorderFactory.createLineBorder(getControlDarkShadow())),
				"ExpressionPicker.outerBorder", new BorderUIResource(BorderFactory.createLineBorder(blue, 2)),
				"ExpressionPicker.strut", 2,
				"CardPanel.background", control,
				"footer.background.color", control,
				"AboutPane.dimensions", new DimensionUIResource(640, 480),
				"AccordionView.dimensions", new DimensionUIResource(300, 400),
				"DropDownHeaderFontSize", fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM).getSize(),
				"DropDownHeaderBackground", new ColorUIResource(getControlShadow()),
				"DropDownHeaderForeground", new ColorUIResource(getControlTextColor()),
				"TreeHeader.font", new FontUIResource(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MEDIUM)),
				"ErrorColor", new ColorUIResource(Color.RED),
				"WarningColor", new ColorUIResource(Color.ORANGE),
				"undefined.warning", new ColorUIResource(Color.ORANGE),
				"TextField.errorColor", new ColorUIResource(Color.RED),
				"RadioButtonUI", RadioButtonUI.class.getName(),
		});
	}

	/**
	 * Gives each radio button the look and feel's icon as its own, so that screens can measure it
	 * from getIcon(); the icon draws the selection from the button's model.
	 */
	public static class RadioButtonUI extends MetalRadioButtonUI {

		public static ComponentUI createUI(JComponent component) {
			return new RadioButtonUI();
		}

		@Override
		public void installDefaults(AbstractButton button) {
			super.installDefaults(button);
			if (button.getIcon() == null) {
				button.setIcon(getDefaultIcon());
			}
		}
	}
}
