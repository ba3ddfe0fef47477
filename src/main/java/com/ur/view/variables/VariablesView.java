/*
 * Swing panel that shows the variables broadcast by VariablesServer as a sorted two-column table,
 * or a centered no-variables label when the map is empty, switching between the two with a
 * CardLayout. It gets updates only between enter and exit, which register and unregister it as a
 * VariablesDisplayEventListener. Both cards carry fixed component names so other code can find
 * them.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.lang.EmbeddedNumberComparator;
import com.ur.polyscope.viewfacade.swing.EnterExitContribution;
import com.ur.swing.BaseView;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventNotificationService;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;

import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class VariablesView extends BaseView implements VariablesServer.VariablesDisplayEventListener, EnterExitContribution {

    /**
     * Component names that end with the class's simple name, set on the label and the table panel.
     */
    public static final String NO_VARIABLES_SIGN = "noVariablesSign." + VariablesView.class.getSimpleName();
    public static final String VARIABLES_TABLE = "variablesTable." + VariablesView.class.getSimpleName();

    /**
     * CardLayout keys; the table card is added first, so it shows until the first update arrives.
     */
    private final static String VARIABLES_CARD = "variables";
    private final static String NO_VARIABLES_CARD = "no_variables";
    
	private final TextResource text;
	private JScrollPane scrollPane;
	private JTable variablesList;

	@Inject
	public VariablesView(ViewContext view) {
		WidgetFactory widgetFactory = view.createWidgetFactory();
		text = view.getTextResource(TextResource.class);
		
		// Main layout
		setLayout(new CardLayout());
		setOpaque(false);

		// Scrollable variables table
		variablesList = widgetFactory.createTable();
		// variablesDisplayChanged casts the table's model back to this type, so the model set here
		// must stay a DefaultVariablesTableModel.
		VariablesServer.DefaultVariablesTableModel dataModel = new VariablesServer.DefaultVariablesTableModel(text);
		variablesList.setModel(dataModel);
		// The name column is fixed at 180 pixels; with AUTO_RESIZE_LAST_COLUMN the value column
		// takes the rest of the width.
		variablesList.getColumnModel().getColumn(0).setResizable(false);
		variablesList.getColumnModel().getColumn(0).setPreferredWidth(180);
		variablesList.getColumnModel().getColumn(0).setMinWidth(180);
		variablesList.getColumnModel().getColumn(0).setMaxWidth(180);
		variablesList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// Selection is off, so the table is for reading only.
		variablesList.setCellSelectionEnabled(false);
		variablesList.setColumnSelectionAllowed(false);
		variablesList.setRowSelectionAllowed(false);

		variablesList.setRowHeight(21);

		// Rows are sorted by the name column with EmbeddedNumberComparator, so display order does
		// not depend on the map's order; one toggle starts the sort ascending.
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(dataModel);
		sorter.setComparator(0, new EmbeddedNumberComparator());
		variablesList.setRowSorter(sorter);
		variablesList.getRowSorter().toggleSortOrder(0);

		
		final JPanel scrollableVariablesTable = new JPanel(new BorderLayout());
		scrollableVariablesTable.setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, Color.WHITE));
		scrollPane = widgetFactory.scrollable(variablesList);
		scrollableVariablesTable.add(scrollPane, BorderLayout.CENTER);
		scrollableVariablesTable.setName(VARIABLES_TABLE);
		
		// Alternative when no variables are available
		final JLabel noVariablesLabel = new JLabel();
		// The text is wrapped as an HTML h1 so it shows as a large heading.
		noVariablesLabel.setText(HTML.html(HTML.h1(text.NoVariables())));
		noVariablesLabel.setForeground(G5LookAndFeel.DISABLED_FOREGROUND);
		noVariablesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noVariablesLabel.setVerticalAlignment(SwingConstants.CENTER);
		noVariablesLabel.setName(NO_VARIABLES_SIGN);

		// Card layout containing variables and no_variables cards
		add(scrollableVariablesTable, VARIABLES_CARD);
		add(noVariablesLabel, NO_VARIABLES_CARD);
		
		HelpLoader.assignHelpId(this, "gui:variablestab");
	}

	/**
	 * Removes the scroll pane border.
	 */
	public void clearBorder() {
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * An empty map flips to the label card, but the model is still updated so the table holds no
	 * stale rows.
	 */
	public void variablesDisplayChanged(Map<String, String> variablesMap) {
		boolean noVariables = variablesMap.isEmpty();
		CardLayoutUtil.flipToCard(this, noVariables ? NO_VARIABLES_CARD : VARIABLES_CARD);
		((VariablesServer.DefaultVariablesTableModel) variablesList.getModel()).setVariables(variablesMap);
	}

	/**
	 * While unregistered the table keeps the last values it received.
	 */
	public void enter() {
		EventNotificationService.register(this, VariablesServer.VariablesDisplayEventListener.class, this);
	}

	public void exit() {
		EventNotificationService.unregister(this, VariablesServer.VariablesDisplayEventListener.class);
	}

}
