/*
 * Property card for a Script node, which holds either one line of script or a script file. A
 * CardLayout shows the expression editor or the file buttons, depending on the node's type. The
 * file chooser and the on-screen editor both run as separate cards, and each gets a FileContainer
 * that this card keeps. When the card shows again, updateCard reads the chosen or saved file into
 * the node, unless the action was cancelled or no file came back. It then clears the container and
 * fills in the widgets with the updating flag raised.
 */
package gui.commandpanels;

import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.main.G3OnScreenFileEditor;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.LoadScriptFileCardPanel;
import gui.program.ScriptNode;
import gui.tools.LanguagePack;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Property card for a Script node: either one line of script, edited as an expression, or a
 * script file, chosen with the file chooser or written in the on-screen file editor.
 */
public class ScriptCard extends CommandPanel<ScriptNode> {

    /**
     * Keys under which the two detail panels are added to and shown by the CardLayout.
     */
    private static final String LINE_CARD = "line";
    private static final String FILE_CARD = "file";

    private final ExpressionEditorJTextField expEdit;
    private final JRadioButton lineRadioButton = new JRadioButton();
    private final JRadioButton fileRadioButton = new JRadioButton();
    private final JPanel detailsPanel = new JPanel(new CardLayout());
    private final JLabel fileLabel = new JLabel();
    /**
     * Set while the file chooser is open; the chosen file is read into the node when the card
     * shows again.
     */
    private FileContainer loadFileContainer;
    /**
     * Raised while updateCard sets the radio buttons, so the type listener does not write back
     * into the node.
     */
    private boolean updating;

    @Inject
    ScriptCard(ExpressionEditorJTextField expEditor) {
        super(ScriptNode.class);
        expEdit = expEditor;
        initComponents();
        HelpLoader.assignHelpId(this, "gui:command_script");
    }

    @Override
    protected void updateCard() {
        // A container that is set means the chooser or editor has just closed; its result is dealt
        // with before the widgets are filled in.
        if (loadFileContainer != null) {
            File file = loadFileContainer.getFile();
            // A cancelled action or a missing file leaves the node's file as it was.
            if (loadFileContainer.getAction() != FileContainer.Action.Cancel && file != null) {
                // The chooser's list hands back a shell folder, which the program file can't hold.
                node.setAndReadFile(new File(file.getPath()));
            }
            // Cleared so the same result is not read again on the next refresh.
            loadFileContainer = null;
        }
        updating = true;
        try {
            // Any type other than LINE_TYPE is shown as a file script.
            boolean line = node.getType() == ScriptNode.Type.LINE_TYPE;
            lineRadioButton.setSelected(line);
            fileRadioButton.setSelected(!line);
            ((CardLayout) detailsPanel.getLayout()).show(detailsPanel, line ? LINE_CARD : FILE_CARD);
            // The editor is pointed at the current node each time, since one injected editor
            // serves whichever Script node is shown.
            expEdit.setNodeWithExpression(node);
            expEdit.updateInputTextField();
            // An empty label when the node has no file yet.
            fileLabel.setText(node.getFile() == null ? "" : node.getFile().getName());
        } finally {
            updating = false;
        }
    }

    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().Script() + "</h1></html>");
        JLabel descriptionLabel = new JLabel("<html>" + LanguagePack.getTextResource().commandScript() + "</html>");

        lineRadioButton.setText(LanguagePack.getTextResource().scriptLine());
        fileRadioButton.setText(LanguagePack.getTextResource().scriptFile());
        ButtonGroup group = new ButtonGroup();
        group.add(lineRadioButton);
        group.add(fileRadioButton);
        // Both buttons share this listener; the new type is read from the selected button, and the
        // refresh switches the detail panel.
        ActionListener typeListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    node.setType(lineRadioButton.isSelected() ? ScriptNode.Type.LINE_TYPE : ScriptNode.Type.FILE_TYPE);
                    updateCard();
                }
            }
        };
        lineRadioButton.addActionListener(typeListener);
        fileRadioButton.addActionListener(typeListener);

        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        typePanel.add(lineRadioButton);
        typePanel.add(fileRadioButton);

        // Enter in the field notifies the node shown when the event fires.
        expEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.textHasChanged();
            }
        });
        // A fixed width gives the one-line editor room in the left-aligned flow panel.
        expEdit.setPreferredSize(new Dimension(400, 28));
        JPanel linePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linePanel.add(expEdit);

        JButton loadButton = new JButton(LanguagePack.getTextResource().commandScriptLoad());
        loadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The chooser starts at the node's current file, and updateCard reads its result
                // back when this card returns.
                loadFileContainer = new FileContainer();
                loadFileContainer.setFile(node.getFile());
                loadFileContainer.setAction(FileContainer.Action.Open);
                stackCurrentCardAndSwitchTo(LoadScriptFileCardPanel.class, loadFileContainer);
            }
        });
        // The editor opens the node's file, or a new one; the file it saves is read into the node.
        JButton editButton = new JButton(LanguagePack.getTextResource().Edit());
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                loadFileContainer = new FileContainer();
                loadFileContainer.setFile(node.getFile());
                // With no file yet the editor starts a new one; otherwise it opens the node's
                // file.
                loadFileContainer.setAction(node.getFile() == null ? FileContainer.Action.New : FileContainer.Action.Open);
                stackCurrentCardAndSwitchTo(G3OnScreenFileEditor.class, loadFileContainer);
            }
        });
        JPanel filePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filePanel.add(loadButton);
        filePanel.add(editButton);
        filePanel.add(fileLabel);

        detailsPanel.add(linePanel, LINE_CARD);
        detailsPanel.add(filePanel, FILE_CARD);

        // In a vertical BoxLayout, children with different X alignments are shifted against each
        // other, so all four are set to the left.
        for (javax.swing.JComponent each : new javax.swing.JComponent[] {titleLabel, descriptionLabel, typePanel, detailsPanel}) {
            each.setAlignmentX(LEFT_ALIGNMENT);
        }
        add(titleLabel);
        add(descriptionLabel);
        add(Box.createVerticalStrut(10));
        add(typePanel);
        add(detailsPanel);
        add(Box.createVerticalGlue());
    }
}
