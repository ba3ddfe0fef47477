/*
 * Base for parsed program state messages, holding the timestamp each one carries.
 */
package com.ur.view.variables;

public abstract class ProgramMessage {

  @SuppressWarnings("UnusedDeclaration")
  private long timestamp;

  protected ProgramMessage(long timestamp) {
    this.timestamp = timestamp;
  }
}
