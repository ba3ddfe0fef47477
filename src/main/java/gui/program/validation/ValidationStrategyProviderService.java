package gui.program.validation;

/**
 * The aggregate validation service, bound beside the node providers. No member of it is called
 * yet.
 */
public interface ValidationStrategyProviderService
{
}
