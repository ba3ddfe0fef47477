/*
 * Implements TextUserInput with a class body that declares no members.
 */
package com.ur.swing.impl.input;

import com.ur.swing.api.input.TextUserInput;

public class TextUserInputImpl implements TextUserInput {
}
