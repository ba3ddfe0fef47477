/*
 * Adapts the program's PersistWriter calls onto an XStream HierarchicalStreamWriter, its
 * MarshallingContext and its Mapper, and keeps no state beyond those three. The attribute methods
 * turn primitives, arrays, enums and UUIDs into string attributes on the open node. The node
 * helpers wrap a startNode/endNode pair around one attribute, some text or a nested value. Nested
 * objects go back through the context, either to the converter XStream has for their type or to a
 * given ConversionStrategy. Every call writes straight through, so callers must add a node's
 * attributes before its content and must close each node they start.
 */
package com.ur.view.polyscope.persistence;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;
import com.ur.lang.StringUtils;
import com.ur.util.persist.Options;

import java.io.StringWriter;
import java.io.Writer;
import java.util.UUID;

/**
 *         Implementation of PersistWriter that uses XStream's Writer and Context classes
 * 
 */
class XStreamPersistWriter implements PersistWriter {

	/**
	 * Attribute that records the serialized type name of a value; writeNodeWithTypeAndValue writes
	 * it.
	 */
	public static final String TYPE_ATTRIBUTE = "class";
	/**
	 * Attribute that the createNodeWithValueAttribute methods fill with a joined array.
	 */
	public static final String VALUE_ATTRIBUTE = "value";
	private final HierarchicalStreamWriter writer;
	private final MarshallingContext context;
	private final Mapper mapper;

	/**
	 * All three collaborators are used as given. Node nesting therefore follows exactly the order
	 * of the calls made on this object.
	 */
	public XStreamPersistWriter(final HierarchicalStreamWriter writer, final MarshallingContext context, final Mapper mapper) {
		super();
		this.writer = writer;
		this.context = context;
		this.mapper = mapper;
	}

	@Override
	public void startNode(final String name) {
		this.writer.startNode(name);
	}

	@Override
	public void endNode() {
		this.writer.endNode();
	}

	@Deprecated
	@Override
	public void addEmptyAttribute(final String attribute) {
		this.writer.addAttribute(attribute, "");
	}

	@Override
	public void addAttribute(final String attribute, final boolean value) {
		// String.valueOf gives Java's text form, for example true becomes "true".
		this.writer.addAttribute(attribute, String.valueOf(value));
	}

	@Override
	public void addAttribute(final String attribute, final double value) {
		// Doubles use Java's formatting, for example 0.1 becomes "0.1" and 1e10 becomes "1.0E10".
		this.writer.addAttribute(attribute, String.valueOf(value));
	}

	@Override
	public void addAttribute(final String attribute, final int value) {
		this.writer.addAttribute(attribute, String.valueOf(value));
	}

	@Override
	public void addAttribute(final String attribute, final char value) {
		// A char becomes a one-character string, for example 'a' becomes "a".
		this.writer.addAttribute(attribute, String.valueOf(value));
	}

	@Override
	public void addAttribute(final String attribute, final String value) {
		// A string that StringUtils.isNullOrEmpty reports on leaves the attribute out entirely.
		// The enum and UUID overloads behave differently: for null they still write the attribute,
		// with an empty value.
		if (!StringUtils.isNullOrEmpty(value)) {
			this.writer.addAttribute(attribute, value);
		}
	}

	@Override
	public void addAttribute(final String attribute, final double[] values) {
		// A null array writes no attribute. A non-null array, even an empty one, is passed to
		// StringUtils.joinStringsWith with the separator ", ".
		if (values == null) {
			return;
		}
		this.writer.addAttribute(attribute, StringUtils.joinStringsWith(", ", values));
	}

	@Override
	public void addAttribute(final String attribute, final boolean[] values) {
		if (values == null) {
			return;
		}
		this.writer.addAttribute(attribute, StringUtils.joinStringsWith(", ", values));
	}

	@Override
	public void addAttribute(final String attribute, final int[] values) {
		if (values == null) {
			return;
		}
		this.writer.addAttribute(attribute, StringUtils.joinStringsWith(", ", values));
	}

