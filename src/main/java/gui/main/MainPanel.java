/*
 * Builds the application's singleton card container. The constructor asks the injected Builder for
 * each card class that every contribution lists and adds the help screen last. It then registers
 * itself as InstallationFilePersistence's flip manager and as the static instance that
 * takeMeHome() resets. Any exception during construction is printed and swallowed, so the static
 * instance is set only when every earlier step succeeded.
 */
package gui.main;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.help.HelpLoader;
import com.ur.view.help.HelpScreen;
import com.ur.view.polyscope.persistence.installation.InstallationFilePersistence;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The MainPanel manages the Helpscreen and the other Polyscope cards. The panel use the
 * {@link FlippablePanel} to maintain navigation history.
 *
 */
@Singleton
public class MainPanel extends FlippablePanel implements MainView {

    private static MainPanel me;

    private HelpScreen helpScreen;

    /**
     * Plain entries are built and added as they are; for mapped entries the key class is passed
     * along with an instance built from the value class.
     */
    public static interface CardPanelContribution {
        List<Class<? extends CardPanel>> getCardPanelContributions();
        Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions();
    }

    @Inject
    MainPanel(Set<CardPanelContribution> contributions, HelpScreen helpScreen, Builder builder) {
        try {
            this.helpScreen = helpScreen;
            setOpaque(false);
            initFlippablePanel(contributions, builder);
            InstallationFilePersistence.setFlipManager(this);
            me = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
   }

    /**
     * Requires a constructed MainPanel; resets the flip history and, if help icons are showing,
     * the help overlay too.
     */
    public static void takeMeHome() {
        me.resetAll();
        boolean helpGlass = HelpLoader.isHelpIconsShowing();
        if(helpGlass){
            HelpLoader.resetHelp();
        }
    }

    private void initFlippablePanel(Set<CardPanelContribution> contributions, Builder builder) {
        for (CardPanelContribution contribution : contributions) {
            for (Class<? extends CardPanel> each : contribution.getCardPanelContributions()) {
                addCardPanel(builder.get(each));
            }
            for (Class<? extends CardPanel> each : contribution.getMappedContributions().keySet()) {
                addCardPanel(each, builder.get(contribution.getMappedContributions().get(each)));
            }
        }

        addCardPanel(helpScreen);
        HelpLoader.setHelpScreen(helpScreen);
    }
}
