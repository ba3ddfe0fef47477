package gui.polyscope.setup.treenodes.geom;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.swing.CardPanel;
import com.ur.view.geometric.feature.FeaturesTab;

import gui.configuration.Configuration;
import gui.flippable.IClassWithGetClassCardMethod;
import gui.tools.LanguagePack;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A line defined by two GeomPoseNode children, with point one at index 0 and point two at index 1.
 * The casts below throw if a child of another type is stored.
 */
public class GeomLineNode extends GeomBranchNode implements IClassWithGetClassCardMethod {

    public static String getFeatureClassName() {
        return LanguagePack.getCommandNamesResource().geomLine();
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return FeaturesTab.class;
    }
    /**
     * insert rejects a third child once this count is reached.
     */
    private final int desiredChildCount = 2;//line is defined by it's two endpoints

    /**
     *
     * @return pose of point 1 (first point of the line, if there is one, null
     * otherwise)
     */
    public GeomPoseNode getPointOne() {
        if ( getChildCount() > 0 ) {
            return ( GeomPoseNode ) getChildAt( 0 );
        }
        return null;
    }

    /**
     *
     * @return pose of point 2 (second point of the line, if there is one, null
     * otherwise)
     */
    public GeomPoseNode getPointTwo() {
        if ( getChildCount() > 1 ) {
            return ( GeomPoseNode ) getChildAt( 1 );
        }
        return null;
    }

    @Override
    public boolean sameAs( NamedEntity entityToCompareTo ) {
        if ( this == entityToCompareTo ) {
            return true;
        }

        //compare names
        if ( ( this.getName() == null ? entityToCompareTo.getName() != null : this.getName().equals( entityToCompareTo.getName() ) == false ) ) {
            return false;//names are not the same, the objects can't be the same
        }

        //objects have same name, let's compare other contents
        if ( entityToCompareTo instanceof GeomLineNode ) {
            GeomLineNode gpn = ( GeomLineNode ) entityToCompareTo;

            //is the number of children the same? 
            if ( gpn.getChildCount() != this.getChildCount() ) {
                return false;//can't be the same
            } else {
                //they have same name, check that the same children are there:
                for (int i = 0; i < this.getChildCount(); i++) {
                    if ( gpn.getChildAt( i ).equals( this.getChildAt( i ) ) == false ) {
                        return false;//children are different, can't be the same GeomLineNode(s)
                    }
                }
            }

            //objects are the same, they have the same name and same children under them, in same order
            //TODO: maybe we need to keep checking more things here
            return true;
        }

        //the objects have same name, but they are different types, check super's version
        return super.sameAs( entityToCompareTo );
    }

    private void updateVisualization() {
        if ( programVisualization == null ) {
            return;
        }

        if ( this.isUndefined() ) {
            return;//no drawing until it's fully defined
        }
        GeomPoseNode poseNode1 = null;
        GeomPoseNode poseNode2 = null;
        try {
            poseNode1 = ( GeomPoseNode ) getChildAt( 0 );
            poseNode2 = ( GeomPoseNode ) getChildAt( 1 );
        } catch ( Exception e ) {
            System.err.println( "GeomLineNode.updateVisualization() Error: A child of AeomLineNode was not a pose node: " + e );
            e.printStackTrace();
            return;
        }

        if ( ( poseNode1 == null ) || ( poseNode2 == null ) ) {
            return;
        }
        //this method makes a line extend the 2 points
        Vector3d startPoint = new Vector3d( poseNode1.getTransformPosition() );
        Vector3d endPoint = new Vector3d( poseNode2.getTransformPosition() );
        Vector3d lineDirection = new Vector3d();
        lineDirection.sub( startPoint, endPoint );
        // This cannot be a zero vector, because undefined lines, including points 0.01 or closer,
        // returned above.
        lineDirection.normalize();
        lineDirection.scale( 10.0 );//ten meters
        endPoint.add( lineDirection );
        lineDirection.scale( -1.0 );//reverse the sign
        startPoint.add( lineDirection );


        Point3d[] points = {new Point3d( startPoint ), new Point3d( endPoint )};
        LineArray lineArray = new LineArray( 2, LineArray.COORDINATES );
        lineArray.setCoordinates( 0, points );
        Shape3D shape = new Shape3D( lineArray, this.getGeomFeatureAppearance() );
        BranchGroup bg = new BranchGroup();
        bg.addChild( shape );
        programVisualization.getGeomBranchGroup().addChild( bg );
        programVisualization.setGeomFeaturesVisibleState( true );

        //now also draw the points that are defining this line
        Point3d[] pointsToDraw = {new Point3d( poseNode1.getTransformPosition() ), new Point3d( poseNode2.getTransformPosition() )};
        programVisualization.drawPoints( pointsToDraw );
    }

