/*
 * Registers the variables services with the injector. VariableMessageConsumer becomes a
 * MessageConsumer extension, and VariablesServer implements both VariablesStateCallback and
 * VariablesValues.
 */
package com.ur.view.variables;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.MessageConsumer;

public class VariableServiceBinder implements ServicesBinder {

  public void bind(Binder binder) {
    binder.bindToExtensionPoint(MessageConsumer.class, VariableMessageConsumer.class);
    binder.bindClass(VariablesStateCallback.class, VariablesServer.class);
    binder.bindClass(VariablesValues.class, VariablesServer.class);
  }

  @Override
  public void load(Builder builder) {
  }
}
