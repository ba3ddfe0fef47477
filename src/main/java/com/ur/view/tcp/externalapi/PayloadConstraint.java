/*
 * Payload rules of this type are collected and injected as a set into PayloadValidationStrategy.
 */
package com.ur.view.tcp.externalapi;

import com.ur.swing.validation.ValidationStrategy;

public interface PayloadConstraint extends ValidationStrategy
{
    
}
