/*
 * Registers one implementation class for each validation strategy provider interface, plus the
 * aggregate ValidationStrategyProviderService, with the injection binder. Consumers that inject
 * these interfaces then receive the listed implementations. bind only declares the mappings; load
 * adds nothing.
 */
package gui.program.validation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;

import gui.program.validation.impl.AccelerationValidationStrategyProviderImpl;
import gui.program.validation.impl.AssignmentNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.ForceNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.IfNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.LoopNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.MoveNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.PalletNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SeekNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SetNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SpeedValidationStrategyProviderImpl;
import gui.program.validation.impl.ValidationStrategyProviderServiceImpl;
import gui.program.validation.impl.WaitNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.WaypointNodeValidationStrategyProviderImpl;

public class ValidationStrategyProviderServiceBinder implements ServicesBinder
{
  /**
   * Each call maps an interface to the class to build when that interface is requested. A new
   * provider interface needs its own line here to get a mapping from this binder.
   */
  @Override
  public void bind(Binder binder)
  {
    // Speed and acceleration get their own bindings, even though the waypoint provider interface
    // also extends both.
    binder.bindClass(AccelerationValidationStrategyProvider.class, AccelerationValidationStrategyProviderImpl.class);
    binder.bindClass(SpeedValidationStrategyProvider.class, SpeedValidationStrategyProviderImpl.class);
    binder.bindClass(AssignmentNodeValidationStrategyProvider.class, AssignmentNodeValidationStrategyProviderImpl.class);
    binder.bindClass(ForceNodeValidationStrategyProvider.class, ForceNodeValidationStrategyProviderImpl.class);
    binder.bindClass(IfNodeValidationStrategyProvider.class, IfNodeValidationStrategyProviderImpl.class);
    binder.bindClass(LoopNodeValidationStrategyProvider.class, LoopNodeValidationStrategyProviderImpl.class);
    binder.bindClass(MoveNodeValidationStrategyProvider.class, MoveNodeValidationStrategyProviderImpl.class);
    binder.bindClass(PalletNodeValidationStrategyProvider.class, PalletNodeValidationStrategyProviderImpl.class);
    binder.bindClass(SeekNodeValidationStrategyProvider.class, SeekNodeValidationStrategyProviderImpl.class);
    binder.bindClass(SetNodeValidationStrategyProvider.class, SetNodeValidationStrategyProviderImpl.class);
    binder.bindClass(WaitNodeValidationStrategyProvider.class, WaitNodeValidationStrategyProviderImpl.class);
    binder.bindClass(WaypointNodeValidationStrategyProvider.class, WaypointNodeValidationStrategyProviderImpl.class);
    // The aggregate service is bound like the rest, as an interface mapped to its implementation
    // class.
    binder.bindClass(ValidationStrategyProviderService.class, ValidationStrategyProviderServiceImpl.class);
  }

  /**
   * Left empty: this binder declares mappings only and builds nothing itself.
   */
  @Override
  public void load(Builder builder)
  {
  }
}
