/*
 * Accepts an expression when the controller can analyse it as the condition of an if statement
 * whose body is True.
 */
package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerRPC;

public class DefaultExpressionValidatorImpl implements ExpressionValidator {
    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(String expression) {
        if (StringUtils.isNullOrOnlyWhitespace(expression)) {
            return true;
        }
        try {
            // For example, x > 1 becomes if (x > 1): True end. A null or empty analysis result, or
            // a RuntimeException, means invalid.
            String expr = "if (" + expression + "): True end";
            String ast = hmc.analyseExpression(expr);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException e) {
            return false;
        }
    }
}
