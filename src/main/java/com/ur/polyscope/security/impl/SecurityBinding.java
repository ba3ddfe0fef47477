package com.ur.polyscope.security.impl;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.view.action.LockActionCreator;

/**
 * Binds the locking of actions behind the general password. The password manager, the
 * privileges and the access control are single instances found without a binding.
 */
public class SecurityBinding implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		binder.bindClass(LockActionCreator.class, LockActionCreatorImpl.class);
	}

	@Override
	public void load(Builder builder) {
	}
}
