/*
 * Hosts the program editor and the new-program screen as cards of a FlippablePanel and picks one
 * each time the tab is entered. enter subscribes to program events and chooses a card from whether
 * DashBoard has a program; exit leaves the active card and disposes that subscription, so enter
 * and exit are meant to be paired. Posting a new program reruns exit then enter so the card choice
 * follows the new program.
 */
package gui.polyscope;

import com.ur.injection.Builder;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.aspects.UIInvokeAndWait;
import com.ur.swing.extensible.AddLayer;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Layer;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import gui.polyscope.program.NewProgramPanel;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

@ExtensionPoint("ProgramPanel")
@Singleton
public class ProgramTab extends CardPanel implements AddLayer{
	
	/**
	 * Read once when the class loads; true only when the polyscope.generation system property is
	 * exactly "g5".
	 */
	private static final boolean hideNewProgramScreen = "g5".equals(System.getProperty("polyscope.generation"));

	private ProgramPanel programPanel;
	private NewProgramPanel newProgramPanel;
	private final FlippablePanel centerFlippablePanel;
	private final EventManager eventManager;
	private final EntityFactory entityFactory;
	/**
	 * Starts as Subscription.NULL so exit has an object to dispose even before enter has run.
	 */
	private Subscription programEventSubscription = Subscription.NULL;
	
	@Inject
	ProgramTab(final Builder builder, final EventManager eventManager, final EntityFactory entityFactory) {
		this.eventManager = eventManager;
		this.entityFactory = entityFactory;

		centerFlippablePanel = new FlippablePanel();

		setLayout(new BorderLayout());

		this.add(centerFlippablePanel, BorderLayout.CENTER);

		// Both cards are built through the injected Builder; the assignments keep the references
		// that enter compares against the current card.
		centerFlippablePanel.addCardPanel(programPanel = builder.get(ProgramPanel.class));

		centerFlippablePanel.addCardPanel(newProgramPanel = builder.get(NewProgramPanel.class));

		centerFlippablePanel.setCardParent(this);
	}

	@Override
	public void enter(final Object newPanelController) {
		programEventSubscription = eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
			@Override
			@UIInvokeAndWait
			public void onPostNewProgram() {
				ProgramTab.this.exit();
				ProgramTab.this.enter(null);
			}
		});

		if (DashBoard.getProgram() == null) {
			// When the new-program screen is hidden and there is no program, an empty program is
			// made, and the new program enters the program card.
			if (hideNewProgramScreen) {
				DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
			} else {
				// If this card is already showing, switchTo is skipped and the active card is
				// re-entered instead.
				if (centerFlippablePanel.getCurrentCard() != newProgramPanel) {
					centerFlippablePanel.switchTo(NewProgramPanel.class);
				} else {
					centerFlippablePanel.enterActiveChild(null);
				}
			}
		}
		else {
			if (centerFlippablePanel.getCurrentCard() != programPanel) {
				centerFlippablePanel.switchTo(ProgramPanel.class);
			} else {
				centerFlippablePanel.enterActiveChild(null);
			}
		}
	}

	@Override
	public Object exit() {
		centerFlippablePanel.exitActiveChild();
		programEventSubscription.dispose();
		return null;
	}

	FlippablePanel getFlippablePanel() {
		return centerFlippablePanel;
	}

	@Override
	public void addLayer(final Layer layer) {
		// The undecorated panel is removed first so only the layer's wrapper occupies the centre.
		this.remove(centerFlippablePanel);
		add(layer.decorate(centerFlippablePanel), BorderLayout.CENTER);
	}
}
