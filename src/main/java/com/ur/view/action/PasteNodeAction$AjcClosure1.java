package com.ur.view.action;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs actionPerformed_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class PasteNodeAction$AjcClosure1 extends AroundClosure {

   public PasteNodeAction$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      PasteNodeAction.actionPerformed_aroundBody0((PasteNodeAction) state[0], (ActionEvent) state[1], (JoinPoint) state[2]);
      return null;
   }
}
