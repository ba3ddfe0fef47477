/*
 * Hosts an injected VariablesView in a white center panel with a clear button at the bottom right.
 * It forwards the card's enter and exit calls, and any background change, to that view.
 */
package com.ur.view.variables;

import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class G5VariableValuesTab extends CardPanel {

  private VariablesView variablesView;

  @Inject
  public G5VariableValuesTab(VariablesView variablesView, VariablesServer.ClearAction clearAction, ViewContext view) {
    this.variablesView = variablesView;
    initComponents(variablesView, clearAction, view);
  }

  @Override
  public String toString() {
    return "G5VariablesValueTab";
  }

  @Override
  public void enter(Object o) {
    variablesView.enter();
  }

  @Override
  public Object exit() {
    variablesView.exit();
    return super.exit();
  }

  private void initComponents(VariablesView variablesView, Action clearAction, ViewContext view) {
    WidgetFactory widgetFactory = view.createWidgetFactory();

    setLayout(new BorderLayout(5, 5));
    // This runs after variablesView is assigned, so the override below also passes the color to
    // the view.
    setBackground(UIManager.getColor("CardPanel.background"));

    JButton clear = widgetFactory.createButton(clearAction);

    JPanel controlsPanel = new JPanel();
    controlsPanel.setLayout(new BorderLayout());
    controlsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    controlsPanel.add(clear, BorderLayout.EAST);

    JPanel content = new JPanel(new BorderLayout());
    content.setBackground(Color.WHITE);
    content.add(variablesView, BorderLayout.CENTER);

    add(content, BorderLayout.CENTER);
    add(controlsPanel, BorderLayout.SOUTH);

  }

  @Override
  public void setBackground(Color bg) {
    super.setBackground(bg);
    // The null check covers calls made before the constructor assigns the view, such as from a
    // superclass constructor.
    if (variablesView != null) {
      variablesView.setBackground(bg);
    }
  }
}
