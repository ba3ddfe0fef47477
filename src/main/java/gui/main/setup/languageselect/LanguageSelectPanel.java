/*
 * Setup card where the user picks the interface language, keyboard layout, English programming,
 * and metric or US units. Each time the card is shown it reloads the saved values from Settings.
 * Each edit recomputes whether the pending choices differ from Settings and enables the restart
 * button only then. The keyboard layout is written to Settings at once, while language, units,
 * English programming and region are written only when restart is pressed, just before the GUI
 * restarts. The injected LayoutStrategy places the public components after they are built.
 */
package gui.main.setup.languageselect;

import com.ur.domain.Settings;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.units.UnitType;

import gui.main.ShutdownManager;
import gui.main.setup.ApplyAndRestartPanel;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

public class LanguageSelectPanel extends ApplyAndRestartPanel {
    /**
     * Component names set in finalizeComponents, so these widgets can be found by name.
     */
    public static final String LANGUAGE_SELECTOR = "LanguageSelectPanel.languageSelector";
    public static final String METRIC_UNITS = "LanguageSelectPanel.metricUnits";
    public static final String IMPERIAL_UNITS = "LanguageSelectPanel.imperialUnits";
    private LayoutStrategy layoutStrategy;
    /**
     * Pending units choice. isRestartRequired compares it with Settings, and
     * restartNowButtonActionPerformed saves it.
     */
    private UnitType currentRadioUnits;
    /**
     * Index of the saved language in the selector, captured each time the card is shown. It tells
     * whether the user has moved away from the saved language.
     */
    private int chosenLanguage;
    public JCheckBox englishProgrammingCheckBox;
    public JComboBox languageSelectorComboBox;
    public JComboBox keyboardLayout;
    public JRadioButton radioUnitsMetric;
    public JRadioButton radioUnitsUS;

    /**
     * Order matters: initComponents builds the widgets that finalizeComponents names and the
     * layout strategy places, so calling either of those first would dereference null fields.
     */
    @Inject
    public LanguageSelectPanel(LayoutStrategy layoutStrategy) {
        this.layoutStrategy = layoutStrategy;
        this.initComponents();
        this.finalizeComponents();
        layoutStrategy.applyLayoutTo(this);
    }

    private void finalizeComponents() {
        this.languageSelectorComboBox.setName(LANGUAGE_SELECTOR);
        this.radioUnitsMetric.setName(METRIC_UNITS);
        this.radioUnitsUS.setName(IMPERIAL_UNITS);
    }

    /**
     * Items follow the enum's declaration order, so the indexes 0 and 1 tested in
     * updateEnglishProgrammingEnabled are the first two SupportedLanguage constants.
     */
    private DefaultComboBoxModel getLanguagesComboBoxModel() {
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        LanguageConfiguration.SupportedLanguage[] languages;
        int length = (languages = LanguageConfiguration.SupportedLanguage.values()).length;

        for(int i = 0; i < length; ++i) {
            LanguageConfiguration.SupportedLanguage each = languages[i];
            result.addElement(each);
        }

        return result;
    }

    private ComboBoxModel getKeyboardLayouts() {
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        KeyboardLayouts[] layouts;
        int length = (layouts = KeyboardLayouts.values()).length;

        for(int i = 0; i < length; ++i) {
            KeyboardLayouts each = layouts[i];
            result.addElement(each);
        }

        return result;
    }

    @Override
    public void enter(Object context) {
        // valueOf throws IllegalArgumentException if the saved name matches no KeyboardLayouts
        // constant. If the selection changes, the keyboard listener fires and writes the name back
        // to Settings.
        KeyboardLayouts layout = KeyboardLayouts.valueOf(Settings.getKeyboardLayout());
        this.keyboardLayout.setSelectedItem(layout);
        // Starts disabled until an edit or the showing-changed handler re-evaluates it.
        this.restartNowButton.setEnabled(false);
    }

