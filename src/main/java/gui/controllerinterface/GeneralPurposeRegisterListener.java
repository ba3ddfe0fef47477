/*
 * Groups three callback interfaces for register changes, one per value type. Each callback
 * receives both the earlier and the current register arrays.
 */
package gui.controllerinterface;

public interface GeneralPurposeRegisterListener {
    public static interface Boolean {
        void updateBooleanRegisters(boolean[] previous_registers, boolean[] registers);
    }

    public static interface Int {
        void updateIntRegisters(int[] previous_registers, int[] registers);
    }

    public static interface Float {
        void updateFloatRegisters(double[] previous_registers, double[] registers);
    }
}
