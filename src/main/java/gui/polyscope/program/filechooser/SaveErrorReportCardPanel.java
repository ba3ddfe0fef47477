/*
 * Advanced save card for error reports. It is titled from the language pack and uses the
 * controller's error-report file saver. Back navigation simply delegates to AdvancedSaveCardPanel.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveErrorReportCardPanel extends AdvancedSaveCardPanel {

    @Inject
    public SaveErrorReportCardPanel() {
        super(LanguagePack.getTextResource().titleExporterrorreport());
    }
    
    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createErrorReportFileSaver(this);
    }
    
    @Override
    public void navigateBack() {
        super.navigateBack();
    }    
    
}
