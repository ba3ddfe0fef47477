/*
 * Removes online-help bundles meant for robot types other than the identified one.
 * deleteIrrelevantHelp does nothing for UNDEFINED. Otherwise it calls deleteHelp for each of UR3,
 * UR5 and UR10 that differs from the current type. deleteHelp scans every bundle in the
 * BundleContext; each one whose symbolic name starts with help-g3- or help-g5- plus that type is
 * stopped, uninstalled and has its file deleted. A failure on one bundle is logged and the scan
 * goes on.
 */
package com.ur.view.serialnumber;

import com.ur.monitor.model.RobotIdentification;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotType;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Provider;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class HelpRemoval {
  private Provider<RobotIdentification> robotIdentificationProvider;
  private BundleContext context;

  public HelpRemoval(Provider<RobotIdentification> robotIdentificationProvider, BundleContext context) {
    this.robotIdentificationProvider = robotIdentificationProvider;
    this.context = context;
  }

  public void deleteIrrelevantHelp() {
    RobotType robotType = robotType();
    if (robotType == RobotType.UNDEFINED) {
      return;
    }
    if (robotType != RobotType.UR3) {
      deleteHelp("UR3", context);
    }
    if (robotType != RobotType.UR5) {
      deleteHelp("UR5", context);
    }
    if (robotType != RobotType.UR10) {
      deleteHelp("UR10", context);
    }
  }

  private RobotType robotType() {
    return robotIdentificationProvider.get().robotType();
  }

  private void deleteHelp(String robotType, BundleContext context) {
    for (Bundle bundle : context.getBundles()) {
      if (removeBundlesWithRobotTypeInName(robotType, bundle)) {
        System.out.println("Removing bundle: " + bundle);
        try {
          bundle.stop();
          bundle.uninstall();
          String bundlePath = getFilePath(getBundleLocation(bundle));
          deleteFile(bundlePath);
        } catch (Exception e) {
          Log.error("Delete online help for " + robotType + "failed. ", e);
        }
      }
    }
  }

  private boolean removeBundlesWithRobotTypeInName(String robotType, Bundle bundle) {
    // A null symbolic name never matches, and the null test comes first so startsWith is never
    // called on null.
    if (bundle.getSymbolicName() != null && (bundle.getSymbolicName().startsWith("help-g3-" + robotType) || bundle
      .getSymbolicName().startsWith("help-g5-" + robotType))) {
      return true;
    }
    return false;
  }

  private String getBundleLocation(Bundle bundle) {
    // Strips the reference: prefix so the rest, such as file:/opt/help.jar, parses as a URL whose
    // getFile gives /opt/help.jar.
    return bundle.getLocation().replace("reference:", "");
  }

  private String getFilePath(String bundleLocation) throws MalformedURLException {
    return new URL(bundleLocation).getFile();
  }

  void deleteFile(String path) {
    // File.delete returns false instead of throwing, so a failed delete raises nothing for the
    // catch in deleteHelp.
    new File(path).delete();
  }

}
