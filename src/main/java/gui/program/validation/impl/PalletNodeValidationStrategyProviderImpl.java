package gui.program.validation.impl;

import gui.program.validation.PalletNodeValidationStrategyProvider;

/**
 * The bound implementation of PalletNodeValidationStrategyProvider.
 */
public class PalletNodeValidationStrategyProviderImpl
    implements PalletNodeValidationStrategyProvider
{
}
