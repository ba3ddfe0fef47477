/*
 * Shows runtime variables in a two-column table whose name column is sorted with an
 * embedded-number comparator. The tab registers itself as a VariablesDisplayEventListener in enter
 * and unregisters in exit, so the table receives updates only while the tab is shown. Each event
 * replaces the table model's contents with the given name-to-value map. A clear button bound to
 * the injected action sits at the top right.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.lang.EmbeddedNumberComparator;
import com.ur.swing.CardPanel;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.help.HelpLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class G3VariableValuesTab extends CardPanel implements VariablesServer.VariablesDisplayEventListener {

  private final int VARIABLE_NAME_COLUMN_INDEX = 0;
  private final int VARIABLE_NAME_COLUMN_WIDTH = 180;
  private final TextResource textResource;
  private JButton clearButton;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private JTable variablesList;

  @Inject
  public G3VariableValuesTab(VariablesServer.ClearAction clearAction, TextResource textResource) {
    this.textResource = textResource;
    initComponents(clearAction);
    new URFingerDragScrollMouseListener(variablesList);
    assignHelpIds();
  }

  @Override
  public void enter(Object o) {
    EventNotificationService.register(this, VariablesServer.VariablesDisplayEventListener.class, this);
  }

  @Override
  public Object exit() {
    EventNotificationService.unregister(this, VariablesServer.VariablesDisplayEventListener.class);
    return super.exit();
  }

  private void assignHelpIds() {
    HelpLoader.assignHelpId(this, "gui:variablestab");
  }

  @Override
  public String toString() {
    return textResource.Variables();
  }

  private void initComponents(VariablesServer.ClearAction clearAction) {
    jPanel1 = new JPanel();
    clearButton = new JButton();
    jScrollPane1 = new JScrollPane();
    variablesList = new JTable();

    final VariablesServer.DefaultVariablesTableModel dataModel = new VariablesServer.DefaultVariablesTableModel(textResource);
    variablesList.setModel(dataModel);
    variablesList.setShowGrid(false);
    final TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(dataModel);
    sorter.setComparator(VARIABLE_NAME_COLUMN_INDEX, new EmbeddedNumberComparator());
    variablesList.setRowSorter(sorter);
    // Toggling an unsorted column once starts an ascending sort by variable name.
    variablesList.getRowSorter().toggleSortOrder(VARIABLE_NAME_COLUMN_INDEX);
    variablesList.getColumnModel().getColumn(VARIABLE_NAME_COLUMN_INDEX).setResizable(false);
    // Setting preferred, minimum and maximum width to 180 pins the name column. With
    // AUTO_RESIZE_LAST_COLUMN, the value column absorbs any change in table width.
    variablesList.getColumnModel().getColumn(VARIABLE_NAME_COLUMN_INDEX).setPreferredWidth(VARIABLE_NAME_COLUMN_WIDTH);
    variablesList.getColumnModel().getColumn(VARIABLE_NAME_COLUMN_INDEX).setMinWidth(VARIABLE_NAME_COLUMN_WIDTH);
    variablesList.getColumnModel().getColumn(VARIABLE_NAME_COLUMN_INDEX).setMaxWidth(VARIABLE_NAME_COLUMN_WIDTH);
    variablesList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    setLayout(new BorderLayout());

    jPanel1.setLayout(new BorderLayout());

    clearButton.setAction(clearAction);
    jPanel1.add(clearButton, BorderLayout.EAST);

    add(jPanel1, BorderLayout.NORTH);

    jScrollPane1.setViewportView(variablesList);

    add(jScrollPane1, BorderLayout.CENTER);
  }

  @Override
  public void setBackground(Color bg) {
    super.setBackground(bg);
    // The null check covers calls made before initComponents creates the table, such as from a
    // superclass constructor.
    if (variablesList != null) {
      variablesList.setBackground(bg);
    }
  }

  /**
   * Package-private access to the table for other code in this package.
   */
  JTable getVariablesList() {
    return variablesList;
  }

  /**
   * The cast relies on initComponents having installed a DefaultVariablesTableModel, and each
   * event replaces that model's variables with the map.
   */
  @Override
  public void variablesDisplayChanged(Map<String, String> variablesMap) {
    ((VariablesServer.DefaultVariablesTableModel) variablesList.getModel()).setVariables(variablesMap);
  }
}
