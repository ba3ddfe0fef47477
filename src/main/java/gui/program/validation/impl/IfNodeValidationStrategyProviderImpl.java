package gui.program.validation.impl;

import gui.program.validation.IfNodeValidationStrategyProvider;

/**
 * The bound implementation of IfNodeValidationStrategyProvider.
 */
public class IfNodeValidationStrategyProviderImpl
    implements IfNodeValidationStrategyProvider
{
}
