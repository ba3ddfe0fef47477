package com.ur.view.polyscope.persistence;

import com.thoughtworks.xstream.XStream;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

/**
 *         Wrapper for the XStream calls.
 * 
 */
public class XStreamWrapper {

	private final XStream xstream;
	private final boolean forMarshalling;

	public XStreamWrapper(final XStream xstream, final boolean forMarshalling) {
		this.xstream = xstream;
		this.forMarshalling = forMarshalling;
		this.xstream.setClassLoader(XStreamWrapper.class.getClassLoader());
		// XStream reads only the types it is allowed to: those of this program and the values
		// they store.
		this.xstream.allowTypesByWildcard(new String[] {"gui.**", "com.ur.**", "javax.vecmath.**"});
		this.xstream.allowTypes(new Class[] {java.io.File.class});
	}

	public void fromClass(final Class<?> clazz) {
		this.xstream.setClassLoader(clazz.getClassLoader());
	}

	/**
	 * Maps the given converter to the XStream instance, and additionally sets the class and type aliases from the conversion strategy.
	 * 
	 * @param strategy
	 */
	public <T> void registerConversionStrategy(final ConversionStrategy<T> strategy) {
		this.xstream.registerConverter(new ConverterWrapper<T>(strategy, xstream.getMapper()));
		for (final Map.Entry<String, Class<? extends T>> each : strategy.getClassAliases(this.forMarshalling).entrySet()) {
			this.xstream.alias(each.getKey(), each.getValue());
		}
		for (final Map.Entry<String, Class<? extends T>> each : strategy.getTypeAliases(this.forMarshalling).entrySet()) {
			this.xstream.aliasType(each.getKey(), each.getValue());
		}
	}

	@Deprecated
	public void omitField(final Class<?> definedIn, final String fieldName) {
		this.xstream.omitField(definedIn, fieldName);
	}

	@Deprecated
	public void alias(final String string, final Class<?> type) {
		this.xstream.alias(string, type);
	}

	/**
	 * Converts the object into XML, using the given writer, using the registration of (@link ConversionStrategy) to automatically map conversions to Java Objects.
	 */
	public void toXML(final Object toMarshal, final Writer writer) {
		this.xstream.toXML(toMarshal, writer);
	}

	/**
	 * Converts the object into XML, using the registration of (@link ConversionStrategy) to automatically map conversions to Java Objects.
	 */
	public String toXML(final Object toMarshal) {
		return this.xstream.toXML(toMarshal);
	}

	/**
	 * Converts the XML from the given Reader into a Java Object, using the registration of (@link ConversionStrategy) to automatically map conversions to XML nodes.
	 */
	public Object fromXML(final Reader reader) {
		return this.xstream.fromXML(reader);
	}

	/**
	 * Converts the XML into a Java Object, using the registration of (@link ConversionStrategy) to automatically map conversions to XML nodes.
	 */
	public Object fromXML(final String xml) {
		return this.xstream.fromXML(xml);
	}
}
