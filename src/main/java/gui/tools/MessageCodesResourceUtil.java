/*
 * Builds message-code lookup keys and reads them from a MessageCodesResource. A code with an
 * argument uses the key "CODE_<code>A<argument>", so code 12 with argument 3 gives "CODE_12A3".
 * Texts that depend only on the code use "CODE_<code>". Explanations and suggestions try the key
 * for that argument first and fall back to the key for the whole code. Settings is consulted only
 * to decide whether a missing argument translation is logged.
 */
package gui.tools;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.i18n.MessageCodesResource;
import com.ur.util.logging.Log;

public class MessageCodesResourceUtil {

    public static String getMessageCodeArgument(MessageCodesResource messageCodesBundle, int code, String argument) {
        return messageCodesBundle.get("CODE_" + code + "A" + argument);
    }

    public static String getMessageCode(MessageCodesResource messageCodesBundle, int code, int argument) {
        // The result is prefixed with the code and argument, for example "C12A3: " followed by the
        // text for "CODE_12". The argument itself is not translated here.
        return "C" + code + "A" + argument + ": " + messageCodesBundle.get("CODE_" + code);
    }

    public static boolean hasArgumentWithTranslation(MessageCodesResource messageCodesBundle, ErrorCode code, int argument) {
        // A missing translation comes back starting with "!"
        String key = "CODE_" + code.getId() + "A" + argument;
        String string = messageCodesBundle.get(key);
        if (string.startsWith("!")) {
            return false;
        } else {
            return true;
        }
    }

    public static String getMessageCodeArgument(MessageCodesResource messageCodesBundle, int code, int argument) {
        String key = "CODE_" + code + "A" + argument;
        String string = messageCodesBundle.get(key);
        // The text is returned whether or not it is missing. The error is logged only in
        // development mode.
        if (string.startsWith("!") && Settings.isRunningInDevelopmentMode()) {
            Log.error("This is an invalid argument code: " + key + "\n" +
                    "\tMake sure this has been added to the ur_gui_message_codes.properties file.\n" +
                    "\tIf the argument is meant as a joint, make sure the RobotMessage.getStringForMessageCode(..) handles this special.");
        }
        return string;
    }

    public static String getFriendlyMessageCodeExplanation(MessageCodesResource messageCodesBundle, int code, int argument) {
        String lookupName = "CODE_" + code + "A" + argument + "_explanation";
        // With code 12 and argument 3, "CODE_12A3_explanation" is used if it exists, otherwise
        // "CODE_12_explanation".
        if (messageCodesBundle.contains(lookupName)) {
            return messageCodesBundle.get(lookupName);
        }
        return messageCodesBundle.get("CODE_" + code + "_explanation");
    }

    public static String getFriendlyMessageCodeSuggestion(MessageCodesResource messageCodesBundle, int code, int argument) {
        String lookupName = "CODE_" + code + "A" + argument + "_suggestion";
        if (messageCodesBundle.contains(lookupName)) {
            return messageCodesBundle.get(lookupName);
        }
        return messageCodesBundle.get("CODE_" + code + "_suggestion");
    }
}