    /**
     * resetView returns early when there is no installation. The camera fields then stay 0 until a
     * later reset, and moveView clamps the distance up to 0.3.
     */
    public GeomLineNode() {
        resetView();//set camera
    }
    private double cameraOffset;
    private double cameraHeight;
    private double cameraDistance;

    @Override
    public void setProgramVisualization( ProgramVisualization programVisualizationIn ) {
        programVisualization = programVisualizationIn;
        // The transform is recalculated first so the undefined check and the drawing use current
        // child positions.
        recalculateTransform();
        updateVisualization();
    }

    @Override
    protected void recalculateTransformSubClass() {
        // Builds a frame at point one whose y axis points along the line toward point two. The Z
        // rotation turns y onto the line's horizontal direction, and the X rotation tilts it by
        // the line's elevation. The Y rotation spins the frame around the line without moving it.
        if ( this.isUndefined() == false ) {
            //logic explained in comments, it's a form of decomposition for transforms

            //start from the transform of the first point
            Transform3D newT3d = new Transform3D( getPointOne().getTransform() );
            Vector3d point0pos = getPointOne().getTransformPosition();
            Vector3d point1pos = getPointTwo().getTransformPosition();

            //first rotate around z to put the line in xz plane
            double angleToRotatez = -Math.atan2( ( point1pos.getX() - point0pos.getX() ), //sin
                                                 ( point1pos.getY() - point0pos.getY() ) );//cos
            Matrix3d rotMatZ = new Matrix3d();
            rotMatZ.rotZ( angleToRotatez );
            newT3d.setRotation( rotMatZ );

            //next rotate around x to make line line up with the z axis in the xz plane
            double angleToRotateX = Math.atan2( point1pos.getZ() - point0pos.getZ(),//sin
                                                Math.sqrt( Math.pow( point1pos.getY() - point0pos.getY(), 2 ) + //cos
                                                           Math.pow( point1pos.getX() - point0pos.getX(), 2 ) ) );
            Matrix3d rotMatX = new Matrix3d();
            rotMatX.rotX( angleToRotateX );
            newT3d.mul( new Transform3D( rotMatX, new Vector3d(), 1.0 ) );

            //find xz plane
            Vector3d point0InPlane = new Vector3d( point0pos );//plane shifted with same amount as origin
            Matrix3d currentRotMat = new Matrix3d();
            // This is captured before the Y rotation. Its x and z columns span the plane through
            // point one perpendicular to the line, and its z column is reused below as the current
            // z axis.
            newT3d.get( currentRotMat );
            Vector3d point1InPlane = new Vector3d();
            currentRotMat.getColumn( 0, point1InPlane );
            point1InPlane.add( point0InPlane );
            Vector3d point2InPlane = new Vector3d();
            currentRotMat.getColumn( 2, point2InPlane );
            point2InPlane.add( point0InPlane );

            //now rotate around the y axis
            //find projection of the z axis of point 1 onto the xz plane, direction of z axis of point 1 shows where the new z should point, align current to that direction
            Vector3d endOfZAxisAtPointOne = new Vector3d();
            Matrix3d pointOneRotMat = new Matrix3d();
            getPointOne().getTransform().get( pointOneRotMat );
            pointOneRotMat.getColumn( 2, endOfZAxisAtPointOne );//get the z axis of point 1 pose of the line
            endOfZAxisAtPointOne.add( getPointOne().getTransformPosition() );//now this vector's end is at the end of z and origin is on first point of line

            //get the projection of endOfZAxisAtPointOne onto the xz plane
            Point3d projectionOfPointOneZAxisOntoXZPlane = getProjectionOfPointOntoPlane( new Point3d( endOfZAxisAtPointOne ),
                                                                                          new Point3d( point0InPlane ),
                                                                                          new Point3d( point1InPlane ),
                                                                                          new Point3d( point2InPlane ) );

            //get the unit vector that orients the z of point 1, the projection is a point so this is a directional vector
            Vector3d desiredZAxis = new Vector3d();
            desiredZAxis.sub( projectionOfPointOneZAxisOntoXZPlane, getPointOne().getTransformPosition() );//desired z axis for the new transform
            desiredZAxis.normalize();

            //grab the current Z axis of the newT3d            
            Vector3d currentZAxis = new Vector3d();
            currentRotMat.getColumn( 2, currentZAxis );
            Vector3d currentXAxis = new Vector3d();
            currentRotMat.getColumn( 0, currentXAxis );

            //calculate the angle
            double angleToRotateY = Math.atan2( desiredZAxis.dot( currentXAxis ), desiredZAxis.dot( currentZAxis ) );//signed angle from current z toward current x

            //apply the rotation around y
            Matrix3d rotMatY = new Matrix3d();
            rotMatY.rotY( angleToRotateY );
            newT3d.mul( new Transform3D( rotMatY, new Vector3d(), 1.0 ) );

            //finally, make position same as the position of the point one
            newT3d.setTranslation( new Vector3d( getPointOne().getTransformPosition() ) );

            Transform3D originalTransform = new Transform3D( getTransform() );
            setNewTransform( newT3d );
            // A Double.MIN_VALUE tolerance means only an exactly equal transform counts as
            // unchanged. Any other difference notifies listeners.
            if ( originalTransform.epsilonEquals( newT3d, Double.MIN_VALUE ) == false ) {//only publish changes if they differ
                publishTransformChanges();
            }

            // The camera is recomputed even when the transform did not change.
            recalculateViewTransform();
        }
    }

