/*
 * Declares a factory of Swing actions for settings, program correction, help, about, TCP
 * configuration, mounting, loading an installation and shutdown, plus a set of string keys. Three
 * creation methods take a FlipManager and one of them also takes an ArgumentProvider passed as a
 * modal lock provider; the other five take no arguments.
 */
package com.ur.view;

import com.ur.polyscope.viewfacade.swing.ArgumentProvider;
import com.ur.swing.FlipManager;

import javax.swing.Action;

public interface ActionFactory {
   /**
    * Thirteen plain string keys follow: nine end in HeaderMenu, while the last four add a further
    * OperationalMode or SystemProfile segment after it.
    */
   public static final String RUN_SCREEN = "runScreen.HeaderMenu";
   public static final String SETTINGS_SCREEN = "settingsScreen.HeaderMenu";
   public static final String PROGRAM_CORRECTION_SCREEN = "programCorrectionScreen.HeaderMenu";
   public static final String INSTALLATION_SCREEN = "installationScreen.HeaderMenu";
   public static final String PROGRAM_SCREEN = "programScreen.HeaderMenu";
   public static final String MOVE_SCREEN = "moveScreen.HeaderMenu";
   public static final String IO_SCREEN = "ioScreen.HeaderMenu";
   public static final String LOG_SCREEN = "logScreen.HeaderMenu";
   public static final String OPERATIONAL_MODE = "operationalMode.HeaderMenu";
   public static final String SET_OPERATIONAL_MODE_MANUAL = "setUserProgrammer.HeaderMenu.OperationalMode";
   public static final String SET_OPERATIONAL_MODE_AUTOMATIC = "setUserOperator.HeaderMenu.OperationalMode";
   public static final String SET_LOCAL_CONTROL = "setLocalControl.HeaderMenu.SystemProfile";
   public static final String SET_REMOTE_CONTROL = "setRemoteControl.HeaderMenu.SystemProfile";

   public Action createShowSettingsScreenAction();

   public Action createProgramCorrectionPopupAction();

   public Action createHelpAction();

   public Action createAboutDialogAction();

   public Action createShowTcpConfigurationScreen(final FlipManager flipManager);

   public Action createShowMountingScreen(final FlipManager flipManager);

   /**
    * Unlike the other two FlipManager methods, this one also receives the modal lock provider.
    */
   public Action createShowLoadInstallationScreen(final FlipManager flipManager, final ArgumentProvider modalLockProvider);

   public Action createShutdownAction();
}
