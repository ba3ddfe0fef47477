package gui.program;

import com.ur.swing.dialog.ErrorMessage;

/**
 * Stops loading a program with a message for the user.
 */
public class ErrorMessageException extends RuntimeException {

    private final ErrorMessage errorMessage;

    public ErrorMessageException(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }
}
