/*
 * Acceleration accessors for program nodes: one general value, separate joint and Cartesian
 * values, and an isCartesian flag.
 */
package gui.program;

public interface AccelerationValueNode {
    boolean isCartesian();

    double getAcceleration();
    void setAcceleration(double acceleration);
    double getJointAcceleration();
    void setJointAcceleration(double jointAcceleration);
    double getCartesianAcceleration();
    void setCartesianAcceleration(double cartesianAcceleration);
}
