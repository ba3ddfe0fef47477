package com.ur.util;

/**
 * Property helpers of the program's model objects, bound as a service.
 */
public interface URPropertyUtils {
}
