package gui.program.persistence_pre_v3_4;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.MotionDefiningNode;
import gui.program.ProgramNode;
import gui.program.persistence.ChainingImporterExporter;
import gui.program.persistence.MotionDefiningNodeImporterExporterBase;

/**
 * Imports an older program format, in which the active TCP setting of a motion defining node was
 * stored under the "recalculateMotions" attribute.
 */
public class MotionDefiningNodeImporterExporter_v3_3 extends MotionDefiningNodeImporterExporterBase
{
  private static final String RECALCULATE_MOTIONS = "recalculateMotions";

  public MotionDefiningNodeImporterExporter_v3_3(ChainingImporterExporter<?super ProgramNode> next)
  {
    super(next);
  }

  /**
   * Reads the base attributes and, for motion defining nodes, the active TCP setting
   * from the "recalculateMotions" attribute.
   *
   * @param programNode the node to read the attributes into
   * @param source the reader to read the attributes from
   */
  @Override
  public void readFromAttributes(ProgramNode programNode, PersistReader source)
  {
    super.readFromAttributes(programNode, source);

    if (programNode instanceof MotionDefiningNode)
    {
      MotionDefiningNode element = (MotionDefiningNode)programNode;
      element.setUseActiveTCP(source.getBooleanAttribute(RECALCULATE_MOTIONS));
    }
  }

  @Override
  public boolean canReadFrom(ProgramNode target, PersistReader source)
  {
    // This importer claims a node only when the node is motion defining and the source carries the
    // attribute. Every other combination is declined.
    if(target instanceof MotionDefiningNode && source.hasOneOfAttributes(RECALCULATE_MOTIONS))
      return true;

    return false;
  }
}
