/*
 * Contract for a serializable named program variable that exposes its script name, whether it
 * prefers a persistent value, an optional initial expression, and whether it is undefined.
 */
package gui.program;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.view.domain.program.expression.Expression;

import java.io.Serializable;

public interface Variable extends Serializable, NamedEntity {

	String getScriptName();
	
	boolean prefersPersistentValue();
	
	void setPrefersPersistentValue(boolean prefersPersistentValue);
	
	boolean hasInitExpression();
	
	public Expression getInitializeExpression();
	
	public boolean isUndefined();

}
