/*
 * Accepts text when the controller can analyse it exactly as given, unlike the other validators,
 * which wrap it first.
 */
package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerRPC;

public class RawScriptExpressionValidatorImpl implements ExpressionValidator {
    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(String expression) {
        if (StringUtils.isNullOrOnlyWhitespace(expression)) {
            return true;
        }
        try {
            // A RuntimeException from the analysis, or a null or empty result, makes the text
            // invalid.
            String ast = hmc.analyseExpression(expression);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException e) {
            return false;
        }
    }
}
