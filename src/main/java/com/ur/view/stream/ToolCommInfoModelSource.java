/*
 * Keeps no state of its own; each ToolCommInfo passed to emit goes straight to the inherited
 * broadcaster's subscribers, and ToolCommPackageConsumer is what supplies them.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;

import javax.inject.Singleton;

@Singleton
@Source(ToolCommInfo.class)
public class ToolCommInfoModelSource extends ModelSource<ToolCommInfo> {
  public void emit(final ToolCommInfo toolCommInfo) {
    broadcaster.next(toolCommInfo);
  }
}
