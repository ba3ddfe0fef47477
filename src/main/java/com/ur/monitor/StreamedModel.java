package com.ur.monitor;

/**
 * Marks a model that a model source publishes from the controller's stream.
 */
public interface StreamedModel {
}
