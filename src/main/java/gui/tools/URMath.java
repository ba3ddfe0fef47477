package gui.tools;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.Vector3;
import com.ur.util.logging.Log;

import gui.geom.BaseView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Angle, rotation-vector and rounding helpers. A rotation vector's direction is the axis and its
 * length is the angle in radians.
 */
public final class URMath
{

    private URMath()
    {
    }

    /**
     * The number of decimals is used to determine how many decimals
     * we want to check when comparing two numbers using double x.
     * For example, assume double x = 0,00003 and double y = 0,00004,
     * if we compare x and y using the precision [in URConstants],
     * we would get "true", since both x and y will be rounded to 0.0 when
     * compared, leading even a slight error to be a match, which we do not want.
     */
    public static final double EQUALS_PRECISION = 0.00001;
    public static final int HASH_CODE_PRECISION = PrimitiveUtils.getDecimals(EQUALS_PRECISION);

    /**
     * pi / 180.
     */
    public static final double RAD_PER_DEGREE = 0.017453292519943295d;

    /**
     * 180 / pi.
     */
    public static final double DEGREES_PER_RAD = 57.29577951308232d;

    public static final double PI_2 = Math.PI * 2;

    /**
     * Determines how many 2pi revolutions there are in an angle in radians.
     *
     * @deprecated No longer valid.
     */
    @Deprecated
    public static int revolutionsFromRadiansLegacy3_0(double angle)
    {
        // Counts whole turns, e.g. 7.0 gives 1 and -0.1 gives -1. Exactly PI_2 gives 0 because of
        // the strict comparison. The loop runs once per turn, so large angles take proportionally
        // longer.
        int result = 0;
        while (angle > PI_2)
        {
            angle -= PI_2;
            result++;
        }
        while (angle < 0)
        {
            angle += PI_2;
            result--;
        }
        return result;
    }

    /**
     * Normalizing an angle to be between 0 and PI_2 without changing rotational direction of the frame.
     *
     * @deprecated No longer valid.
     */
    @Deprecated
    public static double normalizeInRadiansLegacy3_0(double angle)
    {
        // The result lies in [0, PI_2], and PI_2 itself is kept, e.g. -1.0 gives about 5.283.
        while (angle > PI_2)
        {
            angle -= PI_2;
        }
        while (angle < 0)
        {
            angle += PI_2;
        }
        return angle;
    }

    public static Transform3D getTransform(final Pose6d tcpPose)
    {
        return getTransform(tcpPose.getPos(), tcpPose.getRot());
    }

    public static Transform3D getTransform(final Point3d toolPosition, final Point3d toolRotationVector)
    {
        return getTransform(new Vector3d(toolPosition), new Vector3d(toolRotationVector));
    }

    public static Transform3D getTransform(final Vector3d toolPosition, final Vector3d toolRotationVector)
    {
        final Transform3D toolTransform = new Transform3D();

        final double angle = toolRotationVector.length();
        final AxisAngle4d toolAxisAngleVec = new AxisAngle4d(toolRotationVector, angle);
        // Setting from an AxisAngle4d overwrites the whole matrix, including translation, so the
        // translation must be set afterwards.
        toolTransform.set(toolAxisAngleVec);
        toolTransform.setTranslation(toolPosition);

        return toolTransform;
    }

    /**
     * The columns are orthonormal only if newZAxis has unit length, because it is stored as the
     * third column unchanged.
     */
    public static Matrix3d getRotationMatrixForZAxis(final Vector3 newZAxis)
    {
        final Vector3d zAxis = newZAxis.toVector3d();
        Vector3d xAxis = new Vector3d();
        xAxis.cross(zAxis, BaseView.Z_AXIS.toVector3d());

        // When newZAxis is nearly parallel to world Z, the cross product vanishes. The squared
        // length is compared, so the cut-off is a length of about 0.00316, below which world X is
        // used instead.
        if (xAxis.lengthSquared() <= EQUALS_PRECISION)
        {
            xAxis = BaseView.X_AXIS.toVector3d();
        }
        else
        {
            xAxis.normalize();
        }

        final Vector3d yAxis = new Vector3d();
        // z cross x makes the frame right-handed, so that x cross y gives z.
        yAxis.cross(zAxis, xAxis);
        yAxis.normalize();

        final Matrix3d visualizationTransformRotation = new Matrix3d();
        visualizationTransformRotation.setColumn(0, xAxis);
        visualizationTransformRotation.setColumn(1, yAxis);
        visualizationTransformRotation.setColumn(2, zAxis);

        return visualizationTransformRotation;
    }