    public void recalculateViewTransform() {
        // Java 3D views look along their own -z, which this maps onto the feature's x axis, so the
        // camera looks back along -x toward the line.
        Matrix4d cameraOrientationMatrix = new Matrix4d(0,0,1,0,
                                                        1,0,0,0,
                                                        0,1,0,0,
                                                        0,0,0,1);//permutes the axes: x to y, y to z, z to x
        Transform3D cameraOrientation = new Transform3D( cameraOrientationMatrix );

        Transform3D translationToCenter = new Transform3D();
        // In the feature frame, distance runs along x, offset along y (the line) and height along
        // z.
        translationToCenter.setTranslation( new Vector3d( cameraDistance, cameraOffset, cameraHeight ) );

        // The offset is applied in the feature frame first, and the axis permutation is applied at
        // that shifted point.
        Transform3D t3d = new Transform3D( getTransform() );
        t3d.mul( translationToCenter );
        t3d.mul( cameraOrientation );
        setNewCameraTransform( t3d );
        publishViewChanges();
    }

    @Override
    public void moveView( double deltaDistance, double deltaX, double deltaY ) {
        // Clamped ranges are distance 0.3 to 5.0, offset -1.0 to 1.0 and height -0.7 to 0.7. A
        // move that only pushes against a limit changes nothing and does not republish the view.
        double newCameraDistance = cameraDistance + deltaDistance;
        double newCameraOffset = cameraOffset + deltaX;
        double newCameraHeight = cameraHeight + deltaY;

        //don't let the camera go too far away
        if ( newCameraDistance > 5.0 ) {
            newCameraDistance = 5.0;
        }
        //can't get too close either, must not go behind
        if ( newCameraDistance < 0.3 ) {
            newCameraDistance = 0.3;
        }

        //keep within viewing slice ranges
        if ( newCameraOffset < -1.0 ) {
            newCameraOffset = -1.0;
        }
        if ( newCameraOffset > 1.0 ) {
            newCameraOffset = 1.0;
        }
        if ( newCameraHeight > 0.7 ) {
            newCameraHeight = 0.7;
        }
        if ( newCameraHeight < -0.7 ) {
            newCameraHeight = -0.7;
        }

        //rewrite the values
        if ( ( newCameraDistance != cameraDistance ) ||
             ( newCameraHeight != cameraHeight ) ||
             ( newCameraOffset != cameraOffset ) ) {
            cameraDistance = newCameraDistance;
            cameraHeight = newCameraHeight;
            cameraOffset = newCameraOffset;
            recalculateViewTransform();
        }
    }

