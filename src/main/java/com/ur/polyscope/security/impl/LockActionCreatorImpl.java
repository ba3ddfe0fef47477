package com.ur.polyscope.security.impl;

import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.PasswordLoginListener;
import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.security.Privilege;
import com.ur.view.action.LockActionCreator;

import gui.main.MainView;
import gui.main.setup.password.EnterGeneralPasswordPanel;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * While its privilege is LOCKED, a locked action is performed only after the general password
 * has been entered on the password screen, and it asks again every time.
 */
public class LockActionCreatorImpl implements LockActionCreator {
	private final Privileges privileges;
	private final Provider<MainView> mainView;
	private final Provider<EnterGeneralPasswordPanel> passwordPanel;

	@Inject
	public LockActionCreatorImpl(Privileges privileges, Provider<MainView> mainView,
			Provider<EnterGeneralPasswordPanel> passwordPanel) {
		this.privileges = privileges;
		this.mainView = mainView;
		this.passwordPanel = passwordPanel;
	}

	@Override
	public <TAction extends InterceptableAction> TAction lockWithPrivilege(TAction action,
			final Privilege<LockablePrivilegeLevel> privilege) {
		action.addInterceptor(new InterceptableAction.Interceptor() {
			@Override
			public void intercept(InterceptableAction action, ActionEvent event, final Runnable proceed) {
				if (privileges.getLevel(privilege) == LockablePrivilegeLevel.UNLOCKED) {
					proceed.run();
					return;
				}
				passwordPanel.get().setPasswordHandlerListener(new PasswordLoginListener() {
					@Override
					public void onLoginSuccess() {
						proceed.run();
					}

					@Override
					public void onLoginFailure() {
					}
				});
				mainView.get().stackCurrentCardAndSwitchTo(EnterGeneralPasswordPanel.class, null);
			}
		});
		return action;
	}
}
