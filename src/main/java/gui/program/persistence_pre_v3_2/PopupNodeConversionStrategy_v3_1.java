/*
 * Reads popup nodes from the pre-3.2 program format and never writes them. unmarshal hands the
 * reader to a private builder: its createNode gets a fresh node from the entity factory, and its
 * tryReadFromChildNode fills haltProgram, message and type from the default wrapper inside the
 * gui.program.PopupNode tag. The dialog type is stored as its text name and is mapped back through
 * a two-way table. The class alias is offered only for reading, which matches the empty marshal.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PopupNode;

import java.util.Collections;
import java.util.Map;

/**
 * This class is used to read PopupNodes from the pre-3.2 persistence format. The values are read from the default node wrapper within the
 * {@code gui.program.PopupNode} container tag.
 *
 */
public class PopupNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PopupNode> {
    /**
     * Inner, non-static class, so createNode can reach the enclosing strategy's entity factory.
     */
    private class PopupNodeBuilder extends LegacyProgramNodeBuilder<PopupNode> {
        public PopupNodeBuilder(PersistReader reader) {
            super(PopupNode.class, reader);
        }

        @Override
        protected PopupNode createNode() {
            return entityFactory.createPopupNode();
        }

        @Override
        public boolean tryReadFromChildNode(PopupNode node, PersistReader reader) {
            // Any other tag is declined by returning false, before the reader is moved at all.
            if (!EqualsUtil.equals("gui.program.PopupNode", reader.getNodeName())) {
                return false;
            }
            // Children are read only when moveToDefaultNode reports that the wrapper was entered;
            // moveOutOfDefaultNode then brings the reader back to the container level.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each step into a child is matched by moveToParentNode below; dropping either
                    // call would leave the reader at the wrong depth for the next hasMoreNodes
                    // check.
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();

                    // Unknown child names fall through and are skipped; a repeated name overwrites
                    // the earlier value.
                    if (EqualsUtil.equals("haltProgram", nodeName)) {
                        node.setHaltProgram(reader.getBooleanValue());
                    } else if (EqualsUtil.equals("message", nodeName)) {
                        node.setMessage(reader.getStringValue());
                    } else if (EqualsUtil.equals("type", nodeName)) {
                        // The stored text is looked up as a value in TYPE_NAMES, so "WARNING"
                        // yields MessageDialogType.WARNING.
                        node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
                    }

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                return true;
            } else {
                // There is no default node so we return true to indicate that we have handled the default node case
                return true;
            }
        }
    }

    /**
     * Two-way mapping between each of the five dialog types and its persisted name, sealed once
     * all five entries are added.
     */
    private static final BijectiveEnumMap<MessageDialogType , String> TYPE_NAMES = new BijectiveEnumMap<MessageDialogType, String>(MessageDialogType.class)
                                                                                                    .put(MessageDialogType.MESSAGE, "MESSAGE")
                                                                                                    .put(MessageDialogType.WARNING, "WARNING")
                                                                                                    .put(MessageDialogType.ERROR,"ERROR")
                                                                                                    .put(MessageDialogType.NONE, "NONE")
                                                                                                    .put(MessageDialogType.QUESTION, "QUESTION")
                                                                                                    .seal();

    private final EntityFactory entityFactory;

    public PopupNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(PopupNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(final PopupNode node, final PersistWriter writer) {
       // We only handle reading data with this strategy
    }

    @Override
    public PopupNode unmarshal(final PersistReader reader) {
        return new PopupNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends PopupNode>> getClassAliases(final boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }else {
            // For reading, the legacy tag name gui.program.PopupNode is tied to PopupNode;
            // marshalling gets no alias because marshal writes nothing.
            return Collections.singletonMap("gui.program.PopupNode", PopupNode.class);
        }
    }
}
