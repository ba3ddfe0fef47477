/*
 * Contract for checking whether a user-entered expression is acceptable.
 */
package gui.controllerinterface;

public interface ExpressionValidator {
    boolean isValid(String expression);
}
