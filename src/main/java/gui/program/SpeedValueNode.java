/*
 * Contract for nodes holding a speed, with accessors for a general value plus separate joint and
 * Cartesian values.
 */
package gui.program;

public interface SpeedValueNode {
	boolean isCartesian();

	double getSpeed();

	void setSpeed(double speed);

	double getJointSpeed();

	void setJointSpeed(double speed);

	double getCartesianSpeed();

	void setCartesianSpeed(double speed);
}
