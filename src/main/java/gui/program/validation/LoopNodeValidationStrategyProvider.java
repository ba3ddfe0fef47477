package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

/**
 * Validator for the number of times a Loop node runs, and its upper bound.
 */
public interface LoopNodeValidationStrategyProvider
{
  AutoCorrectionValidator getLoopCountValidator();

  long getLoopCountMax();
}
