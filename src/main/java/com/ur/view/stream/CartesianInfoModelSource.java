/*
 * Injected singleton source that ArmModelSource uses to broadcast each new CartesianInfo to
 * subscribers.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.CartesianInfo;

import javax.inject.Singleton;

@Singleton
@Source(CartesianInfo.class)
public class CartesianInfoModelSource extends ModelSource<CartesianInfo> {

    void emit(CartesianInfo cartesianInfo) {
        broadcaster.next(cartesianInfo);
    }
}
