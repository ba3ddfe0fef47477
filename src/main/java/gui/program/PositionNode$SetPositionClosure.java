/*
 * Closure for setPosition(Position): run casts the saved state back to node, position and join
 * point and calls setPositionBody, which copies values into the existing position object.
 */
package gui.program;

import com.ur.polyscope.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PositionNode$SetPositionClosure extends AroundClosure {
  public PositionNode$SetPositionClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setPositionBody(((PositionNode) state[0]),((Position) state[1]),((JoinPoint)state[2]));
    return null;
  }
}
