/*
 * Shows the robot's master safety mode as a large heading, red for recovery and green for normal
 * or reduced. The constructor registers a robot-state listener with the event notification
 * service. The listener remembers the last mode it saw and rewrites the label only when that mode
 * changes. unregisterListeners removes the listener, and getTextOnLabel exposes the current label
 * text.
 */
package gui.main;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.JLabel;

public class RecoveryMovePanel extends CardPanel {

   public static final String RECOVERY_MODE = HTML.fontColor("RED", LanguagePack.getTextResource().recoveryMode());
   public static final String NORMAL_MODE = HTML.fontColor("GREEN", LanguagePack.getTextResource().safetyModeNormal());
   public static final String REDUCED_MODE = HTML.fontColor("GREEN", LanguagePack.getTextResource().safetyModeReduced());
   private final JLabel label;

   @Inject
   RecoveryMovePanel() {
      setFlipManager(new FlipManager.DummyFlipManager());
      label = new JLabel();
      add(label);
      EventNotificationService.register(this, RobotStateListener.class, new UpdateLabelOnSafetyModeChange());
   }

   private final class UpdateLabelOnSafetyModeChange implements RobotStateListener {

      /**
       * Starts as null so that the first robot state received always updates the label.
       */
      SafetyMode currentState = null;


      @Override
      public void updateRobotState(RobotState robotState) {
         if (robotState.masterSafetyState != currentState) {
            switch (robotState.masterSafetyState) {
               case NORMAL:
                  setTextOnLabel(NORMAL_MODE);
                  break;
               case REDUCED:
                  setTextOnLabel(REDUCED_MODE);
                  break;
               case RECOVERY:
                  setTextOnLabel(RECOVERY_MODE);
                  break;
               // Any other safety mode leaves the previous text on the label, but it is still
               // stored below as the current mode, so it is not handled again until the mode
               // changes.
               default:
                  break;
            }
            currentState = robotState.masterSafetyState;
         }
      }
   }

   private void setTextOnLabel(String text) {
      // The text, which already carries its color markup, is wrapped in an h2 heading and then in
      // an html element so the label renders it as HTML.
      label.setText(HTML.html(HTML.h2(text)));
   }

   String getTextOnLabel() {
      return label.getText();
   }

   /**
    * Removes the listener registered for this panel; after this call, safety-mode changes no
    * longer reach the label.
    */
   void unregisterListeners() {
      EventNotificationService.unregister(this, RobotStateListener.class);
   }
}
