/*
 * Source of Masterboard models. The static builder copies the masterboard-related fields of a
 * RobotState, Euromap67 values included, into a new Masterboard, and emit broadcasts one to
 * subscribers.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.Euromap67;
import com.ur.monitor.model.Masterboard;

import javax.inject.Singleton;

@Singleton
@Source(Masterboard.class)
public class MasterboardModelSource extends ModelSource<Masterboard> {


    /**
     * Euromap67 is built from the state's current fields even when the last package had no Euromap
     * block, so it carries whatever values the state held before.
     */
    public static Masterboard buildFromOriginalSource(RobotState robotState) {
        Euromap67 euromap67 = new Euromap67(
                robotState.euromapInput,
                robotState.euromapOutput,
                robotState.euromap24V_voltage,
                robotState.euromap24V_current
        );

        // Also passes the timestamp and configurable I/O, which the masterboard package consumer
        // does not set.
        return new Masterboard(
                robotState.timestamp,
                robotState.digitalIn,
                robotState.digitalOut,
                robotState.configurableIn,
                robotState.configurableOut,
                robotState.analogInputRange,
                robotState.analogOutputDomain,
                robotState.analogIn,
                robotState.analogOut,
                robotState.masterTemperature,
                robotState.robotVoltage48V,
                robotState.robotCurrent,
                robotState.masterIOCurrent,
                robotState.masterSafetyState,
                robotState.reducedModeActive,
                euromap67
        );
    }

    public void emit(Masterboard masterboard) {
        broadcaster.next(masterboard);
    }
}
