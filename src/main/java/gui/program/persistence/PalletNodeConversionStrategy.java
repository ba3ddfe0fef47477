/*
 * Persists pallet nodes as four named child nodes: the pattern, the action sequence, and the
 * sequences run before start and after end. A pallet has no attributes of its own here. Creation
 * takes a factory-built pallet, deregisters the named entities of its default subtree, and removes
 * its children, so stored children can take their place.
 */
package gui.program.persistence;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.SpecialSequenceNode;
import gui.program.SpecialSequenceNode.SpecialSequenceType;

import java.util.Collections;
import java.util.Map;

public class PalletNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PalletNode> {

  private static final String PATTERN_NODE = "pattern";
  private static final String ACTION_SEQUENCE = "actionSequence";
  private static final String BEFORE_START = "beforeStart";
  private static final String AFTER_END = "afterEnd";
  private final EntityFactory entityFactory;
  
  public PalletNodeConversionStrategy(EntityFactory entityFactory) {
    super(PalletNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  public void writeToChildNodes(PalletNode pallet, PersistWriter writer) {
    writer.writeNodeWithValue(PATTERN_NODE, pallet.getPatternNode());
    writer.writeNodeWithValue(ACTION_SEQUENCE, pallet.getAnchoredSequenceNode());
    writer.writeNodeWithValue(BEFORE_START, pallet.getBeforeStartSequence());
    writer.writeNodeWithValue(AFTER_END, pallet.getAfterEndSequence());
  }
  
  @Override
  protected PalletNode createNode(PersistReader reader) {
    PalletNode result = entityFactory.createPalletNode();
    // Entities are collected before the children are removed, since afterwards the subtree no
    // longer holds them.
    NamedEntityCollection collection = result.getProgramEntitiesInSubtree(new NamedEntityCollection());
    // Deregistering keeps names from the discarded default subtree from staying registered with
    // the naming service.
    entityFactory.getNamingService().deregisterNamedEntities(collection);
    result.removeAllChildren();
    return result;
  }
  
  @Override
  public boolean tryReadFromChildNode(PalletNode pallet, PersistReader reader) {
    String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(PATTERN_NODE, nodeName)) {
      pallet.setPatternNode(reader.convertContainedValue(PatternNode.class));
    } else if (EqualsUtil.equals(ACTION_SEQUENCE, nodeName)) {
      pallet.setAnchoredSequenceNode(reader.convertContainedValue(AnchoredSequenceNode.class));
    } else if (EqualsUtil.equals(BEFORE_START, nodeName)) {
      SpecialSequenceNode beforeStartSequence = reader.convertContainedValue(SpecialSequenceNode.class);
      // The before-start sequence is set to BEFORE_POINT whatever type it was stored with; the
      // after-end sequence keeps the type it was read with.
      beforeStartSequence.setType(SpecialSequenceType.BEFORE_POINT);
      pallet.setBeforeStartSequence(beforeStartSequence);
    } else if (EqualsUtil.equals(AFTER_END, nodeName)) {
      pallet.setAfterEndSequence(reader.convertContainedValue(SpecialSequenceNode.class));
    } else {
      // Any other child name is left unconsumed and reported with false.
      return false;
    }
    return true;
  }

  @Override
  public Map<String, Class<? extends PalletNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap("Pallet", PalletNode.class);
  }
}