    public double[] getView() {//same order as the arguments of moveView
        return new double[]{cameraDistance, cameraOffset, cameraHeight};
    }

    @Override
    public void resetView() {
        if ( Configuration.getInstance().getInstallation() == null ) {
            return;
        }

        cameraOffset = 0.0;
        // These defaults lie inside moveView's ranges.
        cameraHeight = 0.2;
        cameraDistance = 1.5;
        recalculateViewTransform();
        updateVisualization();
    }

    /**
     * @return true if there are not exactly two points or they are no more
     * than 0.01 apart, false otherwise
     */
    @Override
    public boolean arePointsTooClose() {
        boolean returnVal = true;
        // Fewer or more than two children also count as too close.
        if ( children != null && children.size() == 2 ) {
            Point3d point0 = new Point3d( getPointOne().getTransformPosition() );
            Point3d point1 = new Point3d( getPointTwo().getTransformPosition() );
            // The comparison is strictly greater, so points exactly 0.01 apart are too close.
            if ( point0.distance( point1 ) > 0.01 ) {
                returnVal = false;
            }
        }
        return returnVal;
    }

    /**
     * Used to determine the point along z at first point that would be used to
     * orient the line
     *
     * @param pointToProject point to project onto the plane
     * @param point0Inplane first point of the plane
     * @param point1Inplane second point of the plane
     * @param point2Inplane third point of the plane
     * @return the projected point, or the origin if the line is undefined
     */
    private Point3d getProjectionOfPointOntoPlane( Point3d pointToProject, Point3d point0Inplane, Point3d point1Inplane, Point3d point2Inplane ) {
        // The origin is returned unchanged when the line is undefined.
        Point3d projection = new Point3d();

        //only project when the line is defined
        if ( isUndefined() == false ) {
            //we have the 3 points, calculate the vectors from the 1st point to the others
            Vector3d p0 = new Vector3d( point0Inplane );
            Vector3d p1 = new Vector3d( point1Inplane );
            Vector3d p2 = new Vector3d( point2Inplane );
            Vector3d p0p1 = new Vector3d();
            p0p1.sub( p1, p0 );
            Vector3d p0p2 = new Vector3d();
            p0p2.sub( p2, p0 );
            //get the normal of the plane
            Vector3d planeNormal = new Vector3d();
            // The normal need not be unit length, because t0 divides by its squared length.
            // Example: the plane through (0,0,0), (1,0,0) and (0,1,0) has normal (0,0,1) and d of
            // 0. The point (2,3,5) then gives t0 of -5 and projection (2,3,0).
            planeNormal.cross( p0p1, p0p2 );
            //here's the plane formula already simplified into known constants: a*x+b*y+c*z+d = 0, normal is [a,b,c]
            double a = planeNormal.x;
            double b = planeNormal.y;
            double c = planeNormal.z;
            double d = -a * p0.x - b * p0.y - c * p0.z;
            //here's the line to point to projection onto the xz plane: fixedX+t*a, fixedY+t*b, fixedZ+t*c
            //we need to solve t to get the point on the line: the number that makes the point equation true
            //this gives us the magnitude of the translation along the normal of the plane
            double t0 = -( a * pointToProject.x +
                           b * pointToProject.y +
                           c * pointToProject.z +
                           d )
                        / ( a * a + b * b + c * c );
            //finally, shift the point along the normal by the amount we calculated
            projection.x = pointToProject.x + a * t0;
            projection.y = pointToProject.y + b * t0;
            projection.z = pointToProject.z + c * t0;
        }
        return projection;
    }

    @Override
    protected int getDesiredChildCount() {
        return desiredChildCount;
    }

    @Override
    public String toString() {//show in the tree always
        // Unnamed lines fall back to the localized feature name.
        if ( getName() != null ) {
            return getName();
        }
        return LanguagePack.getCommandNamesResource().geomLine();
}

    /**
     * Returns null while the line is undefined, including when the two points are 0.01 or closer.
     * Otherwise returns point one's TCP offset.
     */
    public Pose6d getTcpOffset() {
        //if any of the points don't exist yet (maybe they jog them before defining them)
        return ( isUndefined() == true ? null : getPointOne().getTcpOffset() );
    }
}
