package gui.program.validation.impl;

import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationFactory;

import gui.program.validation.LoopNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

/**
 * A loop runs a whole number of times, from 0 up to the largest count the node can hold.
 */
public class LoopNodeValidationStrategyProviderImpl
    implements LoopNodeValidationStrategyProvider
{
  private static final long LOOP_COUNT_MIN = 0;

  /**
   * The node keeps its count in an int.
   */
  private static final long LOOP_COUNT_MAX = Integer.MAX_VALUE;

  @Override
  public AutoCorrectionValidator getLoopCountValidator()
  {
    String errorMessage = LanguagePack.getTextResource().minimumAndMaximumValue(LOOP_COUNT_MIN, LOOP_COUNT_MAX, "");
    return new AutoCorrectionRangeDecorator(
        ValidationFactory.getRangeValidator(LOOP_COUNT_MIN, LOOP_COUNT_MAX, true, errorMessage),
        LOOP_COUNT_MIN, LOOP_COUNT_MAX);
  }

  @Override
  public long getLoopCountMax()
  {
    return LOOP_COUNT_MAX;
  }
}
