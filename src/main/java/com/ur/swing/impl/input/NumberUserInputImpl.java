/*
 * Implements NumberUserInput with a class body that declares no members.
 */
package com.ur.swing.impl.input;

import com.ur.swing.api.input.NumberUserInput;

public class NumberUserInputImpl implements NumberUserInput {
}
