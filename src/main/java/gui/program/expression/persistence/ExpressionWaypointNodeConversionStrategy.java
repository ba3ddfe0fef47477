/*
 * Saves a waypoint expression node by writing its WaypointNode as a nested value, and restores it
 * from that child, or with null when the child is absent. Before writing, marshal may detach the
 * waypoint from its parent. It decides this from the current program held by DashBoard and from
 * the topmost ancestor of the waypoint, which getTopNode finds and isSuppressedNode checks.
 */
package gui.program.expression.persistence;

import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.polyscope.DashBoard;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionWaypointNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionWaypointNode>
{
  public ExpressionWaypointNodeConversionStrategy()
  {
    super(ExpressionWaypointNode.class);
  }

  @Override
  public void marshal(ExpressionWaypointNode node,
                      PersistWriter writer)
  {
    WaypointNode waypoint = node.getWaypointNode();

    //Detach the waypoint from its parent unless it belongs to the current program
    //or to a subtree that the current program holds as suppressed.
    if (waypoint != null && waypoint.getParent() != null
        && waypoint.getProgramRootNode() != DashBoard.getProgram()
        && !isSuppressedNode(getTopNode(waypoint)))
    {
      // This changes the live waypoint object, not only the saved output, so the waypoint stays
      // without a parent after marshal returns.
      waypoint.setParent(null);
      Log.debug("Removed parent for " + waypoint.getName());
    }

    writer.writeNodeWithValue(waypoint);
  }

  /**
   * Follows parent links recursively up to the node with no parent, casting each parent to
   * ProgramNode.
   */
  private ProgramNode getTopNode(ProgramNode programNode)
  {
    if (programNode.getParent() != null)
    {
      return getTopNode((ProgramNode) programNode.getParent());
    }
    return programNode;
  }

  private boolean isSuppressedNode(ProgramNode programNode)
  {
    ProgramRootNode program = DashBoard.getProgram();
    if (program != null)
    {
      // With no current program, nothing counts as suppressed.
      return program.isSuppressed(programNode);
    }
    return false;
  }

  @Override
  public ExpressionWaypointNode unmarshal(PersistReader reader)
  {
    WaypointNode waypoint = null;

    if (reader.hasMoreNodes())
    {
      waypoint = reader.readValueFromChildNode(WaypointNode.class);
    }

    return new ExpressionWaypointNode(waypoint);
  }

  @Override
  public Map<String, Class<? extends ExpressionWaypointNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionWaypoint", ExpressionWaypointNode.class);
  }
}
