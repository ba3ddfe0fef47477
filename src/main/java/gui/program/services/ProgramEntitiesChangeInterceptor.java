package gui.program.services;

import com.ur.reference.ReferenceOwner;

import gui.program.ProgramEntitiesChange;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * An interceptor that uses an {@link ProgramReferenceService} to inspect entity
 * references on a {@link ReferenceOwner} whenever the annotated method
 * completes. If the references change after the completion of the annotated
 * method then the {@link ProgramReferenceService} is updated.
 */
public class ProgramEntitiesChangeInterceptor implements MethodInterceptor {

   private ProgramReferenceService programReferenceService;

   /**
    * Set the reference service to update when the references change.
    * 
    * @param programReferencesService the service holding the program references
    */
   @Inject
   public void setProgramReferenceService(
      ProgramReferenceService programReferencesService) {
      this.programReferenceService = programReferencesService;
   }

   @Override
   public Object invoke(MethodInvocation invocation) throws Throwable {
      Object target = invocation.getThis();
      if (target instanceof ReferenceOwner) {
         ReferenceOwner node = (ReferenceOwner) target;
         // The snapshot is taken before proceed() so that the comparison reflects only what the
         // intercepted method changed. A new list is used each time because getReferenceEntities
         // fills the collection it is given.
         Collection<Object> entitiesBefore = new ArrayList<>();
         node.getReferenceEntities(entitiesBefore);

         Object result = invocation.proceed();

         Collection<Object> entitiesAfter = new ArrayList<>();
         node.getReferenceEntities(entitiesAfter);

         ProgramEntitiesChange programEntitiesChange = invocation.getMethod().getAnnotation(ProgramEntitiesChange.class);
         // List equality depends on order, so the same entities in a different order count as a
         // change. forceUpdate pushes the references even when before and after are equal.
         if (!entitiesAfter.equals(entitiesBefore) || programEntitiesChange.forceUpdate()) {
            programReferenceService.setOwnedReferences(node, entitiesAfter);
         }
         return result;
      }
      // Targets that are not a ReferenceOwner are passed through with no reference bookkeeping.
      return invocation.proceed();
   }

}
