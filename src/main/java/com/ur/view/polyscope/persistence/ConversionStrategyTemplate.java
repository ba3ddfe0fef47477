package com.ur.view.polyscope.persistence;

import java.util.Collections;
import java.util.Map;

/**
 * A template for implementing a conversion strategy with no aliases that accepts every node.
 * 
 * @param <T> the type that is marshalled/unmarshalled
 */
public abstract class ConversionStrategyTemplate<T> implements ConversionStrategy<T> {
    private final Class<T> supportedType;
    
    /**
     * Constructs a new empty converter.
     * 
     * @param supportedType the class of T.class
     */
    public ConversionStrategyTemplate(Class<T> supportedType) {
        this.supportedType = supportedType;
    }
    
    @Override
    public Class<T> getSupportedType() {
        return supportedType;
    }
    
    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // This accepts every node. Inside a composite, the first type tried that holds such a
        // strategy claims the node.
        return true;
    }
    
    @Override
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
        // This returns an immutable empty map. Subclasses override it to supply aliases.
        return Collections.emptyMap();
    }
    
    @Override
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }        
}
