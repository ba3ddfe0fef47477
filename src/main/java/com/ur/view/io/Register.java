/*
 * Pin subtype adding no members; IOService's register getters return arrays of it.
 */
package com.ur.view.io;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

public interface Register<V> extends Pin<V>
{


}
