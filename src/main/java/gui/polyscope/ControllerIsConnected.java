/*
 * Waiting condition that holds while the controller socket reports it is connected.
 */
package gui.polyscope;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.util.Waiting;

public class ControllerIsConnected implements Waiting.ItHappens {

	@Override
	public boolean itHappened() {
		return ControllerSocket.isConnected();
	}

}
