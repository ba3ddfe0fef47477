/*
 * Combo box model of variables sorted by name, with selection by name. When no entry has the given
 * name, the variable passed in is inserted and selected.
 */
package gui.swing.renderers;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;

import gui.program.Variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class VariableComboBoxModel extends DefaultComboBoxModel
{
	public void addVariables(Collection<? extends Variable> elements)
	{
		// The collection is copied into a list so it can be sorted. The List overload sorts the
		// caller's list in place.
		addVariables(new ArrayList<Variable>(elements));
	}

	public void addVariables(List<? extends Variable> elements)
	{
		// Uses String.compareTo, which orders by character value, so uppercase names sort before
		// lowercase ones. A null name throws.
		Collections.sort(elements, new Comparator<NamedEntity>()
		{
			@Override
			public int compare(NamedEntity o1, NamedEntity o2)
			{
				return o1.getName().compareTo(o2.getName());
			}
		});
		
		for(Variable each : elements)
		{
			addElement(each);
		}
	}
	
	public void selectVariable(Variable variable)
	{
		String variableName = variable.getName();
		for(int i= 0; i < getSize(); i++) 
		{		
			Object eachElement = getElementAt(i);
			if (eachElement instanceof Variable)
			{
				Variable eachVariable = (Variable)eachElement;
				// Matching is by name, not identity, so an equal-named entry already in the model
				// is selected instead of the given object.
				if (EqualsUtil.equals(variableName, eachVariable.getName()))
				{
					setSelectedItem(eachVariable);
					return;
				}
			}
		}
		
		// Same as for pins: inserting at index 1 requires at least one element already in the
		// model.
		insertElementAt(variable, 1);
		setSelectedItem(variable);
	}
}
