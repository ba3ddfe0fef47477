/*
 * Keeps the current values of robot program variables and publishes them for display, applying
 * every incoming message on the Swing event thread through invokeLater so handlers and clear run
 * one after another. Setup messages build an ordered list of global variable names, sent in chunks
 * by start index, and fill starting values from installation variables. Update messages carry
 * values by position in that list; changed values are also written back to the matching
 * installation variable. updateModels turns script names back into display names and broadcasts
 * the map to every registered VariablesDisplayEventListener. Starting a new program or running
 * ClearAction empties the map.
 */
package com.ur.view.variables;

import com.ur.i18n.TextResource;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import gui.installation.InstallationVariables;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.program.InstallationVariable;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractListModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

@Singleton
public class VariablesServer implements VariablesStateCallback, VariablesValues {

	/**
	 * Receives the map built by updateModels, keyed by display name where one is known and by
	 * script name otherwise.
	 */
	public interface VariablesDisplayEventListener extends EventListener {
		void variablesDisplayChanged(Map<String, String> variables);
	}

	/**
	 * List rows read "name : value", in the iteration order of the map last passed to
	 * setVariables.
	 */
	public static class DefaultVariablesListModel extends AbstractListModel {
		private String[] values = new String[0];

		public int getSize() {
			return values.length;
		}

		public String getElementAt(int index) {
			return values[index];
		}

		public void setVariables(Map<String, String> map) {
			values = new String[map.size()];
			int i = 0;
			for (Map.Entry<String, String> entry : map.entrySet()) {
				values[i++] = entry.getKey() + " : " + entry.getValue();
			}
			// With an empty map the range is 0 to -1.
			fireContentsChanged(this, 0, values.length - 1);
		}
	}

	public static class DefaultVariablesTableModel extends AbstractTableModel {
		private final String[] headers;
		
		public DefaultVariablesTableModel(TextResource text) {
			headers = new String[]{text.Variable(), text.Value()};
		}
		/**
		 * Rows of {name, value}; starts empty so the table shows no rows before the first
		 * setVariables.
		 */
		private String[][] values = new String[0][];

		@Override
		public int getRowCount() {
			return values.length;
		}

		@Override
		public int getColumnCount() {
			return headers.length;
		}

		@Override
		public String getColumnName(int column) {
			return headers[column];
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			return values[rowIndex][columnIndex];
		}

		public void setVariables(Map<String, String> map) {
			values = mapToArray(map);
			fireTableDataChanged();
		}

		/**
		 * Keys and values come from two separate copies of the same map, so row i pairs the right
		 * name and value only because keySet and values iterate in the same order; for example
		 * {a=1, b=2} gives [[a, 1], [b, 2]].
		 */
		private String[][] mapToArray(Map<String, String> map) {
			final String[][] twoDarray = new String[map.size()][2];
			final String[] keys = map.keySet().toArray(new String[] {});
			final String[] values = map.values().toArray(new String[] {});
			for (int row = 0; row < twoDarray.length; row++) {
				twoDarray[row][0] = keys[row];
				twoDarray[row][1] = values[row];

			}
			return twoDarray;
		}
	}

	/**
	 * Secondary-function button labelled with the Clear text; pressing it empties the server's
	 * variable map.
	 */
	public static class ClearAction extends AbstractActionDefinition {
		private final VariablesServer variablesServer;

		@Inject
		public ClearAction(VariablesServer variablesServer, TextResource text) {
			this.variablesServer = variablesServer;
			putValue("Function", ActionDefinition.Function.SECONDARY);
			putValue("Name", text.Clear());
		}

		public void actionPerformed(ActionEvent e) {
			variablesServer.clear();
		}
	}
	
	private final RobotInstallationLookupService lookupService;

	
	/**
	 * Position in this list is the index that update messages use for their values; it is replaced
	 * when a setup starts at 0 and grows when a setup continues at its end.
	 */
	private List<String> globalVariableNames = new ArrayList<String>();
	/**
	 * Keyed by script name; the TreeMap keeps keys sorted by name.
	 */
	private final Map<String, String> variablesMap = new TreeMap<String, String>();
	private final VariableLookupService variableLookupService;

	@Inject
	public VariablesServer(RobotInstallationLookupService lookupService, EventManager manager, VariableLookupService vls) {
		this.lookupService = lookupService;
		this.variableLookupService = vls;
		// Registered weakly, so the listener does not hold this server in memory; each new program
		// clears all values.
		manager.addWeakListener(this, ProgramEventListener.class, new ProgramEventListener.Template() {
			@Override
			public void onPostNewProgram() {
				clear();
			}
		});
	}

	/**
	 * Returns null for a name that has no value yet or was removed by clear.
	 */
	public String getValue(String name) {
		return variablesMap.get(name);
	}

