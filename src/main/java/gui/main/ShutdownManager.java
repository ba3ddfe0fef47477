/*
 * Static entry points for ending the GUI process. initialize installs a JVM shutdown hook that
 * calls cleanUp on every registered ShutdownListener. Each of shutdown, restartGui and reboot
 * calls System.exit with its own status code, and the first two send a controller command before
 * exiting. Because of the hook, listeners are cleaned up on these exits once initialize has run.
 */
package gui.main;

import com.ur.domain.event.ShutdownListener;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

public class ShutdownManager {
   public static void initialize() {
      Runtime.getRuntime().addShutdownHook(new Thread() {
         @Override
         public void run() {
            EventNotificationService.notify(ShutdownListener.class, new NotificationStrategy<ShutdownListener>() {
               @Override
               public void notify(ShutdownListener listener) {
                  listener.cleanUp();
               }
            });
         }
      });
   }

   private ShutdownManager() {
   }

   /**
    * The power-off command is sent before the process exits, because nothing can be sent after
    * System.exit.
    */
   public static void shutdown() {
      ControllerSocket.sendPowerOffRobot();
      System.exit(387);
   }

   public static void restartGui() {
      ControllerSocketSender.sendStopProgram();
      System.exit(0);
   }

   public static void reboot() {
      System.exit(10);
   }

   /**
    * Wraps shutdown in a Runnable so it can be handed to a thread or an executor.
    */
   public static class ForceShutdown implements Runnable {
      @Override
      public void run() {
         shutdown();
      }
   }
}
