/*
 * Shows TCPs, TCP references and presets as text cut to a pixel width. It can mark the
 * installation's currently selected TCP with an icon, and it flags entries that do not resolve to
 * a TCP, except presets.
 */
package gui.swing.renderers;

import com.ur.lang.EqualsUtil;
import com.ur.resources.ImageResource;
import com.ur.swing.RenderingStrategy;
import com.ur.view.tcp.core.TCP;

import gui.installation.RobotInstallationLookupService;
import gui.program.services.TCPReference;

import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.UIManager;

public class TCPRenderingStrategy implements RenderingStrategy
{
	private static final String TRUNCATE_SUFFIX = "...";
	private static final int MAX_WIDTH = 250;
	/**
	 * Font metrics are measured once, when the class loads, from a throwaway combo box that uses
	 * the look-and-feel's combo box font.
	 */
	private static final FontMetrics FONT =  new JComboBox<>().getFontMetrics(UIManager.getFont("ComboBox.font"));
	private final RobotInstallationLookupService installationLookupService;
	private final boolean withIcon;
	
	public TCPRenderingStrategy(RobotInstallationLookupService installationLookupService, boolean withIcon)
	{
		this.installationLookupService = installationLookupService;
		this.withIcon = withIcon;
	}

	@Override
	public String getText(Object value)
	{
		String result = ""; 
		
		if(value instanceof TCP)
		{
			result = ((TCP)value).getName();
		}
		else if(value instanceof TCPReference)
		{
			result = ((TCPReference)value).getKey();
		}
		else if(value instanceof TCP.Preset)
		{
			result = value.toString();
		}
		return truncate(result);
	}
	
	private String truncate(String value)
	{
		if(FONT == null)
		{
			return value;
		}
		
		// The first pass cuts 3 characters and appends "...", so the length stays the same. Later
		// passes find the suffix and cut 4 characters before appending it again, shrinking the
		// text by one character per loop. For example, "ABCDEFG" becomes "ABCD...", then "ABC...",
		// and so on until the width is at most 250.
		while(FONT.stringWidth(value) > MAX_WIDTH)
		{
			int symbolsToCut = value.endsWith(TRUNCATE_SUFFIX) ? TRUNCATE_SUFFIX.length() + 1 : TRUNCATE_SUFFIX.length();
			value = value.substring(0, value.length() - symbolsToCut) + TRUNCATE_SUFFIX;
		}
		
		return value;
	}

	@Override
	public Icon getIcon(Object value)
	{
		if(withIcon)
		{
			// Equality with the selected TCP decides the icon, so only the entry that equals it
			// gets the check mark.
			if(EqualsUtil.equals(value, installationLookupService.getTCPSettings().getSelectedTCP()))
			{
				return ImageResource.gtkOk();
			}
		}
		return null;
	}

	@Override
	public boolean hasError(Object value)
	{
		// TCPs and presets are never errors. A reference is an error when it resolves to null, and
		// every other value is an error.
		return getTCP(value) == null && (!(value instanceof TCP.Preset));
	}
	
	private TCP getTCP(Object value)
	{
		if (value instanceof TCP)
		{
			return (TCP) value;
		}
		if (value instanceof TCPReference)
		{
			return ((TCPReference) value).dereference();
		}
		return null;
	}
}
