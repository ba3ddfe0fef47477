/*
 * Builds a view model carrying the robot serial number as text, reading the latest
 * RobotIdentification on each getModel call.
 */
package com.ur.view.serialnumber;

import com.ur.monitor.model.RobotIdentification;

import javax.inject.Inject;
import javax.inject.Provider;

public class RobotSerialPresenter {

  private final Provider<RobotIdentification> robotIdentificationProvider;

  @Inject
  public RobotSerialPresenter(Provider<RobotIdentification> robotIdentificationProvider) {
    this.robotIdentificationProvider = robotIdentificationProvider;
  }

  public RobotSerialViewModel getModel() {
    return new RobotSerialViewModel(robotIdentificationProvider.get().serialAsString());
  }

  /**
   * Holds the serial as one final field, fixed when the model is built.
   */
  public static class RobotSerialViewModel {
      public final String serialNumber;

      public RobotSerialViewModel(String serialNumber){
          this.serialNumber=serialNumber;
      }
  }
}
