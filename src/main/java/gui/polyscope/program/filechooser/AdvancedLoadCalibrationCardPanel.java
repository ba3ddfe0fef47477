/*
 * Card for loading calibration files. Its chooser offers only the calib filter and is named
 * calibrationLoader after the base constructor has built the panel.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class AdvancedLoadCalibrationCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public AdvancedLoadCalibrationCardPanel() {
        super(LanguagePack.getTextResource().loadCalibration());
        fileChooser.setName("calibrationLoader");
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createCalibFileLoader(this);
    }
}
