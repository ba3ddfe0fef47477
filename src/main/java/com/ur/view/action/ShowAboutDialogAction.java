package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BaseView;

import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.MultiPaneMessagePanelFactory;
import gui.tools.dialogs.about.CopyrightPanel;
import gui.tools.dialogs.about.LegalNoticePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ShowAboutDialogAction extends AbstractActionDefinition {

    private final TextResource textResource;
    private final Provider<VersionView> versionInfoPanelProvider;
    private final Provider<LegalNoticePanel> legalNoticePanelProvider;
    private final Provider<CopyrightPanel> copyrightPanelProvider;
    private final MultiPaneMessagePanelFactory factory;

    @Inject
    public ShowAboutDialogAction(TextResource textResource, 
            Provider<VersionView> versionInfoPanelProvider, 
            Provider<LegalNoticePanel> legalNoticePanelProvider, 
            Provider<CopyrightPanel> copyrightPanelProvider,
            MultiPaneMessagePanelFactory factory) {
        this.textResource = textResource;
        this.versionInfoPanelProvider = versionInfoPanelProvider;
        this.legalNoticePanelProvider = legalNoticePanelProvider;
        this.copyrightPanelProvider = copyrightPanelProvider;
        this.factory = factory;
        // Presentation is set through string keys: icons for the normal and selected states, the
        // localized name, and the popup-menu function tag.
        putValue("SmallIcon", ImageResource.aboutWhite());
        putValue("SelectedSmallIcon", ImageResource.aboutBlack());
        putValue("Name", textResource.About());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        List<MultiPaneMessagePanelFactory.Pane> panes = new ArrayList<MultiPaneMessagePanelFactory.Pane>();
        // Kept in a local so the same instance can be closed after the dialog. The legal panel is
        // fetched inline because nothing later refers to it.
        VersionView versionInfoPanel = versionInfoPanelProvider.get();
        // Both provider results are cast to BaseView, so whatever the providers yield must also be
        // a BaseView, or a ClassCastException is thrown here.
        panes.add(createPane(textResource.Version(), (BaseView) versionInfoPanel));
        panes.add(createPane(textResource.legalTab(), (BaseView) legalNoticePanelProvider.get()));

        // The message body is an empty string and there is a single Close label; all content comes
        // from the panes.
        ConfirmationMessage confirmationMessage =
            new ConfirmationMessage(textResource.About(), "", LanguagePack.getTextResource().Close());
        URDialogCreator.informMultiPaneDialog(factory, confirmationMessage, panes);

        // Reached only after informMultiPaneDialog returns, and skipped if that call throws.
        versionInfoPanel.close();
    }

    private MultiPaneMessagePanelFactory.Pane createPane(String title, BaseView infoPanel) {
        infoPanel.setFooter((JComponent) copyrightPanelProvider.get());
        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // UIManager.getDimension returns null when the key is absent, and setPreferredSize(null)
        // then leaves sizing to the layout.
        Dimension dimension = UIManager.getDimension("AboutPane.dimensions");
        wrapper.setPreferredSize(dimension);
        wrapper.add(infoPanel, BorderLayout.CENTER);
        return new MultiPaneMessagePanelFactory.Pane(title, wrapper);
    }
}