    /**
     * Returns the rotation that turns world Z onto zAxis. For example, (1,0,0) gives the axis
     * (0,1,0) scaled by pi/2, i.e. (0, pi/2, 0).
     */
    public static Vector3 getRotationVectorForZAxis(final Vector3 zAxis)
    {
        final Vector3d rotationAxis = new Vector3d();
        rotationAxis.cross(Vector3.Z_AXIS.toVector3d(), zAxis.toVector3d());
        if(rotationAxis.lengthSquared() <= EQUALS_PRECISION)
        {
            // Parallel input needs no rotation. Anti-parallel input uses a half turn about X.
            if(zAxis.angle(Vector3.Z_AXIS) <= Math.PI/2.0)
            {
                rotationAxis.set(0, 0, 0);
            }
            else
            {
                rotationAxis.set(Math.PI, 0, 0);
            }
        }
        else
        {
            rotationAxis.normalize();
            rotationAxis.scale(zAxis.angle(Vector3.Z_AXIS));
        }

        return Vector3.fromVector3d( rotationAxis );
    }

    /**
     * Rotates the vector by the rotation vector.
     *
     * @param rotationVector Vector to rotate vector by.
     * @param vector Vector to rotate.
     * @return Rotated vector.
     */
    public static Vector3 rotate(final Vector3 vector, final Vector3 rotationVector)
    {
        final Matrix3d rotationMatrix = getRotationMatrix(rotationVector);
        final Vector3d input = vector.toVector3d();

        rotationMatrix.transform(input);

        return Vector3.fromVector3d(input);
    }

    private static Matrix3d getRotationMatrix(final Vector3 rotationVector)
    {
        final Matrix3d result = new Matrix3d();
        result.set(getAxisAngle(rotationVector));
        return result;
    }

    private static AxisAngle4d getAxisAngle(final Vector3 rotationVector)
    {
        return new AxisAngle4d(rotationVector.toVector3d(), rotationVector.length());
    }

