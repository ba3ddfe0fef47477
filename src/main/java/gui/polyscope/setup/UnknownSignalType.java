package gui.polyscope.setup;

/**
 * Thrown for a signal type that a screen has no text or handling for.
 */
public class UnknownSignalType extends RuntimeException {

	public UnknownSignalType(Object signalType) {
		super("Unknown signal type: " + signalType);
	}
}
