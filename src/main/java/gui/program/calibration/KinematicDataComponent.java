/*
 * Program component that holds a program's kinematics calibration plus a flag for skipping
 * kinematic conversion. Reads go straight to the field. Writes through setKinematics pack the
 * component, the new value and a join point into a KinematicDataComponent$AjcClosure1 and pass it
 * to ProgramUndoRedoAspect's around advice. When the closure runs, it calls setKinematicsBody, the
 * only code that assigns the field after construction. The static join-point part is built in the
 * static initializer, so it exists before any setter call.
 */
package gui.program.calibration;

import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.KinematicsCalibration;
import gui.program.ProgramNodeChange;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KinematicDataComponent implements ProgramRootNode.ProgramComponent {

    private KinematicsCalibration kinematics;
    /**
     * Starts false; only its plain setter changes it, without passing through the undo/redo
     * aspect.
     */
    private boolean disableKinematicsConversion = false;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * The injected constructor shares the controller's current KinematicsCalibration reference,
     * not a copy, and stores null when the controller has none.
     */
    @Inject
    public KinematicDataComponent() {
        this(KinematicsCalibration.fromController);
    }

    public KinematicDataComponent(KinematicsCalibration kinematics) {
        this.kinematics = kinematics;
    }

    @Override
    public Class<? extends ProgramRootNode.ProgramComponent> getType() {
        return KinematicDataComponent.class;
    }


    public KinematicsCalibration getKinematics() {
        return kinematics;
    }

    @ProgramNodeChange
    public void setKinematics(KinematicsCalibration kinematics) {
        // The change is routed through the undo/redo aspect
        try {
            KinematicsCalibration calibration = kinematics;
            // This join point names this object as both caller and target, with the new kinematics
            // as its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, calibration);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            // Slot order 0 component, 1 value, 2 join point must match the indices the closure's
            // run method reads.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = calibration;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new KinematicDataComponent$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw never runs; it only closes the catch for the
            // compiler.
            throw rethrow$(undeclared$);
        }
    }

    public boolean isDisableKinematicsConversion() {
        return disableKinematicsConversion;
    }

    public void setDisableKinematicsConversion(boolean disableKinematicsConversion) {
        this.disableKinematicsConversion = disableKinematicsConversion;
    }

    /**
     * Reached from the closure when the aspect proceeds. Calling it directly changes the field
     * without passing through the aspect.
     */
    static final void setKinematicsBody(KinematicDataComponent component, KinematicsCalibration kinematics,
            JoinPoint point) {
        component.kinematics = kinematics;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KinematicDataComponent.java", KinematicDataComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setKinematics", "gui.program.calibration.KinematicDataComponent",
                "gui.program.KinematicsCalibration", "kinematics", "", "void"), 32);
    }

    /**
     * The unchecked cast rethrows the original throwable unchanged. T is inferred as an unchecked
     * type at the call site, so checked exceptions need not be declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
