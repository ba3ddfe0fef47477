package gui.tools;

import com.ur.lang.HashCodeBuilder;
import com.ur.math.Revolution;
import com.ur.monitor.model.JointType;

/**
 * A class that holds a series of revolutions and displacement angles that is offset from the
 * series.
 *
 */
public class Q
{
  /** The storage for the joints. */
  protected Revolution[] jointRevolutions;

  /** The number of joints. */
  protected int dimension = JointType.values().length;

  /**
   * Creates an empty joint revolutions object where all of its revolutions and angles are zero..
   */
  public Q()
  {
    // The array is indexed by getJointNumber, so joint numbers must lie between 0 and the number
    // of joint types minus one. Every slot starts as a new zero Revolution, so no slot is ever
    // null.
    jointRevolutions = new Revolution[dimension];
    for (JointType j : JointType.values())
    {
      jointRevolutions[j.getJointNumber()] = new Revolution();
    }
  }

  /**
   * Creates a joint revolutions object holding copies of the given revolutions.
   *
   * @param revolutions the revolutions used as the basis of the Q object.
   */
  public Q(Revolution[] revolutions)
  {
    // this() fills every joint first, so a null array leaves a zero pose rather than null slots.
    this();
    if (revolutions == null)
    {
      return;
    }
    // A null array is accepted, but an array of any other length than the joint count throws
    // IllegalArgumentException.
    if (revolutions.length == JointType.values().length)
    {
      for (JointType j : JointType.values())
      {
        int joint = j.getJointNumber();
        // Each slot gets a new Revolution built from the input element instead of the element
        // itself.
        jointRevolutions[joint] = new Revolution(revolutions[joint]);
      }
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Creates a Q object, where the angles are measured as offset to a derived axis
   * (positive and negative).
   *
   * @param angles the angles to be translated into the angle as offset of a revolution.
   */
  public Q(double[] angles)
  {
    this();
    if (angles == null)
    {
      return;
    }
    if (angles.length == JointType.values().length)
    {
      for (JointType j : JointType.values())
      {
        int joint = j.getJointNumber();
        jointRevolutions[joint] = new Revolution(angles[joint]);
      }
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Sets the given pose for the given joint.
   *
   * @param j the joint to which the variable will be assigned.
   * @param value the revolution information.
   */
  public void setJoint(JointType j, Revolution value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException();
    }
    // Unlike the array constructors, this stores the given instance itself, and null is refused so
    // no slot can become null.
    jointRevolutions[j.getJointNumber()] = value;
  }

  /**
   * Sets the values the revolution object for a given joint.
   *
   * @param j the joint number for which to set the revolutions and offset angle.
   * @param rev the number of revolutions of the joint.
   * @param angle the offset angle relative to the zero angle.
   */
  public void setJoint(JointType j, int rev, double angle)
  {
    int joint = j.getJointNumber();
    jointRevolutions[joint] = new Revolution(rev, angle);
  }

  /**
   * Returns the value of the indicated joint.
   *
   * @param j the joint whose revolution is being extracted .
   * @return the revolution.
   */
  public Revolution getJoint(JointType j)
  {
    return jointRevolutions[j.getJointNumber()];
  }

  /**
   * Returns the revolution amounts of each joint as an array.
   *
   * @return the revolution amounts for each joint.
   */
  public int[] getRevolutions()
  {
    // Results are placed by joint number, not by enum declaration order.
    int[] result = new int[dimension];
    for (JointType j : JointType.values())
    {
      int joint = j.getJointNumber();
      result[joint] = jointRevolutions[joint].getRevolutions();
    }
    return result;
  }

  /**
   * Returns the offset angles of each joint as an array.
   *
   * @return the offset angles for each joint.
   */
  public double[] getAngles()
  {
    double[] result = new double[dimension];
    for (JointType j : JointType.values())
    {
      int joint = j.getJointNumber();
      result[joint] = jointRevolutions[joint].getOffsetAngle();
    }
    return result;
  }

  /**
   * Returns the total angles of each joint as an array.
   *
   * @return the total angles for each joint.
   */
  public double[] getTotalAngles()
  {
    double[] result = new double[dimension];
    for (JointType j : JointType.values())
    {
      int joint = j.getJointNumber();
      result[joint] = jointRevolutions[joint].getTotalAngle();
    }
    return result;
  }

  /**
   * Converts the contents to a printable string.
   *
   * @return the robots joint pose as a string.
   */
  @Override
  public String toString()
  {
    String result = "";
    for (int i = 0; i < dimension; ++i)
    {
      // Joints are listed by array index, each followed by a space, including the last one.
      result += jointRevolutions[i].toString() + " ";
    }
    return result;
  }

  /**
   * Returns <code>true<code> of the specified object and this object hold the identical values.
   *
   * @param o the object compared to this for equality.
   * @return <code>true<code> of the specified object and this object hold the identical values.
   */
  @Override
  public boolean equals(Object o)
  {
    if (o instanceof Q)
    {
      Q other = (Q) o;
      for (JointType j : JointType.values())
      {
        // Joints are compared pairwise with Revolution.equals; any Q of the same joint count
        // compares this way.
        if (!other.getJoint(j).equals(this.getJoint(j)))
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Computes a hash code value for this object.
   *
   * @return a hashCode value for this object.
   */
  @Override
  public int hashCode()
  {
    return new HashCodeBuilder(4)
      .append(dimension)
      .append(jointRevolutions)
      .toHashCode();
  }
}
