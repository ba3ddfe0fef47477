/*
 * Holds the state shared by the payload estimation wizard pages: a fixed list of four measurement
 * slots filled by index, plus the estimated payload, centre of gravity and a status. Slots start
 * as null, so getCompletedMeasurementCount counts only the filled ones. clear returns everything
 * to the starting state but keeps the list length. getPayloadEstimationStateString turns a status
 * into localized text.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector3d;

public class PayloadEstimationModel {

    public static enum PayloadEstimationState {
        NOT_ENOUGH_POINTS,
        POINTS_NOT_DIVERSE,
        OK
    }

    /**
     * The list is pre-filled with this many null slots so that setMeasurement can use List.set
     * with indices 0 to 3.
     */
    private static final int MEASUREMENT_COUNT = 4;
    private List<PayloadEstimationMeasurement> measurementList = new ArrayList<PayloadEstimationMeasurement>();
    private double payload;
    private Vector3d cog;
    private PayloadEstimationState state = PayloadEstimationState.NOT_ENOUGH_POINTS;

    public PayloadEstimationModel() {
        for(int i=0; i<MEASUREMENT_COUNT; i++) {
            measurementList.add(null);
        }

    }
    public List<PayloadEstimationMeasurement> getMeasurementList() {
        return measurementList;
    }
    /**
     * A replacement list sets the slot count that both the completed count and clear work from.
     */
    public void setMeasurementList(List<PayloadEstimationMeasurement> measurementList) {
        this.measurementList = measurementList;
    }
    public double getPayload() {
        return payload;
    }
    public void setPayload(double payload) {
        this.payload = payload;
    }
    public Vector3d getCog() {
        return cog;
    }
    public void setCog(Vector3d cog) {
        this.cog = cog;
    }
    public PayloadEstimationState getState() {
        return state;
    }
    public void setState(PayloadEstimationState state) {
        this.state = state;
    }
    /**
     * The index must be between 0 and size-1, or ArrayList.set throws IndexOutOfBoundsException;
     * passing null empties the slot.
     */
    public void setMeasurement(int index, PayloadEstimationMeasurement measurement) {
        measurementList.set(index, measurement);
    }

    /**
     * Counts the non-null slots, so slots [m, null, m, null] give 2 rather than the list size of
     * 4.
     */
    public int getCompletedMeasurementCount() {
        int count = 0;
        for(PayloadEstimationMeasurement m : measurementList)
            if(m!=null)
                count++;
        return count;
    }
    /**
     * A null state throws NullPointerException at the switch.
     */
    public static String getPayloadEstimationStateString(PayloadEstimationState state, TextResource tr) {
        switch(state) {
        case NOT_ENOUGH_POINTS :
            return tr.MorePointsNeeded();
        case POINTS_NOT_DIVERSE :
            return tr.PointsNotSufficientlyDiverse();
        case OK :
            return tr.OK();
        }
        return "";
    }

    /**
     * Slots are set to null rather than removed, so the list keeps its length and setMeasurement
     * indices stay valid.
     */
    public void clear() {
        state = PayloadEstimationState.NOT_ENOUGH_POINTS;
        payload = 0;
        cog = null;
        for(int i=0; i<measurementList.size(); i++) {
            measurementList.set(i, null);
        }
    }

}