	public void clear() {
		// Deferred like the message handlers, so a clear queued after a message runs after that
		// message is applied.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				variablesMap.clear();
				updateModels();
			}
		});
	}

	@Override
	public void handleGlobalVariablesUpdateMessage(GlobalVariablesUpdateMessage update) {
		final GlobalVariablesUpdateMessage updateMessage = update;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Values apply to names from start_index onward, clamped so a start past the end
				// gives an empty range; for example names [a, b, c], start_index 1 and values [x,
				// y] set b=x and c=y.
				List<String> globalVariablesToUpdate = globalVariableNames.subList(Math.min(updateMessage.start_index, globalVariableNames.size()),
						globalVariableNames.size());
				List<String> newValues = updateMessage.values;
				Iterator<String> iterator = globalVariablesToUpdate.iterator();
				InstallationVariables installationVariables = lookupService.getComponent(InstallationVariables.class);
				// Stops at whichever runs out first, names or values, so extra values are ignored.
				for (int index = 0; iterator.hasNext() && index < newValues.size(); index++) {
					String variableName = iterator.next();
					String oldValue = variablesMap.get(variableName);
					String newValue = newValues.get(index);
					// Null or unchanged values are skipped; a changed value goes to the
					// installation variable only if one has that name, but is always stored in the
					// map.
					if (newValue != null && !newValue.equals(oldValue)) {
						InstallationVariable v = installationVariables.getInstallationVariableByName(variableName);
						if (v != null)
							v.setValue(newValue);
						variablesMap.put(variableName, newValues.get(index));
					}
				}
				updateModels();
			}
		});
	}

	@Override
	public void handleGlobalVariablesSetupMessage(GlobalVariablesSetupMessage setup) {
		final GlobalVariablesSetupMessage setupMessage = setup;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				List<String> newNames = setupMessage.variableNames;
				// Start index 0 begins a new setup and drops all old values; a start equal to the
				// current size continues it; any other index only logs, and the names below are
				// still looked up.
				if (setupMessage.startIndex == 0) {
					globalVariableNames = newNames;
					variablesMap.clear();
				} else if (setupMessage.startIndex == globalVariableNames.size()) {
					globalVariableNames.addAll(newNames);
				} else {
					Log.error("GlobalVariablesSetupMessage package missing in procedure");
				}
				
				InstallationVariables installationVariables = lookupService.getComponent(InstallationVariables.class);
				List<NamedEntity> vars = new ArrayList<NamedEntity>();
				vars.addAll(installationVariables.getInstallationVariables());
				// Maps each installation variable's script-code name back to its real name, for
				// names that only match after conversion.
				Map<String, String> scriptNameToName = createScriptNameToNameMap(vars);
				
				// Each name is looked up first as given, then by the real name from the map; a
				// name that matches neither gets no entry.
				for (String scriptName : newNames) {
					String realVarName = scriptNameToName.get(scriptName);
					InstallationVariable v =installationVariables.getInstallationVariableByName(scriptName);
					String value;
					if(v != null) {
						value = v.getValue();
						variablesMap.put(scriptName, value);
					} else if (realVarName != null) {
						v =installationVariables.getInstallationVariableByName(realVarName);
						if(v != null) {
							value = v.getValue();
							variablesMap.put(scriptName, value);
						}
					}
				}
			}
		});
	}

	@Override
	public void handleVariableUpdateMessage(VariableUpdateMessage message) {
		final VariableUpdateMessage updateMessage = message;
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// Only names outside the global list are set here, so globals change only through
				// the positional update messages.
				if (!globalVariableNames.contains(updateMessage.key)) {
					variablesMap.put(updateMessage.key, updateMessage.value);
				}
			}
		});
	}

	/**
	 * Built as a HashMap; if two names convert to the same script name, the later one wins.
	 */
	private static Map<String, String> createScriptNameToNameMap(Collection<NamedEntity> allNamed) {
		Map<String,String> varMap = new HashMap<String,String>(allNamed.size()); 
		for (NamedEntity named : allNamed) {
			String varName = named.getName();
			String scriptName = LanguagePack.toScriptCode(varName, false);
			varMap.put(scriptName, varName);
		}
		return varMap;
	}
	
	void updateModels() {
		// Uses every named entity known to the lookup service, not only installation variables, to
		// find display names.
		final Map<String, String> varMap = createScriptNameToNameMap(variableLookupService.getAllNamedEntities());
		final Map<String, String> varMap2 = new HashMap<String, String>();
		for (String scriptName : variablesMap.keySet()) {
			String varName = varMap.get(scriptName);
			// Names with no known display name are shown under their script name.
			if (varName == null) varName = scriptName;
			varMap2.put(varName, variablesMap.get(scriptName));
		}
		// The renamed map is built once per call, and that one map is passed to every listener.
		EventNotificationService.notify(VariablesDisplayEventListener.class,
				new NotificationStrategy<VariablesDisplayEventListener>() {
					public void notify(VariablesDisplayEventListener listener) {
						listener.variablesDisplayChanged(varMap2);
					}
				});
	}

}
