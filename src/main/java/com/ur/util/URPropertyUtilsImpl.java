/*
 * An implementation with no members; its interface declares no methods either.
 */
package com.ur.util;

public class URPropertyUtilsImpl implements URPropertyUtils {
}
