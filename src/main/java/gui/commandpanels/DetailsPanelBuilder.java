package gui.commandpanels;

import com.ur.swing.URFontFactoryImpl;

/**
 * Builds the details panels of command cards, in the fonts of the given font factory. Handed out
 * by DummyDetailsPanelBuilderProvider; no card asks one for a panel yet.
 */
public class DetailsPanelBuilder {

    private final URFontFactoryImpl fontFactory;

    public DetailsPanelBuilder(URFontFactoryImpl fontFactory) {
        this.fontFactory = fontFactory;
    }
}
