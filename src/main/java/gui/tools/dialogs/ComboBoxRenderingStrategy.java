/*
 * Draws combo box list cells by value type, reusing itself as the component for each cell. Pins
 * and pin references, features and variables get text and icon from their own rendering
 * strategies, while waypoint nodes and other values show toString. UrCap headings become bold
 * header rows, and the string "--" returns a shared horizontal separator. After the type step, the
 * remaining cells get the list's selection or normal colors and font, and optionally a fixed 450
 * pixel width.
 */
package gui.tools.dialogs;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.swing.g5.DefaultComboBoxRenderer;

import gui.program.Variable;
import gui.program.WaypointNode;
import gui.program.services.PinReference;
import gui.swing.renderers.FeatureRenderingStrategy;
import gui.swing.renderers.PinRenderingStrategy;
import gui.swing.renderers.VariableRenderingStrategy;
import gui.tools.ExpressionFunctionComboBoxContent.UrCapHeading;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
* Class responsible for rendering a combo box
**/
public class ComboBoxRenderingStrategy extends DefaultComboBoxRenderer
{
  /**
   * Read from UIManager once, when the class loads, so later changes to these UIManager entries
   * don't reach the header styling.
   */
  private static final int HEADER_FONT_SIZE = UIManager.getInt("DropDownHeaderFontSize");
  private static final Color HEADER_BACKGROUND = UIManager.getColor("DropDownHeaderBackground");
  private static final Color HEADER_FOREGROUND = UIManager.getColor("DropDownHeaderForeground");

  private final JSeparator separator;
  private final PinRenderingStrategy pinRenderingStrategy;
  private final FeatureRenderingStrategy featureRenderingStrategy;
  private final VariableRenderingStrategy variableRenderingStrategy;
  private static final int DOUBLE_WIDTH = 450;
  private final boolean doubleWidth;

  public ComboBoxRenderingStrategy()
  {
    this(false);
  }

  public ComboBoxRenderingStrategy(boolean doubleWidth)
  {
    this.doubleWidth = doubleWidth;

    setOpaque(true);
    setBorder(new EmptyBorder(1, 1, 1, 1));

    separator = new JSeparator(SwingConstants.HORIZONTAL);
    pinRenderingStrategy = new PinRenderingStrategy();
    featureRenderingStrategy = new FeatureRenderingStrategy();
    variableRenderingStrategy = new VariableRenderingStrategy();
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // The same component renders every cell, so icon and text are cleared before each value to
    // keep one cell's content from showing on the next.
    setIcon(null);
    setText("");
    if (value instanceof Pin || value instanceof PinReference)
    {
      setText(pinRenderingStrategy.getText(value));
      setIcon(pinRenderingStrategy.getIcon(value));
    }
    else if (value instanceof WaypointNode)
    {
      setText(value.toString());
    }
    else if (value instanceof GeomFeature)
    {
      setText(featureRenderingStrategy.getText(value));
      setIcon(featureRenderingStrategy.getIcon(value));
    }
    else if (value instanceof Variable)
    {
      setText(variableRenderingStrategy.getText(value));
      setIcon(variableRenderingStrategy.getIcon(value));
    }
    else if (value instanceof UrCapHeading)
    {
      final UrCapHeading urCapHeading = (UrCapHeading) value;
      renderUrCapTitle(list, urCapHeading);
      // Headers return before the width, color and font steps, so they keep the bold font and
      // header colors set by renderUrCapTitle; the next call restores the list font.
      return this;
    }
    else if (value instanceof String && "--".equals(value))
    {
      // The separator replaces this component entirely, so it gets none of the width, color or
      // font handling below.
      return separator;
    }
    else if (value != null)
    {
      // A null value, such as no selected item, keeps the cleared text.
      setText(value.toString());
    }

    if (doubleWidth)
    {
      // Only the width is fixed; the current preferred height is kept.
      setPreferredSize(new Dimension(DOUBLE_WIDTH, getPreferredSize().height));
    }

    if (isSelected)
    {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    }
    else
    {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    setFont(list.getFont());

    return this;
  }

  private void renderUrCapTitle(JList list, final UrCapHeading urCapHeading)
  {
    setFont(new Font(list.getFont().getFontName(), Font.BOLD, HEADER_FONT_SIZE));
    // Example: title "Tool" and vendor "Maker" display as "Tool - Maker".
    setText(urCapHeading.getTitle() + " - " + urCapHeading.getVendor());
    setBackground(HEADER_BACKGROUND);
    setForeground(HEADER_FOREGROUND);
  }
}
