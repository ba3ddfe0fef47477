/*
 * Handles robot messages of the error-code type by calling back into a facade supplied through
 * injection. Two error codes open the misc setup tab, but only when the message's error argument
 * matches one of a fixed set of values. A safety-parameters mismatch passes the whole message on
 * for the user. Any other type or code is ignored.
 */
package gui.polyscope;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.view.constants.comm.RobotMessageType;

import javax.inject.Inject;

public class ErrorCodeRobotMessageListener implements RobotMessageListener {

  private ErrorCodeMessageListenerFacade listenerFacade;

  public interface ErrorCodeMessageListenerFacade {
    public void showMiscSetupTab();

    public void informUserOfErrorState(RobotMessage robotMessage);
  }

  /**
   * These values are compared against errorArgument: 8 to 11 go with BROKEN_COMMUNICATION_ERROR,
   * and 16 and 17 with ROBOT_POWERUP_FAILURE.
   */
  public static final int CODE_4A8 = 8;
  public static final int CODE_4A9 = 9;
  public static final int CODE_4A10 = 10;
  public static final int CODE_4A11 = 11;
  public static final int CODE_50A16 = 16;
  public static final int CODE_50A17 = 17;

  @Inject
  ErrorCodeRobotMessageListener(ErrorCodeMessageListenerFacade errorCodeMessageListenerFacade) {
    listenerFacade = errorCodeMessageListenerFacade;
  }

  @Override
  public void handleRobotMessage(RobotMessage robotMessage) {
    if (robotMessage.type == RobotMessageType.ERROR_CODE) {
      switch (robotMessage.errorCode) {
        case BROKEN_COMMUNICATION_ERROR:
          // For example, an argument of 9 opens the tab, while 12 does nothing.
          if (EqualsUtil.equalsOneOf(robotMessage.errorArgument, CODE_4A8, CODE_4A9, CODE_4A10,
              CODE_4A11)) {
            listenerFacade.showMiscSetupTab();
          }
          break;
        case ROBOT_POWERUP_FAILURE:
          if (EqualsUtil.equalsOneOf(robotMessage.errorArgument, CODE_50A16, CODE_50A17)) {
            listenerFacade.showMiscSetupTab();
          }
          break;
        // No argument is checked here, so every mismatch message reaches the facade.
        case GUI_SAFETY_PARAMETERS_MISMATCH:
          listenerFacade.informUserOfErrorState(robotMessage);
          break;
      }
    }
  }
}
