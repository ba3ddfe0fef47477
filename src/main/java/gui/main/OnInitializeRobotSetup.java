/*
 * Sets up a newly identified robot in a fixed order. It stores the serial number and robot type,
 * resets the configuration to defaults, and passes the Euromap flag to each injected listener. It
 * then restarts the controller in the background and writes a hostname built from the serial
 * number.
 */
package gui.main;

import com.ur.domain.tools.URBashscriptRunner;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotType;
import com.ur.view.serialnumber.model.Repository;

import gui.configuration.Configuration;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import javax.inject.Inject;

public class OnInitializeRobotSetup {
   private Set<InitializeRobotListener> listeners;
   private Repository repository;

   @Inject
   protected OnInitializeRobotSetup(Set<InitializeRobotListener> listeners,
                                  Repository repository) {
      this.listeners = listeners;
      this.repository = repository;
   }

   public void initializeRobot(RobotType robotType, String serialNumber,
                               boolean isEuromapEnabled) {
      repository.setRobotIdentification(serialNumber, robotType);
      Configuration configuration = Configuration.getInstance();
      configuration.initFieldsToDefaultValues();
      for (InitializeRobotListener each : listeners) {
         each.initializeRobot(isEuromapEnabled);
      }
      URBashscriptRunner.restartControllerInBackground();
      // For serial number "12345", the text "ur-12345" is written to /etc/hostname.
      createHostName("ur-" + serialNumber);
   }

   protected void createHostName(final String newHostname) {
      try {
         URFileUtils.writeFile(new File("/etc", "hostname"), newHostname);
      } catch (IOException e) {
         Log.error("Failed to write file", e);
      }
   }
}
