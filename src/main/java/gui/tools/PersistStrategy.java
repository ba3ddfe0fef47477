package gui.tools;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Writes an object of type T as text and reads it back.
 */
public interface PersistStrategy<T> {

	void marshal(T toMarshal, Writer writer) throws IOException;

	T unmarshal(Reader reader) throws IOException;
}
