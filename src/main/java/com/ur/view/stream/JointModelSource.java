/*
 * Source of single Joint models; emit broadcasts each joint in the given list separately, in list
 * order.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.Joint;

import java.util.List;

import javax.inject.Singleton;

@Singleton
@Source(Joint.class)
class JointModelSource extends ModelSource<Joint> {

    void emit(List<Joint> joints) {
        for (Joint each : joints) {
            broadcaster.next(each);
        }
    }
}
