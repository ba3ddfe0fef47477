/*
 * Extends the motion settings importer so that reading also restores the use-active-TCP flag. A
 * node is accepted only when it is motion defining and the stored data carries that flag.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.MotionDefiningNode;
import gui.program.ProgramNode;

public class MotionDefiningNodeImporterExporter extends MotionDefiningNodeImporterExporterBase {
  
  MotionDefiningNodeImporterExporter(ChainingImporterExporter<? super ProgramNode> next) {
    super(next);
  }
  
  @Override
  public void readFromAttributes(ProgramNode programNode, PersistReader reader) {
    // The base restores motion type, speeds and the related settings before the flag is read here.
    super.readFromAttributes(programNode, reader);
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      node.setUseActiveTCP(reader.getBooleanAttribute(USE_ACTIVE_TCP));
    }
  }
  
  @Override
  public boolean canReadFrom(ProgramNode node, PersistReader reader) {
    if (node instanceof MotionDefiningNode && reader.hasOneOfAttributes(USE_ACTIVE_TCP)) {
      return true;
    }
    return false;
  }
}
