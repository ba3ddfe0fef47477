/*
 * Reports whether the identification held by the injected Repository is marked as specified,
 * reading the current value on every call.
 */
package com.ur.view.serialnumber;

import com.ur.view.serialnumber.model.Repository;

import javax.inject.Inject;

public class RobotIdentificationSpecification {
  private Repository repository;

  @Inject
  public RobotIdentificationSpecification(Repository repository) {
    this.repository = repository;
  }

  public boolean isSpecified() {
    return repository.get().isSpecified();
  }

}