    /**
     * Converts a rotation matrix to a rotation vector.
     */
    public static Vector3d getRotationVector(final Matrix3d m)
    {
        // First check if we have a singularity at angle 180 (PI rad) or 0 (0 rad)
        double epsilon = 0.000001; // Rotation check
        double epsilon2 = 0.000001; // Singularity check, 0 rad and PI rad
        double x, y, z;
        // A symmetric matrix means the angle is 0 or pi, where the skew-symmetric axis formula
        // below divides by zero.
        if (Math.abs(m.m01 - m.m10) < epsilon && Math.abs(m.m02 - m.m20) < epsilon &&
            Math.abs(m.m12 - m.m21) < epsilon)
        {
            // The identity has trace 3, which is the zero rotation.
            if (Math.abs(m.m01 + m.m10) < epsilon2 && Math.abs(m.m02 + m.m20) < epsilon2 &&
                Math.abs(m.m12 + m.m21) < epsilon2 && Math.abs(m.m00 + m.m11 + m.m22 - 3) < epsilon2)
            {
                // singularity found
                // return zero degrees rotation
                return new Vector3d(0, 0, 0);
            }
            // At a half turn R = 2nn^T - I, so xx, yy and zz are the squared axis components.
            // Dividing by the largest one avoids dividing by a value near zero.
            final double xx = (m.m00 + 1.) / 2.;
            final double yy = (m.m11 + 1.) / 2.;
            final double zz = (m.m22 + 1.) / 2.;
            final double xy = (m.m01 + m.m10) / 4.;
            final double xz = (m.m02 + m.m20) / 4.;
            final double yz = (m.m12 + m.m21) / 4.;
            if (xx > yy && xx > zz)
            { // m.m00 is the largest diagonal term
                if (xx < epsilon)
                {
                    x = 0.;
                    y = 0.7071;
                    z = 0.7071;
                }
                else
                {
                    x = Math.sqrt(xx);
                    y = xy / x;
                    z = xz / x;
                }
            }
            else if (yy > zz)
            { // m.m11 is the largest diagonal term
                if (yy < epsilon)
                {
                    x = 0.7071;
                    y = 0.;
                    z = 0.7071;
                }
                else
                {
                    y = Math.sqrt(yy);
                    x = xy / y;
                    z = yz / y;
                }
            }
            else
            { // m.m22 is the largest diagonal term so base result on this
                if (zz < epsilon)
                {
                    x = 0.7071;
                    y = 0.7071;
                    z = 0.;
                }
                else
                {
                    z = Math.sqrt(zz);
                    x = xz / z;
                    y = yz / z;
                }
            }
            // return PI rad rotation around axis x, y, z
            final Vector3d rotationVector = new Vector3d(x, y, z);
            rotationVector.normalize();
            rotationVector.scale(Math.PI);
            return rotationVector;
        }

        // General case with an angle strictly between 0 and pi. Example: a quarter turn about Z
        // has trace 1, so the angle is acos(0) = pi/2, and m10 - m01 = 2 gives the axis (0,0,1).
        final double angle = Math.acos(((m.m00 + m.m11 + m.m22) - 1) / 2);

        final double denominator = Math
            .sqrt((m.m21 - m.m12) * (m.m21 - m.m12) + (m.m02 - m.m20) * (m.m02 - m.m20) + (m.m10 -
                                                                                            m.m01) *
                                                                                           (m.m10 - m.m01));
        x = (m.m21 - m.m12) / denominator;
        y = (m.m02 - m.m20) / denominator;
        z = (m.m10 - m.m01) / denominator;

        final Vector3d rotationVector = new Vector3d(x, y, z);
        rotationVector.normalize();
        rotationVector.scale(angle);
        return rotationVector;
    }

    /**
     * Convert a rotation matrix to an AxisAngle representation.
     *
     * @param m The rotation matrix.
     * @return The AxisAngle representation.
     */
    public static AxisAngle4d getAxisAngle(final Matrix3d m)
    {
        final Vector3d rotationVector = getRotationVector(m);
        return new AxisAngle4d(rotationVector, rotationVector.length());
    }

    public static double getMaxValue(final double[] testValues)
    {
        // An empty or null array yields 0.0 with an error log rather than an exception.
        if (testValues == null || testValues.length == 0)
        {
            Log.error("Array argument was either null or empty, returning 0.0");
            return 0.0;
        }

        double maxVal = testValues[0]; // setting maxVal to first value in array
        for (final double testValue : testValues)
        {
            if (testValue > maxVal)
                maxVal = testValue;
        }
        return maxVal;
    }

    /**
     *
     * Floors the value according to the given number of decimals.
     *
     * @param numberOfDecimals the desired number of decimals.
     */
    public static double roundDouble(final double value, final int numberOfDecimals)
    {
        // BigDecimal.valueOf(double) takes the shortest decimal form of the value, so 0.29 (stored
        // as 0.28999...) stays 0.29 with two decimals. FLOOR goes toward negative infinity, so -1.234 gives
        // -1.24.
        final BigDecimal valueAsBigDecimal = BigDecimal.valueOf(value).setScale(numberOfDecimals, RoundingMode.FLOOR);
        return valueAsBigDecimal.doubleValue();
    }

    /**
     *
     * Rounds up the value according to the given number of decimals.
     *
     * @param numberOfDecimals the desired number of decimals.
     */
    public static double roundUpDouble(final double value, final int numberOfDecimals)
    {
        // HALF_UP rounds to the nearest value rather than always up, e.g. 1.234 with two decimals
        // gives 1.23 and 0.125 gives 0.13.
        final BigDecimal valueAsBigDecimal = new BigDecimal(value).setScale(numberOfDecimals, RoundingMode.HALF_UP);
        return valueAsBigDecimal.doubleValue();
    }

}
