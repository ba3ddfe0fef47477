/*
 * Shows name/value string pairs in a read-only two-column table sorted by the first column, and
 * turns clicks on it into callbacks. Rows live in a DefaultTableModel that starts empty, and
 * updateRow rewrites the value of rows found by name. EnableURDragScroll strips the table's
 * mouse-motion listeners and builds a drag-scroll listener. That listener reports the selected
 * model row to a SelectionListener: one click calls selected, more clicks call requestEdit.
 */
package gui.tools;

import com.ur.swing.TableUtils;
import com.ur.swing.URFingerDragScrollMouseListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class VariablesTable extends JTable
{
  public static final String TABLE_NAME = "VariablesTable.table";

  private static final String[] TABLE_HEADER_NAMES = {LanguagePack.getTextResource().Variable(),
      LanguagePack.getTextResource().Value()};

  public VariablesTable()
  {
    // Every column reports String and no cell is editable, so values show as plain text and change
    // only through the model.
    super(new DefaultTableModel(new Object[][]
    {}, TABLE_HEADER_NAMES)
    {
      @Override
      public Class<?> getColumnClass(int columnIndex)
      {
        return String.class;
      }

      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex)
      {
        return false;
      }
    });

    setName(TABLE_NAME);
    configureTable();
  }

  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component c = super.prepareRenderer(renderer, row, column);
    if (!isRowSelected(row))
    {
      // Unselected rows take their color from TableUtils by view row index, so selected rows keep
      // the selection background JTable sets.
      c.setBackground(TableUtils.getRowColor(row));
    }
    return c;
  }

  private void configureTable()
  {
    setRowSorter(new TableRowSorter<TableModel>(getModel()));
    // Toggling an unsorted column sorts it ascending, so rows start ordered by name.
    getRowSorter().toggleSortOrder(0);

    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    setIntercellSpacing(new Dimension(0, 0));

    getTableHeader().setReorderingAllowed(false);
    getColumnModel().getColumn(0).setResizable(false);
    getColumnModel().getColumn(1).setResizable(false);
    getColumnModel().getColumn(1).setPreferredWidth(200);

    setRowHeight(22);

    Dimension dims = getTableHeader().getPreferredSize();
    dims.height = 24;
    getTableHeader().setPreferredSize(dims);

    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A lead index of -1 means no column is ever lead, so JTable never marks a single cell as
    // focused and only whole rows show selection.
    getColumnModel().setSelectionModel(new DefaultListSelectionModel()
    {
      @Override
      public int getLeadSelectionIndex()
      {
        return -1;
      }
    });

    // Taken while the model has no rows, so the viewport size rests on the header and the column
    // widths set above.
    setPreferredScrollableViewportSize(getPreferredSize());
    setFillsViewportHeight(true);
  }

  public void EnableURDragScroll(JTable table, SelectionListener owner)
  {
    // All motion listeners are removed, including the one Swing installs for drag selection, so
    // dragging no longer extends the selection.
    MouseMotionListener[] mouseMotionListeners = this.getMouseMotionListeners();
    for (MouseMotionListener l : mouseMotionListeners)
    {
      this.removeMouseMotionListener(l);
    }

    new VariablesTableMouseListener(table, owner);
    setAutoscrolls(false);
  }

  public void updateRow(String title, String message)
  {
    for (int i = 0; i < getModel().getRowCount(); i++)
    {
      // Every row whose name equals title is updated, not only the first; names in the model must
      // be non-null.
      String name = (String) getModel().getValueAt(i, 0);
      if (name.equals(title))
      {
        getModel().setValueAt(message, i, 1);
      }
    }
  }

  public interface SelectionListener
  {
    void selected(String name, String value);

    void requestEdit(String name, String value);
  }

  private class VariablesTableMouseListener extends URFingerDragScrollMouseListener
  {
    private final SelectionListener owner;
    private final JTable table;

    public VariablesTableMouseListener(JTable table, SelectionListener ownerOfTable)
    {
      super(table);
      this.table = table;
      this.owner = ownerOfTable;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
      int row = 0;

      // A double click also delivers a click count of 1 first, so selected is reported before
      // requestEdit.
      switch (e.getClickCount())
      {
      case 0:
        return;
      case 1:
        // An empty selection skips the callback, since its minimum index of -1 cannot be mapped to
        // a model row.
        if (!selectionModel.isSelectionEmpty())
        {
          row = getClickedRow();
          owner.selected(getNameForRow(row), getValueForRow(row));
        }
        break;
      default:
        if (!selectionModel.isSelectionEmpty())
        {
          row = getClickedRow();
          owner.requestEdit(getNameForRow(row), getValueForRow(row));
        }
        break;
      }
    }

    private String getValueForRow(int row)
    {
      return (String) table.getModel().getValueAt(row, 1);
    }

    private String getNameForRow(int row)
    {
      return (String) table.getModel().getValueAt(row, 0);
    }

    private int getClickedRow()
    {
      // The lowest selected view index is mapped to the model, so the reported row stays right
      // while the sorter reorders rows.
      int row = getSelectionModel().getMinSelectionIndex();
      row = convertRowIndexToModel(row);
      return row;
    }
  }
}
