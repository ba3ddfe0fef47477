/*
 * Checks three validation pieces without starting any services. The move node's blend-radius
 * validator accepts 0.5 but rejects 2.0 with a message that names its range. The loop count
 * validator rejects a negative count, and its maximum is Integer.MAX_VALUE. ErrorMessageBuilder
 * words its message by which limits were set.
 */
package gui.program.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.validation.AutoCorrectionValidator;

import gui.program.validation.impl.LoopNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.MoveNodeValidationStrategyProviderImpl;

import org.junit.Test;

public class NodeValidationTest {

    @Test
    public void blendRadiusOutsideItsRangeIsRejectedWithTheRangeInTheMessage() {
        AutoCorrectionValidator validator =
                new MoveNodeValidationStrategyProviderImpl(null, null).getBlendRadiusValidatorEnglishInM();

        assertTrue(validator.isValid("0.5"));
        assertFalse(validator.isValid("2.0"));
        assertEquals("BlendRadius must be between 0.001 and 1.0 m", validator.getErrorMessage("2.0"));
    }

    @Test
    public void negativeLoopCountIsRejected() {
        LoopNodeValidationStrategyProvider provider = new LoopNodeValidationStrategyProviderImpl();

        assertTrue(provider.getLoopCountValidator().isValid("3"));
        assertFalse(provider.getLoopCountValidator().isValid("-1"));
        assertEquals(Integer.MAX_VALUE, provider.getLoopCountMax());
    }

    @Test
    public void messageNamesOnlyTheLimitsThatAreSet() {
        assertEquals("Time must be at least 0.0 s",
                new ErrorMessageBuilder().setName("Time").setLowerLimit("0.0").setUnit("s").build());
        assertEquals("Speed must be at most 3.0 m/s",
                new ErrorMessageBuilder().setName("Speed").setUpperLimit("3.0").setUnit("m/s").build());
        // With neither limit set, the message only asks for a number.
        assertEquals("Time must be a number", new ErrorMessageBuilder().setName("Time").build());
    }
}
