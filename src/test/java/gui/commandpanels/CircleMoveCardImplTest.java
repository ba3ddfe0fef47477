/*
 * Checks that the circle-move card opens a fresh node on the fixed orientation, and that clicking
 * the unconstrained radio button writes that mode into the node and puts the circle-move
 * description on the label. Before each test a builder is installed on LookupServiceFacade with
 * one binding: a ProgramReadonlyService whose isReadonly always answers false. After each test
 * that builder is cleared, so the card can look the service up only while the test runs.
 */
package gui.commandpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.swing.SwingWidgetFactory;
import com.ur.view.gui.impl.SwingViewContext;

import gui.installation.services.LookupServiceFacade;
import gui.program.CircleMoveNode;
import gui.program.ProgramReadonlyService;
import gui.tools.LanguagePack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CircleMoveCardImplTest {

	@Before
	public void bindReadonlyService() {
		InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				binder.bindInstance(ProgramReadonlyService.class, new ProgramReadonlyService() {
					public boolean isReadonly() {
						return false;
					}
				});
			}

			public void load(Builder builder) {
			}
		});
		LookupServiceFacade.setBuilder(aggregator.createBuilder());
	}

	@After
	public void clearBuilder() {
		LookupServiceFacade.forTestingClear();
	}

	@Test
	public void choosingUnconstrainedOnTheCardSetsTheNodeAndShowsItsDescription() {
		CircleMoveCardImpl card = new CircleMoveCardImpl(new SwingViewContext(null, new SwingWidgetFactory(), null));
		CircleMoveNode node = new CircleMoveNode();
		card.enter(node);
		// A new node starts fixed, so the click below is a real change of mode and not a repeat.
		assertTrue(card.fixedRadioButton.isSelected());

		card.unconstrainedRadioButton.doClick();

		assertEquals(CircleMoveNode.OrientationMode.UNCONSTRAINED, node.getOrientationMode());
		assertEquals(LanguagePack.getTextResource().circleMoveDescription(), card.circelMoveDescriptionLabel.getText());
	}
}
