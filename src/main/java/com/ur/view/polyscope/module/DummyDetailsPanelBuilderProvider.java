/*
 * Supplies a new DetailsPanelBuilder on each get call, each built with the font factory given to
 * the constructor.
 */
package com.ur.view.polyscope.module;

import com.ur.swing.URFontFactoryImpl;

import gui.commandpanels.DetailsPanelBuilder;

import javax.inject.Provider;

public class DummyDetailsPanelBuilderProvider implements Provider<DetailsPanelBuilder> {

    private final URFontFactoryImpl fontFactory;

    public DummyDetailsPanelBuilderProvider(URFontFactoryImpl fontFactory) {
        this.fontFactory = fontFactory;
    }

    @Override
    public DetailsPanelBuilder get() {
        return new DetailsPanelBuilder(fontFactory);
    }
}
