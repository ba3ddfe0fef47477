package gui.program.validation.impl;

import gui.program.validation.SeekNodeValidationStrategyProvider;

/**
 * The bound implementation of SeekNodeValidationStrategyProvider.
 */
public class SeekNodeValidationStrategyProviderImpl
    implements SeekNodeValidationStrategyProvider
{
}
