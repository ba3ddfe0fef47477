package com.ur.view.domain.program.services;

/**
 * Makes a new object of type T.
 */
public interface GenericFactory<T> {

    T createType();
}
