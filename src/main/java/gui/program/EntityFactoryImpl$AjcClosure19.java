/*
 * Holds this, the sequence name, the approach, anchor and exit waypoints, and the join point. run
 * casts all six by position to call doCreateAnchoredSequence_aroundBody18.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure19 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure19(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.doCreateAnchoredSequence_aroundBody18((EntityFactoryImpl)state[0], (String)state[1], (WaypointNode)state[2], (WaypointNode)state[3], (WaypointNode)state[4], (JoinPoint)state[5]);
   }
}
