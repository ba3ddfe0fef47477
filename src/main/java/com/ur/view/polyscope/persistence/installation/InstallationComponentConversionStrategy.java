package com.ur.view.polyscope.persistence.installation;

import com.ur.view.polyscope.persistence.ConversionStrategy;

/**
 * Implementers must convert their relevant classes into XML, and XML back into their target class using XStream.
 * 
 */
public interface InstallationComponentConversionStrategy<T> extends ConversionStrategy<T> {}
