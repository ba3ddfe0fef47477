/*
 * Shows a save icon while the installation has unsaved changes. An installation modification or
 * any installation variable value change sets the modified flag, and a save or load clears it. The
 * container repaints only when the flag actually flips, so its renderers query getIcon again;
 * repeated events in the same state cause no repaint. getIcon ignores its argument and returns
 * null when nothing is modified.
 */
package gui.polyscope;

import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.resources.ImageResource;
import com.ur.swing.IconProvider;
import com.ur.util.event.EventNotificationService;

import gui.program.InstallationVariable;
import gui.program.InstallationVariableValueChangedListener;

import java.awt.Container;

import javax.swing.Icon;

public class UnsavedChangesIconProvider implements IconProvider<Object>{
	
	/**
	 * Written by the listeners registered in the constructor and read by getIcon.
	 */
	private boolean modified;
	
	public UnsavedChangesIconProvider(final Container container) {
		// Both installation changes and installation variable value changes mark the installation as modified.
		EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener() {
			@Override
			public void installationModified() {
				if(!modified) {
					modified = true;
					container.repaint();
				}
			}

			@Override
			public void installationSaved() {
				if(modified) {
					modified = false;
					container.repaint();
				}			
			}

			@Override
			public void installationLoaded(final IRobotInstallation installation) {
				if(modified) {
					modified = false;
					container.repaint();
				}
			}
		});
		// Value changes of installation variables count as modifications in the same way as
		// installationModified.
		EventNotificationService.register(this, InstallationVariableValueChangedListener.class, new InstallationVariableValueChangedListener() {
			@Override
			public void valueChanged(InstallationVariable variable, String previousValue, String newValue) {
				if(!modified) {
					modified = true;
					container.repaint();
				}
			}
		});
	}
	
	@Override
	public Icon getIcon(final Object value) {
		Icon icon = null;
		if (modified) {
			icon = ImageResource.gtkSave();
		}
		return icon;
	}
	
}
