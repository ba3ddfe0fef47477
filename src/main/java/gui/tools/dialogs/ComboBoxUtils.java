/*
 * Static helpers for JComboBox selection, item lists, renderers and bindings. The select methods
 * fall back to the first item when nothing matches, so they need a non-empty box. The bind methods
 * attach listeners and return a BindingRegistration whose removeRegistration detaches exactly
 * those listeners, so callers keep it to undo the binding. The renderers map a String value back
 * to the list element with the same toString before asking a provider for icon and text.
 */
package gui.tools.dialogs;

import com.ur.bean.ReflectUtils;
import com.ur.lang.EqualsUtil;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompoundRegistration;
import com.ur.swing.IconAndLabelProvider;
import com.ur.swing.IconProvider;
import com.ur.swing.g5.DefaultComboBoxRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboBoxUtils
{
  /**
   *
   * @param comboBox
   * @param nameLabel
   *          the string to be matched against objects in the comboBox, they match if the label text equals or toString equals nameLabel.
   */
  public static void selectWithLabel(JComboBox comboBox, String nameLabel)
  {
    // Index 0 is chosen only when no item matches by label or toString; on an empty box that call
    // throws IllegalArgumentException.
    Object selectedItem = setValueMatchingString(comboBox, nameLabel);
    if (selectedItem == null)
    {
      comboBox.setSelectedIndex(0);
    }
  }

  public static void selectItem(JComboBox comboBox, Object value)
  {
    if (value == null)
    {
      comboBox.setSelectedIndex(0);
    }
    else
    {
      comboBox.setSelectedItem(value);
      // Identity is checked, not equality: in a non-editable box JComboBox selects an equal list
      // element, which may be another instance, or keeps the old selection when nothing is equal,
      // and either way index 0 is selected instead.
      if (comboBox.getSelectedItem() != value)
      {
        comboBox.setSelectedIndex(0);
      }
    }
  }

  private static Object setValueMatchingString(JComboBox comboBox, String nameLabel)
  {
    // Items are scanned in order, and the first match is selected and returned.
    for (int i = 0; i < comboBox.getItemCount(); i++)
    {
      final Object item = comboBox.getItemAt(i);
      if (item == null)
      {
        // skip
      }
      else if (item instanceof IconWithTextLabel && EqualsUtil.equals(nameLabel, (((IconWithTextLabel) item).getText())))
      {
        comboBox.setSelectedIndex(i);
        return item;
      }
      else if (EqualsUtil.equals(nameLabel, item.toString()))
      {
        // Also reached by an IconWithTextLabel whose text didn't match, so its toString can still
        // select it.
        comboBox.setSelectedIndex(i);
        return item;
      }
    }
    return null;
  }

  public static BindingRegistration bindEnsureOnlyOneWithValue(final Object fallbackValue, final JComboBox... comboBoxes)
  {
    CompoundRegistration result = new CompoundRegistration();
    for (int i = 0; i < comboBoxes.length; i++)
    {
      final int index = i;
      final ActionListener ensureOnlyOneHasValue = new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          JComboBox trigger = (JComboBox) e.getSource();
          // Changing a box back to the fallback never clears the others, and this stops the
          // cascade: resetting a box to fallback fires its own listener, which then does nothing.
          if (trigger.getSelectedItem() != fallbackValue)
          {
            resetOtherComboBoxesWithMatchingSelectedValueToFallbackValue(trigger);
          }
        }

        private void resetOtherComboBoxesWithMatchingSelectedValueToFallbackValue(JComboBox trigger)
        {
          for (JComboBox otherComboBox : comboBoxes)
          {
            if (otherComboBox != trigger)
            {
              Object value = otherComboBox.getSelectedItem();
              // Items are compared by identity. Example: with A showing item X, choosing X in B
              // sets A to the fallback, leaving X only in B.
              if (value == trigger.getSelectedItem())
              {
                otherComboBox.setSelectedItem(fallbackValue);
              }
            }
          }
        }
      };
      comboBoxes[index].addActionListener(ensureOnlyOneHasValue);
      // One registration per box; the compound result removes every listener added here.
      result.add(new BindingRegistration()
      {
        @Override
        public void removeRegistration()
        {
          comboBoxes[index].removeActionListener(ensureOnlyOneHasValue);
        }
      });
    }
    return result;
  }

  public static BindingRegistration bindToField(final JComboBox comboBox, final Object modelToBind, final String propertyInModel)
  {
    Object property = ReflectUtils.getProperty(modelToBind, propertyInModel, comboBox.getSelectedItem());
    // The model is set directly before the listener is added, so reading the initial property
    // doesn't write it back.
    comboBox.getModel().setSelectedItem(property);
    final ActionListener updateOnChange = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        Object selectedItem = comboBox.getSelectedItem();
        ReflectUtils.setProperty(modelToBind, propertyInModel, selectedItem);
      }
    };
    // After this point the binding is one-way: each combo action writes the selection into the
    // property, but later property changes don't show in the box.
    comboBox.addActionListener(updateOnChange);
    return new BindingRegistration()
    {
      @Override
      public void removeRegistration()
      {
        comboBox.removeActionListener(updateOnChange);
      }
    };
  }

  public static <T> BindingRegistration bindToField(final JComboBox comboBox, final GetSetModel<T> modelToBind)
  {
    T property = modelToBind.get();
    comboBox.getModel().setSelectedItem(property);
    final ActionListener updateOnChange = new ActionListener()
    {
      @Override
      @SuppressWarnings("unchecked")
      public void actionPerformed(ActionEvent e)
      {
        // Unchecked cast: the box must hold only items of type T, or the model receives a value of
        // the wrong type.
        T selectedItem = (T) comboBox.getSelectedItem();
        modelToBind.set(selectedItem);
      }
    };
    PropertyChangeListener updateFromModel = new PropertyChangeListener()
    {
      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
        Object selectedItem = comboBox.getModel().getSelectedItem();
        // The identity check ends the round trip: setting the combo selection fires an action that
        // writes the same value back, and if the model reports a change again the values are found
        // equal and nothing more is set.
        if (modelToBind.get() != selectedItem)
        {
          comboBox.getModel().setSelectedItem(modelToBind.get());
        }
      }
    };
    comboBox.addActionListener(updateOnChange);
    modelToBind.addPropertyChangeListener(updateFromModel);
    return new BindingRegistration()
    {
      @Override
      public void removeRegistration()
      {
        comboBox.removeActionListener(updateOnChange);
        modelToBind.removePropertyChangeListener(updateFromModel);
      }
    };
  }

  @SuppressWarnings("unchecked")
  public static void setIconProvider(JComboBox comboBox, final IconProvider provider)
  {
    ListCellRenderer renderer = new ListCellRenderer()
    {
      // One label is returned for every cell, and no selection colors are applied to it.
      JLabel result = new JLabel();

      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        Object originalValue = value;
        // A String value is swapped for the first list element whose toString equals it, so the
        // provider receives the real item. List elements must be non-null.
        if (originalValue instanceof String)
        {
          for (int i = 0; i < list.getModel().getSize(); i++)
          {
            Object object = list.getModel().getElementAt(i);
            if (EqualsUtil.equals(object.toString(), originalValue))
            {
              value = object;
              break;
            }
          }
        }
        // Null values, such as an empty selection, show no icon and empty text without calling the
        // provider.
        Icon icon = value == null ? null : provider.getIcon(value);
        result.setIcon(icon);
        result.setText(value == null ? "" : value.toString());
        return result;
      }
    };
    comboBox.setRenderer(renderer);
  }

  public static <T> void setIconAndTextRenderer(JComboBox comboBox, IconAndLabelProvider<T> iconAndTextProvider, Icon defaultNoIcon)
  {
    ListCellRenderer renderer = new IconAndTextListCellRenderer<T>(defaultNoIcon, iconAndTextProvider);
    comboBox.setRenderer(renderer);
  }

  @SuppressWarnings("unchecked")
  public static void addAll(DefaultComboBoxModel model, Object... collectionsAndSingleObjects)
  {
    // Iterables are flattened one level and anything else is added as is; for example
    // addAll(model, "None", a list of a and b) adds None, a, b in that order.
    for (Object each : collectionsAndSingleObjects)
    {
      if (each instanceof Iterable)
      {
        for (Object eachCollection : (Iterable) each)
        {
          model.addElement(eachCollection);
        }
      }
      else
      {
        model.addElement(each);
      }
    }
  }

  public static boolean contains(JComboBox selection, Object item)
  {
    // Assumes a DefaultComboBoxModel; any other model type fails this cast with
    // ClassCastException.
    DefaultComboBoxModel model = (DefaultComboBoxModel) selection.getModel();
    for (int i = 0; i < model.getSize(); i++)
    {
      if (EqualsUtil.equals(model.getElementAt(i), item))
      {
        return true;
      }
    }
    return false;
  }

  public static void addItem(JComboBox selection, Object item)
  {
    DefaultComboBoxModel model = (DefaultComboBoxModel) selection.getModel();
    // DefaultComboBoxModel.getIndexOf matches by equals, so an equal item already present blocks a
    // duplicate.
    if (model.getIndexOf(item) == -1)
    {
      model.addElement(item);
    }
  }

  /**
   * The two-way bindToField relies on implementers firing property changes when the value changes,
   * or the box won't follow.
   */
  public static interface GetSetModel<T>
  {
    public T get();

    public void set(T value);

    public abstract void addPropertyChangeListener(PropertyChangeListener listener);

    public abstract void removePropertyChangeListener(PropertyChangeListener listener);
  }

  private static final class IconAndTextListCellRenderer<T> extends DefaultComboBoxRenderer
  {
    private final Icon defaultNoIcon;
    private final IconAndLabelProvider<T> iconAndTextProvider;

    private IconAndTextListCellRenderer(Icon defaultNoIcon, IconAndLabelProvider<T> iconAndTextProvider)
    {
      this.defaultNoIcon = defaultNoIcon;
      this.iconAndTextProvider = iconAndTextProvider;
      setOpaque(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      Object originalValue = value;
      if (originalValue instanceof String)
      {
        for (int i = 0; i < list.getModel().getSize(); i++)
        {
          Object object = list.getModel().getElementAt(i);
          if (EqualsUtil.equals(object.toString(), originalValue))
          {
            value = object;
            break;
          }
        }
      }
      // Items that carry their own icon and text take precedence over the provider; without a
      // provider, the fallback icon and toString are used, with empty text for null.
      if (value instanceof IconWithTextLabel)
      {
        IconWithTextLabel labelProvider = (IconWithTextLabel) value;
        setIcon(labelProvider.getIcon());
        setText(labelProvider.getText());
      }
      else if (iconAndTextProvider != null)
      {
        setIcon(iconAndTextProvider.getIcon((T) value));
        setText(iconAndTextProvider.getText((T) value));
      }
      else
      {
        setIcon(defaultNoIcon);
        setText(value == null ? "" : value.toString());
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

      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setBorder(null);
      // Every cell gets a fixed size of 230 by 22 pixels, whatever its text length.
      setPreferredSize(new Dimension(230, 22));
      return this;
    }

  }

}
