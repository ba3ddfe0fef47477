package com.ur.view.polyscope.module;

import com.ur.swing.CardPanel;

/**
 * Receives, from an installation module, which card panel shows which type of user object.
 */
public interface UserToCardPanelProvider {

    void getUserTypeToCardPanel(Class<?> userObjectType, Class<? extends CardPanel> cardPanelType);
}
