/*
 * Supplies a Metal Ocean theme whose control text font follows the configured language. Seven
 * European languages get bold Dialog at 12 points, zh gets bold WenQuanYi Micro Hei at 14, and all
 * others get bold Dialog at 14. User text always uses bold DialogInput at 14.
 */
package gui.main;

import com.ur.domain.Settings;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class UniversalRobotsTheme extends OceanTheme {

	@Override
	public String getName() {
		return "Universal Robots Theme";
	}

	@Override
	public FontUIResource getControlTextFont() {
		// A new font is built on each call from the language in Settings at that moment.
		switch (Settings.getLanguage()) {
		case de:
		case es:
		case fr:
		case it:
		case nl:
		case no:
		case sv:
			return new FontUIResource("Dialog", Font.BOLD, 12);
		case zh:
			return new FontUIResource("WenQuanYi Micro Hei", Font.BOLD, 14);
		default:
			return new FontUIResource("Dialog", Font.BOLD, 14);
		}
	}

	@Override
	public FontUIResource getUserTextFont() {
		return new FontUIResource("DialogInput", Font.BOLD, 14);
	}

}
