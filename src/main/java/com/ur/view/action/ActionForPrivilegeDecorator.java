/*
 * Locks an interceptable action behind a privilege by handing both to the injected
 * LockActionCreator, and gives back a value of the caller's own action type, so no cast is needed.
 */
package com.ur.view.action;

import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.security.Privilege;

import javax.inject.Inject;

public class ActionForPrivilegeDecorator {
   private final LockActionCreator lockActionCreator;

   @Inject
   public ActionForPrivilegeDecorator(LockActionCreator lockActionCreator) {
      this.lockActionCreator = lockActionCreator;
   }

   public <TAction extends InterceptableAction> TAction decorate(TAction baseAction, Privilege<LockablePrivilegeLevel> currentPrivilege) {
      return this.lockActionCreator.lockWithPrivilege(baseAction, currentPrivilege);
   }
}
