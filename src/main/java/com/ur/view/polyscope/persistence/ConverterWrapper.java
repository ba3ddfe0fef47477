package com.ur.view.polyscope.persistence;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;
import com.ur.lang.Defense;

/**
 * A wrapper for a conversion strategy so that it can be used by XStream.
 * 
 * @param <T> the type of the conversion strategy
 */
public class ConverterWrapper<T> implements Converter {
    private final ConversionStrategy<T> conversionStrategy;
    private final Mapper mapper;

    /**
     * Creates a new converter.
     * 
     * @param conversionStrategy the contained conversion strategy
     * @param mapper the mapper used to get the actual class for an alias
     */
    public ConverterWrapper(ConversionStrategy<T> conversionStrategy, Mapper mapper) {
        // The mapper is not checked here. It is only handed to the reader and writer wrappers.
        Defense.notNull(conversionStrategy, "Must provide a ConversionStrategy");
        this.conversionStrategy = conversionStrategy;
        this.mapper = mapper;
    }
    
    @Override
    public boolean canConvert(Class type) {
        // The wrapper claims the supported type and all of its subtypes, matching the instance
        // check used when marshalling.
        return conversionStrategy.getSupportedType().isAssignableFrom(type);
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        // The cast throws ClassCastException for an object outside the supported type. canConvert
        // normally prevents that.
        conversionStrategy.marshal(
            conversionStrategy.getSupportedType().cast(source),
            new XStreamPersistWriter(writer, context, mapper));
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Each call wraps the XStream reader and context in a fresh PersistReader.
        return conversionStrategy.unmarshal(new XStreamPersistReader(reader, context, mapper));
    }
}
