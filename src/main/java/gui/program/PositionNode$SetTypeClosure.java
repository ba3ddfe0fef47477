/*
 * Closure for setType: when the aspect runs it, run casts state back to node, PositionNodeType and
 * join point and calls setTypeBody, which refreshes the text only on change.
 */
package gui.program;

import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PositionNode$SetTypeClosure extends AroundClosure {
  public PositionNode$SetTypeClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setTypeBody(((PositionNode) state[0]),((PositionNodeType) state[1]),((JoinPoint)state[2]));
    return null;
  }
}
