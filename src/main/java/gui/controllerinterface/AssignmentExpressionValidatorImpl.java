/*
 * Accepts an expression when the controller can analyse it as the right-hand side of an
 * assignment.
 */
package gui.controllerinterface;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerRPC;

public class AssignmentExpressionValidatorImpl implements ExpressionValidator {
    private final ControllerRPC hmc = new ControllerRPCImpl();

    @Override
    public boolean isValid(String expression) {
        // Null, empty or whitespace-only input counts as valid without calling the controller.
        if (StringUtils.isNullOrOnlyWhitespace(expression)) {
            return true;
        }
        try {
            String expr = "var_1 = " + expression;
            String ast = hmc.analyseExpression(expr);
            return !StringUtils.isNullOrEmpty(ast);
        }
        catch (RuntimeException e) {
            return false;
        }
    }
}
