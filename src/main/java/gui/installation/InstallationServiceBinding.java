/*
 * Binds two service interfaces to implementations for injection: TCPFactory to TCPFactoryImpl and
 * NotificationFacade to NotificationFacadeImpl. The load step adds nothing.
 */
package gui.installation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.view.tcp.domain.TCPFactory;
import com.ur.view.tcp.domain.TCPFactoryImpl;

import gui.installation.naming.NotificationFacade;
import gui.installation.naming.internal.NotificationFacadeImpl;

public class InstallationServiceBinding implements ServicesBinder {

    public void bind(Binder binder) {
      binder.bindClass(TCPFactory.class, TCPFactoryImpl.class);
      binder.bindClass(NotificationFacade.class, NotificationFacadeImpl.class);

    }

    @Override
    public void load(Builder builder) {


    }
}
