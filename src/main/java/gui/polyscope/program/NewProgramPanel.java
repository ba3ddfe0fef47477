package gui.polyscope.program;

import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.ProgramModeHolder;
import gui.program.EntityFactory;
import gui.program.euromap67.Euromap67;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class represents a user interface for creating a new UR program. The current implementation contains the
 * options for creating a new program: 'Load Program' which opens a UR program from file, 'Pick and Place' which
 * instantiates a template program, 'Empty Program' which instantiates a new empty program, and 'Euromap67' which
 * instantiates a Euromap 67 template program when Euromap 67 is enabled.
 * <p>
 */
public class NewProgramPanel extends CardPanel {
	/**
	 * The injected constructor assigns this name, replacing the one that initComponents sets on
	 * the Euromap button.
	 */
	public static final String EUROMAP67_TEMPLATE_BUTTON = "euromap67TemplateButton.NewProgramPanel";
	public static final String EMPTY_PROGRAM_BUTTON = "emptyProgram.NewProgramPanel";
	
    private final EntityFactory entityFactory;
    private final ProgramModeHolder programModeService;
    private final RobotInstallationLookupService lookupService;
    /**
     * Holds the components disabled in Calibration mode, so that only those are re-enabled later.
     * The list is cleared after each restore.
     */
    private java.util.List<Component> componentsDisabled = new ArrayList<Component>();

    private javax.swing.JButton emptyProgramButton;
    private javax.swing.JButton euromapTemplateButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel templatePanel;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JButton loadProgramButton;
    private javax.swing.JButton pickAndPlaceButton;

    /** 
     * Creates a new instance of a NewProgramPanel for selecting between the options displayed on this panel.
     * <p>
     */
    public NewProgramPanel(ProgramModeHolder programModeService, RobotInstallationLookupService lookupService) {
    	// This constructor takes entityFactory from the static services. It skips hiding jPanel10,
    	// assigning help ids and renaming the Euromap button.
    	entityFactory = LookupServiceFacade.get(EntityFactory.class);
    	this.programModeService = programModeService;
    	this.lookupService = lookupService;
        initComponents();
    }

    /**
     * Package-private constructor used for injection. It does the full setup that the public
     * constructor skips.
     */
    @Inject
    NewProgramPanel(EntityFactory entityFactory, ProgramModeHolder programModeService, RobotInstallationLookupService lookupService) {
        this.entityFactory = entityFactory;
        this.programModeService = programModeService;
        this.lookupService = lookupService;
        initComponents();

        // jPanel10 is the empty fourth row of the template grid and is hidden here.
        jPanel10.setVisible(false);
        initHelperIds();
        
        // Runs after initComponents, so this name wins over the
        // "newProgramEuromap67TemplateButton" set there.
        euromapTemplateButton.setName(EUROMAP67_TEMPLATE_BUTTON);
    }