    private void updateEnglishProgrammingEnabled() {
        // For the first two languages, English programming is forced on and locked. For any other
        // language the box is enabled: returning to the saved index restores the saved flag, and
        // any other index clears it. For example, with saved index 4, choosing 5 unticks the box
        // and choosing 4 again restores the saved value.
        if (this.languageSelectorComboBox.getSelectedIndex() != 0 && this.languageSelectorComboBox.getSelectedIndex() != 1) {
            this.englishProgrammingCheckBox.setEnabled(true);
            if (this.languageSelectorComboBox.getSelectedIndex() == this.chosenLanguage) {
                this.englishProgrammingCheckBox.setSelected(Settings.getIsUsingEnglishProgramming());
            } else {
                this.englishProgrammingCheckBox.setSelected(false);
            }
        } else {
            this.englishProgrammingCheckBox.setEnabled(false);
            this.englishProgrammingCheckBox.setSelected(true);
        }
    }

    @Override
    protected void initComponents() {
        // super.initComponents must run first because it creates restartNowButton, which the
        // listeners below and the last line use.
        super.initComponents();
        this.languageSelectorComboBox = new JComboBox();
        this.languageSelectorComboBox.setModel(this.getLanguagesComboBoxModel());
        // A combo box reports both the deselected item and the newly selected one, so this handler
        // runs twice per change. Both steps only set state, so the repeat does no harm.
        this.languageSelectorComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                LanguageSelectPanel.this.languageSelectorComboBoxItemStateChanged();
                LanguageSelectPanel.this.updateRestartButton();
            }
        });
        this.keyboardLayout = new JComboBox();
        this.keyboardLayout.setModel(this.getKeyboardLayouts());
        // Unlike the other choices, the keyboard layout is saved immediately. The restart check
        // does not compare it, so this call only re-evaluates the other pending values. The null
        // check skips events that carry no item.
        this.keyboardLayout.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                KeyboardLayouts layout = (KeyboardLayouts)e.getItem();
                if (layout != null) {
                    Settings.setKeyboardLayout(layout.name());
                    LanguageSelectPanel.this.updateRestartButton();
                }

            }
        });
        this.englishProgrammingCheckBox = new JCheckBox();
        // This caption is fixed English text, not taken from LanguagePack.
        this.englishProgrammingCheckBox.setText("English programming");
        this.englishProgrammingCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LanguageSelectPanel.this.updateRestartButton();
            }
        });
        this.radioUnitsMetric = new JRadioButton();
        this.radioUnitsMetric.setText(LanguagePack.getText("Metric_Units"));
        this.radioUnitsMetric.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LanguageSelectPanel.this.radioUnitsMetricActionPerformed();
                LanguageSelectPanel.this.updateRestartButton();
            }
        });
        this.radioUnitsUS = new JRadioButton();
        this.radioUnitsUS.setText(LanguagePack.getText("US_Units"));
        this.radioUnitsUS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LanguageSelectPanel.this.radioUnitsUSActionPerformed();
                LanguageSelectPanel.this.updateRestartButton();
            }
        });
        // The group keeps only one units button selected at a time.
        ButtonGroup unitsBG = new ButtonGroup();
        unitsBG.add(this.radioUnitsMetric);
        unitsBG.add(this.radioUnitsUS);
        this.languageSelectorComboBox.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // 4 = HierarchyEvent.SHOWING_CHANGED: reload the current settings whenever the panel is shown
                if ((e.getChangeFlags() & 4L) != 0L && LanguageSelectPanel.this.isShowing()) {
                    // Selecting the saved language fires the item listener while chosenLanguage
                    // still holds its old value, so the units may first be set by language. The
                    // lines below then restore the saved units and record the new index.
                    LanguageSelectPanel.this.languageSelectorComboBox.setSelectedItem(Settings.getLanguage());
                    LanguageSelectPanel.this.englishProgrammingCheckBox.setSelected(Settings.getIsUsingEnglishProgramming());
                    LanguageSelectPanel.this.chosenLanguage = LanguageSelectPanel.this.languageSelectorComboBox.getSelectedIndex();
                    if (Settings.getUnits() == UnitType.US) {
                        LanguageSelectPanel.this.radioUnitsUS.setSelected(true);
                        LanguageSelectPanel.this.currentRadioUnits = UnitType.US;
                    } else {
                        LanguageSelectPanel.this.radioUnitsMetric.setSelected(true);
                        LanguageSelectPanel.this.currentRadioUnits = UnitType.METRIC;
                    }

                    LanguageSelectPanel.this.updateEnglishProgrammingEnabled();
                    LanguageSelectPanel.this.updateRestartButton();
                }

            }
        });
        // Stays disabled until a change makes a restart necessary.
        this.restartNowButton.setEnabled(false);
    }

    private void updateRestartButton() {
        this.restartNowButton.setEnabled(this.isRestartRequired());
    }

    /**
     * Region is always GLOBAL here, so a saved region other than GLOBAL is enough on its own to
     * require a restart. Any difference in language, English programming, units or region returns
     * true.
     */
    private boolean isRestartRequired() {
        LanguageConfiguration.Region newRegion = LanguageConfiguration.Region.GLOBAL;
        LanguageConfiguration.SupportedLanguage language = (LanguageConfiguration.SupportedLanguage)this.languageSelectorComboBox.getSelectedItem();
        return language != Settings.getLanguage() || this.englishProgrammingCheckBox.isSelected() != Settings.getIsUsingEnglishProgramming() || this.currentRadioUnits != Settings.getUnits() || newRegion != Settings.getRegion();
    }

    @Override
    protected void restartNowButtonActionPerformed() {
        // Re-checked so that a click writes and restarts only when something changed. Settings are
        // written before restartGui so the new GUI starts with them.
        if (this.isRestartRequired()) {
            LanguageConfiguration.Region newRegion = LanguageConfiguration.Region.GLOBAL;
            LanguageConfiguration.SupportedLanguage language = (LanguageConfiguration.SupportedLanguage)this.languageSelectorComboBox.getSelectedItem();
            Settings.setLanguage(language);
            Settings.setUnits(this.currentRadioUnits);
            Settings.setRegion(newRegion);
            Settings.setUseEnglishProgramming(this.englishProgrammingCheckBox.isSelected());
            ShutdownManager.restartGui();
        }

    }

    private void radioUnitsMetricActionPerformed() {
        this.currentRadioUnits = UnitType.METRIC;
    }

    private void radioUnitsUSActionPerformed() {
        this.currentRadioUnits = UnitType.US;
    }

    /**
     * If the selection differs from the saved language, the units default by language: us picks US
     * units and any other language picks metric. Returning to the saved index restores the saved
     * units instead. Either way, the radio button and currentRadioUnits are kept in step.
     */
    private void languageSelectorComboBoxItemStateChanged() {
        if (this.languageSelectorComboBox.getSelectedIndex() != this.chosenLanguage) {
            if (this.languageSelectorComboBox.getSelectedItem() == LanguageConfiguration.SupportedLanguage.us) {
                this.radioUnitsUS.setSelected(true);
                this.currentRadioUnits = UnitType.US;
            } else {
                this.radioUnitsMetric.setSelected(true);
                this.currentRadioUnits = UnitType.METRIC;
            }
        } else if (Settings.getUnits() == UnitType.US) {
            this.radioUnitsUS.setSelected(true);
            this.currentRadioUnits = UnitType.US;
        } else {
            this.radioUnitsMetric.setSelected(true);
            this.currentRadioUnits = UnitType.METRIC;
        }

        this.updateEnglishProgrammingEnabled();
        this.updateRestartButton();
    }

    /**
     * Lets different layouts be injected; implementations receive the fully built panel.
     */
    public interface LayoutStrategy {
        void applyLayoutTo(LanguageSelectPanel panel);
    }
}
