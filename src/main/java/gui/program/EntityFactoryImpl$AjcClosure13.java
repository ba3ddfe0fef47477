/*
 * Holds this, the from and to waypoints, the interpolation variable and the join point. run casts
 * each by position and returns the node from doCreateDirectionNode_aroundBody12.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure13 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure13(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.doCreateDirectionNode_aroundBody12((EntityFactoryImpl)state[0], (WaypointNode)state[1], (WaypointNode)state[2], (ProgramVariable)state[3], (JoinPoint)state[4]);
   }
}
