package gui.program.validation;

/**
 * Validators for If node fields. It is bound for injection; no validator of it is asked for yet.
 */
public interface IfNodeValidationStrategyProvider
{
}
