/*
 * Toggle action that widens the program tree panel to a width of 360 and restores it on the next
 * click. The current icon is the only state: the expand icon means normal size, the contract icon
 * means widened.
 */
package com.ur.view.action;

import com.ur.lang.Defense;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;

import gui.tree.TreePanel;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Icon;

public class ExpandTreeAction extends AbstractActionDefinition {
   protected static final int EXPANDED_WIDTH = 360;
   private static final Icon EXPAND_ICON = ImageResource.expandIconMedium();
   private static final Icon CONTRACT_ICON = ImageResource.contractIconMedium();
   /**
    * Not injected; setPanel must be called before the first click or the notNull check fails.
    */
   private TreePanel treePanel;

   @Inject
   ExpandTreeAction() {
      this.putValue("SmallIcon", EXPAND_ICON);
   }

   public void actionPerformed(final ActionEvent e) {
      Defense.notNull(this.treePanel);
      // Compares by reference with the shared static icon, so storing any other icon object sends
      // every click to the reset branch.
      if (this.getValue("SmallIcon") == EXPAND_ICON) {
         this.treePanel.resizeProgramTreeToWidth(EXPANDED_WIDTH);
         this.putValue("SmallIcon", CONTRACT_ICON);
      } else {
         this.treePanel.resetTreeSize();
         this.putValue("SmallIcon", EXPAND_ICON);
      }

   }

   public void setPanel(TreePanel treePanel) {
      this.treePanel = treePanel;
   }
}
