package com.ur.view.polyscope.persistence;

/**
 *         Implementers must be serialized only by the provided {@link PersistWriter}.
 * 
 */
public interface XmlSerializable {
	/**
	 * Writes the attributes and elements of this object as a child element to the {@link PersistWriter} using the element name provided.
	 * 
	 * Usage:
	 * 
	 * <pre>
	 * writer.startNode(elementName);
	 *  ...
	 *  ... //Write attributes and elements
	 *  ...
	 * writer.endNode();
	 * </pre>
	 * 
	 * @param writer
	 * @param elementName
	 */
	void write(PersistWriter writer, String elementName);
}
