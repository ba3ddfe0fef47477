/*
 * Checks that the maximum force is the weight of the maximum payload for the robot type that
 * MaximumPayloadLookup is forced to, and that the force node's validator takes its limit from it.
 * Each test forces a type, and the forced type is reset after every test.
 */
package gui.commandpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.view.constants.dev.RobotType;
import com.ur.view.tcp.externalapi.MaximumPayloadLookup;

import gui.program.validation.impl.ForceNodeValidationStrategyProviderImpl;

import org.junit.After;
import org.junit.Test;

public class MaxForceProviderImplTest {

	private final MaxForceProvider provider = new MaxForceProviderImpl(new MaximumPayloadLookup(null));

	@After
	public void clearForcedRobotType() {
		MaximumPayloadLookup.force(null);
	}

	@Test
	public void maximumForceIsTheWeightOfTheRobotTypesMaximumPayload() {
		MaximumPayloadLookup.force(RobotType.UR10);
		// 20 × 9.82 = 196.4 N, compared within 1e-9.
		assertEquals(20.0 * 9.82, provider.getMaxAllowed(), 1e-9);

		MaximumPayloadLookup.force(RobotType.UNDEFINED);
		assertEquals(0.0, provider.getMaxAllowed(), 0.0);
	}

	@Test
	public void forceNodeAcceptsAForceUpToTheMaximumOfItsRobotType() {
		MaximumPayloadLookup.force(RobotType.UR10);
		// 150 N is under the 196.4 N limit of the first type, and is expected to exceed the
		// maximum of the type forced next.
		assertTrue(new ForceNodeValidationStrategyProviderImpl(provider, null).getForceValidatorEnglishInN().isValid("150"));
		MaximumPayloadLookup.force(RobotType.UR3);
		assertFalse(new ForceNodeValidationStrategyProviderImpl(provider, null).getForceValidatorEnglishInN().isValid("150"));
	}
}
