/*
 * Broadcasts each Tool passed to the package-private emit to this source's subscribers, keeping no
 * state itself.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.Tool;

import javax.inject.Singleton;

@Singleton
@Source(Tool.class)
public class ToolModelSource extends ModelSource<Tool> {
  void emit(final Tool tool) {
    broadcaster.next(tool);
  }
}
