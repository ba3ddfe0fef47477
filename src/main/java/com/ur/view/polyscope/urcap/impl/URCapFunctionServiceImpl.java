package com.ur.view.polyscope.urcap.impl;

import com.ur.view.polyscope.urcap.URCapFunctionService;

/**
 * The bound implementation of URCapFunctionService.
 */
@Deprecated
public class URCapFunctionServiceImpl implements URCapFunctionService {
}
