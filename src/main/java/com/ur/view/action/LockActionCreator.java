/*
 * Contract for locking an interceptable action behind a privilege, returning a value of the same
 * action type so callers keep their concrete type.
 */
package com.ur.view.action;

import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.security.Privilege;

public interface LockActionCreator {
   <TAction extends InterceptableAction> TAction lockWithPrivilege(TAction action, Privilege<LockablePrivilegeLevel> privilege);
}
