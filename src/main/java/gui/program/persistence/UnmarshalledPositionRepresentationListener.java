package gui.program.persistence;

/**
 * Told, for each position read from a program file, whether the file stores positions the G3 way
 * (with joint positions) or the G5 way.
 */
public interface UnmarshalledPositionRepresentationListener
{
  enum PositionRepresentation
  {
    G3, G5
  }

  void positionRepresentationIdentified(PositionRepresentation positionRepresentation);
}
