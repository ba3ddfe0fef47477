package gui.commandpanels;

import com.ur.swing.URFontFactoryImpl;

/**
 * Builds the details panels of command cards. Handed out, with a font factory it does not keep yet,
 * by DummyDetailsPanelBuilderProvider; no card asks one for a panel yet.
 */
public class DetailsPanelBuilder {

    public DetailsPanelBuilder(URFontFactoryImpl fontFactory) {
    }
}
