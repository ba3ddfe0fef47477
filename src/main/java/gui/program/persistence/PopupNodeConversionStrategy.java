/*
 * Converts a popup program node to and from persisted form as three attributes: the dialog type, a
 * halt flag and the message text. Writing maps the node's MessageDialogType to a fixed name
 * through TYPE_NAMES, and reading maps the stored name back through the same table, so both
 * directions stay in step. New nodes come from the injected EntityFactory. Node state, motion data
 * and children are handled by the importer-exporter chain set up in the base class.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PopupNode;

import java.util.Collections;
import java.util.Map;

public class PopupNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PopupNode> {

    private final static String TYPE_ATTRIBUTE = "type";
    private final static String HALT_PROGRAM_ATTRIBUTE = "haltProgram";
    private final static String MESSAGE_ATTRIBUTE = "message";
    private final EntityFactory entityFactory;
    /**
     * Two-way table between dialog types and their stored names. For example, WARNING is written
     * as "Warning", and "Warning" reads back as WARNING. Only these five types have a stored name.
     */
    private static final BijectiveEnumMap<MessageDialogType, String> TYPE_NAMES = new BijectiveEnumMap<MessageDialogType, String>(
            MessageDialogType.class).put(MessageDialogType.MESSAGE, "Message").put(MessageDialogType.WARNING, "Warning")
            .put(MessageDialogType.ERROR, "Error").put(MessageDialogType.NONE, "None")
            .put(MessageDialogType.QUESTION, "Question").seal();

    public PopupNodeConversionStrategy(EntityFactory entityFactory) {
        super(PopupNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(PopupNode node, PersistWriter writer) {
        writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(node.getType()));
        writer.addAttribute(HALT_PROGRAM_ATTRIBUTE, node.isHaltProgram());
        writer.addAttribute(MESSAGE_ATTRIBUTE, (node.getMessage()));
    }

    @Override
    public void readFromAttributes(PopupNode node, PersistReader reader) {
        // The string read here goes back through the same table used by writeToAttributes, so a
        // renamed entry would break files written with the old name.
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE)));
        node.setHaltProgram(reader.getBooleanAttribute(HALT_PROGRAM_ATTRIBUTE));
        node.setMessage(reader.getStringAttribute(MESSAGE_ATTRIBUTE));
    }

    @Override
    protected PopupNode createNode(PersistReader reader) {
        return entityFactory.createPopupNode();
    }

    @Override
    public Map<String, Class<? extends PopupNode>> getTypeAliases(boolean forMarshalling) {
        // "Popup" is returned whatever the flag, so the same alias is used for marshalling and
        // unmarshalling.
        return Collections.singletonMap("Popup", PopupNode.class);
    }
}
