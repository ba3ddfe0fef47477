package com.ur.view.polyscope.urcap;

/**
 * Service for the URScript functions called from urcaps. It is bound for injection; no member of it
 * is called yet.
 */
@Deprecated
public interface URCapFunctionService {
}
