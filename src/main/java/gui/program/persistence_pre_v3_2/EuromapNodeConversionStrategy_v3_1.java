/*
 * Reads Euromap 67 program nodes from a persisted program; marshal writes nothing, so this
 * strategy only reads. unmarshal hands the reader to an inner builder. The builder checks the
 * required type and asks the shared EntityFactory for a node of that exact class. Its
 * tryReadFromChildNode then pulls fields from each child element whose name falls under the
 * euromap67 or installation prefixes. The alias map is supplied only for reading and ties the
 * stored fully qualified names of seven node classes to their classes.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.euromap67.CorePullersInNode;
import gui.program.euromap67.CorePullersNode;
import gui.program.euromap67.CorePullersOutNode;
import gui.program.euromap67.EjectorBackNode;
import gui.program.euromap67.EjectorForwardNode;
import gui.program.euromap67.Euromap67Interface;
import gui.program.euromap67.FreeToMouldNode;
import gui.program.euromap67.StartupCheckNode;
import gui.program.euromap67.WaitForItemNode;

import java.util.HashMap;
import java.util.Map;

public class EuromapNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<Euromap67Interface> {

  private final EntityFactory entityFactory;

  public EuromapNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(Euromap67Interface.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(Euromap67Interface toMarshal, PersistWriter writer) {
    // not needed
  }

  @Override
  public Euromap67Interface unmarshal(PersistReader reader) {
    // Each call builds a fresh builder, so no parsing state carries over from one node to the
    // next.
    return new EuromapNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends Euromap67Interface>> getClassAliases(boolean forMarshalling) {
    // When reading, stored element names are resolved through this table; for writing, the
    // template's own aliases are returned unchanged.
    if (!forMarshalling) {
      Map<String, Class<? extends Euromap67Interface>> result = new HashMap<String, Class<? extends Euromap67Interface>>();
      result.put("gui.program.euromap67.CorePullersInNode", CorePullersInNode.class);
      result.put("gui.program.euromap67.CorePullersOutNode", CorePullersOutNode.class);
      result.put("gui.program.euromap67.EjectorBackNode", EjectorBackNode.class);
      result.put("gui.program.euromap67.EjectorForwardNode", EjectorForwardNode.class);
      result.put("gui.program.euromap67.FreeToMouldNode", FreeToMouldNode.class);
      result.put("gui.program.euromap67.StartupCheckNode", StartupCheckNode.class);
      result.put("gui.program.euromap67.WaitForItemNode", WaitForItemNode.class);
      return result;
    }
    return super.getClassAliases(forMarshalling);
  }

  private class EuromapNodeBuilder extends LegacyProgramNodeBuilder<Euromap67Interface> {
    /**
     * The node class named by the stream, fixed at construction; it is used both to create the
     * node and to decide whether core-puller fields apply.
     */
    private final Class<?> type;

    public EuromapNodeBuilder(PersistReader reader) {
      super(Euromap67Interface.class, reader);
      type = reader.getRequiredType();

      // Rejects any required type outside the Euromap67Interface hierarchy before a node is made,
      // so createNode never receives an unrelated class.
      if (!Euromap67Interface.class.isAssignableFrom(type)) {
        throw new IllegalStateException("Cannot build other than Euromap nodes.");
      }
    }

    @Override
    protected Euromap67Interface createNode() {
      return entityFactory.createEuromapNode(type);
    }

    @Override
    public boolean tryReadFromChildNode(Euromap67Interface node, PersistReader reader) {
      // Every element under either prefix is reported as handled with true, even when nothing is
      // read from it; names outside both prefixes return false, leaving them unhandled by this
      // builder.
      if (reader.getNodeName().startsWith("gui.program.euromap67")
          || reader.getNodeName().startsWith("gui.installation")) {

        // The interface element carries the steps-enabled flags and may appear under either of
        // these two names.
        if (EqualsUtil.equalsOneOf(reader.getNodeName(), (new String[] {
                "gui.program.euromap67.Euromap67Interface", "gui.installation.Euromap67Interface" }))) {

          if (moveToDefaultNode(reader)) {
            while (reader.hasMoreNodes()) {
              // Each moveToChildNode is paired with moveToParentNode, so every loop iteration
              // starts at the default node's level.
              reader.moveToChildNode();
              if (EqualsUtil.equals("stepsEnabled", reader.getNodeName())) {
                node.setStepsEnabled(reader.getBooleanArrayValue());
              }
              reader.moveToParentNode();
            }
            moveOutOfDefaultNode(reader);
            return true;
          }
        }
        else {
          // Any other claimed element is read only when the node type is a CorePullersNode; for
          // other types the element is still claimed but nothing is read.
          if (CorePullersNode.class.isAssignableFrom(type)) {
            if (moveToDefaultNode(reader)) {
              while (reader.hasMoreNodes()) {
                reader.moveToChildNode();
                if (EqualsUtil.equals("corePullersNumber", reader.getNodeName())) {
                  ((CorePullersNode) node).setCorePullersNumber(reader.getIntegerValue());
                }
                reader.moveToParentNode();
              }
              moveOutOfDefaultNode(reader);
              return true;
            }
          }
        }
        return true;
      }
      return false;
    }
  }

}
