/*
 * Shows the editing panel for a folder node: a heading, two explanation labels, a name field and a
 * checkbox that keeps the folder hidden. The name field is bound to a TextHolder that reads the
 * node's name and writes it back, refreshing the card after each write. updateCard copies the
 * node's name and hidden flag into the widgets. Toggling the checkbox stores the flag on the node
 * and then collapses or expands the program tree path to the node through the injected
 * ControlProgramTreeStructure. The node is always read at event time from the CommandPanel base,
 * so the same card can serve whichever folder is currently selected.
 */
package gui.commandpanels;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.help.HelpLoader;

import gui.program.FolderNode;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class FolderCard extends CommandPanel<FolderNode> {

    /**
     * Component name given to the folder-name field, so the field can be located by name elsewhere
     * in the component tree.
     */
    public final static String RENAME_FOLDER = "GeomCardRenameFolder";
    /**
     * Tree controller used only by the hide checkbox handler to collapse or expand the path to
     * this folder.
     */
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private Box.Filler filler1;
    private JTextField folderNameField;
    private JCheckBox hideSubtreeCheckBox;
    private JLabel jLabel2;
    private JLabel titleLabel;
    private JLabel titleLabel1;

    @Inject
    FolderCard(ControlProgramTreeStructure controlProgramTreeStructure) {
        super(FolderNode.class);
        this.controlProgramTreeStructure = controlProgramTreeStructure;

        initComponents();
        assignHelpIds();

        // This must follow initComponents, because that is where folderNameField is created;
        // before it the field is null.
        folderNameField.setName(RENAME_FOLDER);

        // The holder is the only bridge between the field and the node: getText reads the current
        // node's name, and setText stores the new name and then calls updateCard, so the field
        // ends up showing the name the node actually kept.
        final TextHolder provider = new TextHolder() {
            @Override
            public String getText() {
                return node.getName();
            }

            @Override
            public void setText(String text) {
                node.setName(text);
                updateCard();
            }
        };
        // Hands the field and the holder to TextFieldUtils, which uses the holder for reading and
        // writing the folder name.
        TextFieldUtils.bindTextPicker(folderNameField, provider);
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_folder");
    }

    @Override
    public void updateCard() {
        folderNameField.setText(node.getName());
        // JCheckBox.setSelected fires an item event only when the state actually changes, so
        // refreshing a card whose box differs from the node runs the hide handler and collapses or
        // expands the tree as a side effect.
        hideSubtreeCheckBox.setSelected(node.getKeepHidden());
    }

    private void initComponents() {

        titleLabel = new JLabel();
        jLabel2 = new JLabel();
        folderNameField = new JTextField();
        hideSubtreeCheckBox = new JCheckBox();
        titleLabel1 = new JLabel();
        // The filler is fixed at 10 pixels wide with zero minimum height and can stretch
        // vertically without limit; it acts as a right-hand spacer column.
        filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, Short.MAX_VALUE));

        titleLabel.setText("<html><h1>" + LanguagePack.getCommandName("Folder") + "</h1></html>");

        jLabel2.setText(LanguagePack.getText("Please_enter_text_to_be_displayed_in_the_program_tree"));

        folderNameField.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text only; updateCard replaces it with the node's name.
        folderNameField.setText("Folder");
        // Preferred size of 200×28, although the horizontal layout below lets the field grow from
        // a 430-pixel preferred width.
        folderNameField.setPreferredSize(new Dimension(200, 28));
        hideSubtreeCheckBox.setText(LanguagePack.getText("Hide_Folder_Program_Tree"));
        // Caps the checkbox at 450×22, so a long localized label cannot widen it past that.
        hideSubtreeCheckBox.setMaximumSize(new Dimension(450, 22));
        hideSubtreeCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                hideSubtreeCheckBoxItemStateChanged(evt);
            }
        });

        titleLabel1.setText(LanguagePack.getText("COMMAND_FOLDER"));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // One column holds both titles, the explanation and the name field, each preferring 430
        // pixels and able to grow; a 2-pixel gap separates it from the filler column.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
                                        .addComponent(titleLabel1, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
                                        .addComponent(folderNameField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
                                        .addComponent(hideSubtreeCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // The name field sits 18 pixels below the explanation while the filler starts 33 pixels
        // below, in parallel; the 98-pixel gap before the checkbox can grow without limit, which
        // pins the checkbox to the bottom edge.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(titleLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(titleLabel1)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel2)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(folderNameField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(33, 33, 33)
                                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 98, Short.MAX_VALUE)
                                .addComponent(hideSubtreeCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
    }

    private void hideSubtreeCheckBoxItemStateChanged(ItemEvent evt) {
        // The flag is read back from the node instead of the checkbox, so the tree follows
        // whatever value the node actually stored.
        node.setKeepHidden(hideSubtreeCheckBox.isSelected());
        if (node.getKeepHidden()) {
            controlProgramTreeStructure.collapsePathTo(node);
        } else {
            controlProgramTreeStructure.expandPathTo(node);
        }
    }
}
