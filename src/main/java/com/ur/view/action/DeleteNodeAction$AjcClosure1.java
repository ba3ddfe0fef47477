/*
 * Closure that ProgramUndoRedoAspect runs for DeleteNodeAction.execute: it unpacks its saved state
 * as action, node and join point, by index, and returns the deletion result.
 */
package com.ur.view.action;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteNodeAction$AjcClosure1 extends AroundClosure {
   public DeleteNodeAction$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return DeleteNodeAction.execute_aroundBody0((DeleteNodeAction)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
   }
}
