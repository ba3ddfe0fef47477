package com.ur.polyscope.security.impl;

import com.ur.polyscope.security.PasswordLoginListener;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.security.Privilege;
import com.ur.swing.CardPanel;
import com.ur.util.logging.Log;
import com.ur.view.action.LockActionCreator;

import gui.main.MainView;
import gui.main.setup.password.EnterGeneralPasswordPanel;
import gui.main.setup.password.EnterPasswordPanel;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * While its privilege is LOCKED, a locked action is performed only after the general password
 * has been entered on the password screen; it asks again every time.
 */
public class LockActionCreatorImpl implements LockActionCreator {
	private final Privileges privileges;
	private final Provider<MainView> mainView;

	@Inject
	public LockActionCreatorImpl(Privileges privileges, Provider<MainView> mainView) {
		this.privileges = privileges;
		this.mainView = mainView;
	}

	@Override
	public <TAction extends InterceptableAction> TAction lockWithPrivilege(TAction action,
			final Privilege<LockablePrivilegeLevel> privilege) {
		action.addInterceptor(new InterceptableAction.Interceptor() {
			@Override
			public void intercept(InterceptableAction action, ActionEvent event, Runnable proceed) {
				if (privileges.getLevel(privilege) == LockablePrivilegeLevel.UNLOCKED) {
					proceed.run();
				} else {
					askForPassword(proceed);
				}
			}
		});
		return action;
	}

	/**
	 * The password screen is shown first, and then told whom to tell. Where it cannot be shown,
	 * the action is not performed.
	 */
	private void askForPassword(final Runnable proceed) {
		MainView main = mainView.get();
		main.stackCurrentCardAndSwitchTo(EnterGeneralPasswordPanel.class, null);
		CardPanel shown = main.getCurrentCard();
		if (!(shown instanceof EnterPasswordPanel)) {
			Log.error("The password screen could not be shown, so a locked action is refused");
			return;
		}
		((EnterPasswordPanel) shown).setPasswordHandlerListener(new PasswordLoginListener() {
			@Override
			public void onLoginSuccess() {
				proceed.run();
			}

			@Override
			public void onLoginFailure() {
			}
		});
	}
}
