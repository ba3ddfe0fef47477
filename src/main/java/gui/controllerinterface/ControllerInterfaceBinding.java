/*
 * Tells the injection binder which class serves each controller interface and which consumer
 * handles each kind of robot message. bind maps interfaces to implementations. It also attaches
 * per-type consumers to the RobotMessageConsumer extension point, keyed by RobotMessageType. load
 * runs as a later step and only asks the builder for the firmware update notifier.
 */
package gui.controllerinterface;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.JointControllerRPC;
import com.ur.polyscope.controllerinterface.KinematicsControllerRPC;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RequestFromController;
import com.ur.polyscope.controllerinterface.SendToController;
import com.ur.polyscope.controllerinterface.SendToControllerImpl;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.polyscope.controllerinterface.robotmessage.KeyMessageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.SafetyModeMessageConsumer;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.firmwareupdate.FirmwareUpdateMessageConsumer;
import com.ur.view.firmwareupdate.FirmwareUpdateNotifier;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.VersionMessageConsumer;
import com.ur.view.runtimeexception.RuntimeExceptionMessageConsumer;

public class ControllerInterfaceBinding implements ServicesBinder {
    public void bind(Binder binder) {
        binder.bindClass(SendToController.class, SendToControllerImpl.class);
        // Each keyed binding sends messages of one RobotMessageType to its own consumer class, so
        // a new message type needs its own key and consumer pair here to be routed by this binder.
        binder.bindKeyToExtensionPoint(RobotMessageType.VERSION,
                RobotMessageConsumer.class, VersionMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.FIRMWARE_UPDATE_STATUS,
                RobotMessageConsumer.class, FirmwareUpdateMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.RUNTIME_EXCEPTION,
                RobotMessageConsumer.class, RuntimeExceptionMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.KEY,
                RobotMessageConsumer.class, KeyMessageConsumer.class);
        binder.bindKeyToExtensionPoint(RobotMessageType.SAFETY_MODE,
                RobotMessageConsumer.class, SafetyModeMessageConsumer.class);
        // An unkeyed binding: RobotMessageMessageConsumer joins the general MessageConsumer
        // extension point, not a per-type slot.
        binder.bindToExtensionPoint(
                MessageConsumer.class, RobotMessageMessageConsumer.class);
        // ControllerRPCImpl is bound for three interfaces (ControllerRPC, KinematicsControllerRPC
        // and JointControllerRPC), so all three reach the same HMC-forwarding class.
        binder.bindClass(ControllerRPC.class, ControllerRPCImpl.class);
        binder.bindClass(SystemControl.class, SystemControlImpl.class);
        binder.bindClass(KinematicsControllerRPC.class, ControllerRPCImpl.class);
        binder.bindClass(JointControllerRPC.class, ControllerRPCImpl.class);
        // RequestFromController is bound directly to HMC, with no wrapper class in between.
        binder.bindClass(RequestFromController.class, HMC.class);
    }

    @Override
    public void load(Builder builder) {
        // Fetching the notifier here has it built while the services load, not on a first request;
        // the returned instance is not kept.
        builder.get(FirmwareUpdateNotifier.class);
    }
}
