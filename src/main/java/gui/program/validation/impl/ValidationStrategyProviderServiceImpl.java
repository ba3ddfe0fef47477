package gui.program.validation.impl;

import gui.program.validation.ValidationStrategyProviderService;

/**
 * The bound implementation of ValidationStrategyProviderService.
 */
public class ValidationStrategyProviderServiceImpl
    implements ValidationStrategyProviderService
{
}