    /**
     * Assigns help ids to the buttons.
     * <p>
     */
    private void initHelperIds() {
        HelpLoader.assignHelpId(pickAndPlaceButton, "gui:polyscope_newprogram");
        HelpLoader.assignHelpId(loadProgramButton, "gui:load_screen");
        HelpLoader.assignHelpId(emptyProgramButton, "gui:polyscope_newprogram");
        HelpLoader.assignHelpId(euromapTemplateButton, "gui:euromap67_newProgramTemplate");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enter(Object o) {
        // Visibility is checked again on every enter. Enabling or disabling Euromap 67 therefore
        // shows up the next time this panel is entered. getComponent must return a non-null
        // component.
        boolean showEuromapTemplate = lookupService.getComponent(Euromap67.class).isEnabled();
        euromapTemplateButton.setVisible(showEuromapTemplate);
        
        // In Calibration mode only templatePanel is disabled, so Load Program stays usable. The
        // affected components are recorded in componentsDisabled.
        if (programModeService.getMode() == ProgramModeHolder.ProgramMode.Calibration) {
            SwingUtil.setEnabledRecursive(templatePanel, false, componentsDisabled);
        } else if (componentsDisabled.size() > 0) {
            SwingUtil.setEnabledComponents(componentsDisabled, true);
            componentsDisabled.clear();
        }
    }

    /**
     * Called when this UI is left.
     *
     * @return null
     */
    @Override
    public Object exit() {
        // Nothing is handed on when leaving this panel.
        return null;
    }

    // This initcomponents is generated by the gui builder
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        loadProgramButton = new javax.swing.JButton();
        templatePanel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        pickAndPlaceButton = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        emptyProgramButton = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        euromapTemplateButton = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();

        // Setting the minimum, maximum and preferred size to the same value fixes the panel at
        // 800x600.
        setMaximumSize(new java.awt.Dimension(800, 600));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setPreferredSize(new java.awt.Dimension(800, 600));
        setLayout(new java.awt.BorderLayout());

        jLabel1.setText(LanguagePack.getText("New_program_heading"));
        jPanel1.add(jLabel1);

        add(jPanel1, java.awt.BorderLayout.NORTH);

        // The 100-pixel left and right borders narrow the button column.
        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 100, 1, 100));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Load_From_File")));
        jPanel4.setMinimumSize(new java.awt.Dimension(200, 400));
        loadProgramButton.setText(LanguagePack.getText("Load_Program"));
        loadProgramButton.setPreferredSize(new java.awt.Dimension(300, 40));
        loadProgramButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadProgramButtonActionPerformed(evt);
            }
        });

        jPanel4.add(loadProgramButton);

        jPanel2.add(jPanel4);

        templatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Use_Template")));
        templatePanel.setMinimumSize(new java.awt.Dimension(200, 400));
        // Four rows, filled in order of adding: Pick and Place, Empty Program, Euromap67, then the
        // filler jPanel10.
        templatePanel.setLayout(new java.awt.GridLayout(4, 1));

        pickAndPlaceButton.setText(LanguagePack.getText("Pick_and_Place"));
        pickAndPlaceButton.setPreferredSize(new java.awt.Dimension(300, 40));
        pickAndPlaceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pickAndPlaceButtonActionPerformed(evt);
            }
        });

        jPanel6.add(pickAndPlaceButton);

        templatePanel.add(jPanel6);

        emptyProgramButton.setName(EMPTY_PROGRAM_BUTTON);
        emptyProgramButton.setText(LanguagePack.getText("Empty_Program"));
        emptyProgramButton.setPreferredSize(new java.awt.Dimension(300, 40));
        emptyProgramButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                emptyProgramButtonActionPerformed(evt);
            }
        });

        jPanel8.add(emptyProgramButton);

        templatePanel.add(jPanel8);

        euromapTemplateButton.setText(LanguagePack.getText("Euromap67"));
        euromapTemplateButton.setName("newProgramEuromap67TemplateButton"); // NOI18N
        euromapTemplateButton.setPreferredSize(new java.awt.Dimension(300, 40));
        euromapTemplateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                euromapTemplateButtonActionPerformed(evt);
            }
        });

        jPanel11.add(euromapTemplateButton);
        // The accessible name is set to the same string as the component name that initComponents
        // assigns.
        euromapTemplateButton.getAccessibleContext().setAccessibleName("newProgramEuromap67TemplateButton");

        templatePanel.add(jPanel11);

        templatePanel.add(jPanel10);

        jPanel2.add(templatePanel);

        add(jPanel2, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Instantiates an empty template program when the 'Empty Program' option is selected.
     * <p>
     * @param evt specifies the type of event that occurred.
     */
    private void emptyProgramButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_emptyProgramButtonActionPerformed
        // Replaces the current program through the static DashBoard with a new empty template.
        DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
    }//GEN-LAST:event_emptyProgramButtonActionPerformed


    /**
     * Instantiates a pick and place template program when the 'Pick and Place' option is selected.
     * <p>
     * @param evt specifies the type of event that occurred.
     */
    private void pickAndPlaceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pickAndPlaceButtonActionPerformed
        DashBoard.setProgram(entityFactory.getPickAndPlaceTemplate());
    }//GEN-LAST:event_pickAndPlaceButtonActionPerformed


    /**
     * Opens an existing UR program when the 'Load Program' option is selected.
     * <p>
     * @param evt specifies the type of event that occurred.
     */
    private void loadProgramButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadProgramButtonActionPerformed
        // Loading is left entirely to the persistence call; this panel does not set the program
        // itself.
        ProgramRootNodePersistence.performAdvancedLoadProgram();
    }//GEN-LAST:event_loadProgramButtonActionPerformed


    
    /**
     * Instantiates a Euromap 67 template program when the 'Euromap67' option is selected.
     * @param evt specifies the type of event that occurred.
     */
    private void euromapTemplateButtonActionPerformed(java.awt.event.ActionEvent evt) {
        DashBoard.setProgram(entityFactory.getEuromapTemplate());
    }
}
