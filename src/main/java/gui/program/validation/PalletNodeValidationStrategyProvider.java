package gui.program.validation;

/**
 * Validators for Pallet node fields. It is bound for injection; no validator of it is asked for yet.
 */
public interface PalletNodeValidationStrategyProvider
{
}