	@Override
	public void addAttribute(final String attribute, final String[] values) {
		if (values == null) {
			return;
		}
		this.writer.addAttribute(attribute, StringUtils.joinStringsWith(", ", values));
	}

	@Override
	public void addAttribute(final String attribute, final Enum<?> type) {
		// A null enum still writes the attribute, with an empty value. Otherwise the constant's
		// name() is used, so renaming a constant changes the text that is written.
		if (type == null) {
			this.writer.addAttribute(attribute, "");
		} else {
			this.writer.addAttribute(attribute, type.name());
		}
	}

	@Override
	public void addAttribute(final String attribute, final UUID value) {
		this.writer.addAttribute(attribute, value == null ? "" : value.toString());
	}

	@Override
	public void createNodeWithValueAttribute(final String name, final double[] values) {
		// A null array writes no node at all. Otherwise the node carries only the joined value
		// attribute, between its start and end.
		if (values == null) {
			return;
		}
		startNode(name);
		addAttribute(VALUE_ATTRIBUTE, values);
		endNode();
	}
	@Override
	public void createNodeWithValueAttribute(final String name, final boolean[] values) {
		if (values == null) {
			return;
		}
		startNode(name);
		addAttribute(VALUE_ATTRIBUTE, values);
		endNode();
	}
	@Override
	public void createNodeWithValueAttribute(final String name, final int[] values) {
		if (values == null) {
			return;
		}
		startNode(name);
		addAttribute(VALUE_ATTRIBUTE, values);
		endNode();
	}
	@Override
	public void createNodeWithValueAttribute(final String name, final String[] values) {
		if (values == null) {
			return;
		}
		startNode(name);
		addAttribute(VALUE_ATTRIBUTE, values);
		endNode();
	}

	@Override
	public void writeContainedValue(final Object toMarshal) {
		// Hands the object to XStream, which marshals it under the currently open node with the
		// converter chosen for its runtime type.
		this.context.convertAnother(toMarshal);
	}

	@Override
	public <T> void writeContainedValue(final T toMarshal, final ConversionStrategy<T> conversionStrategy) {
		// ConverterWrapper turns the strategy into an XStream converter for this one call, so this
		// strategy is used whatever converter is registered for the type.
		this.context.convertAnother(toMarshal, new ConverterWrapper<T>(conversionStrategy, mapper));
	}

	@Override
	public void addValue(final String text) {
		this.writer.setValue(text);
	}

	@Override
	public void addValue(final Options options) {
		// The output of options.save is collected in memory and set as this node's text. The
		// leading newline makes the saved content start on its own line.
		final Writer stringWriter = new StringWriter();
		options.save(stringWriter);
		addValue(new StringBuilder("\n").append(stringWriter.toString()).toString());
	}

	@Deprecated
	@Override
	public void createNodeWithValue(final String nodeName, final String value) {
		startNode(nodeName);
		this.writer.setValue(value);
		endNode();
	}

	@Override
	public void writeNodeWithValue(final Object value) {
		if (value != null) {
			// The element takes the mapper's serialized name for the runtime class, so an alias
			// registered for that class becomes the tag. A null value writes nothing.
			startNode(this.mapper.serializedClass(value.getClass()));
			writeContainedValue(value);
			endNode();
		}
	}

	@Override
	public void writeNodeWithValue(final String elementName, final Object value) {
		if (value != null) {
			startNode(elementName);
			writeContainedValue(value);
			endNode();
		}
	}

	@Override
	public void writeNodeWithTypeAndValue(final String elementName, final Object value) {
		if (value != null) {
			startNode(elementName);
			// The class attribute holds the mapped name of the runtime class. It is added before
			// writeContainedValue because a node's attributes come before its content.
			addAttribute(TYPE_ATTRIBUTE, this.mapper.serializedClass(value.getClass()));
			writeContainedValue(value);
			endNode();
		}
	}

}
