/*
 * Base tree node for a geometric feature built from child features. It counts as defined only when
 * it holds exactly the number of children its subclass asks for, its points are not too close, and
 * every child is defined. Inserting a child subscribes this node to that child's changes, so a
 * child's transform change reruns recalculateTransform, which refreshes every child first and then
 * runs the subclass hook. Subclasses override getDesiredChildCount, arePointsTooClose and
 * recalculateTransformSubClass; the base versions log an error and leave the node undefined.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureChangedListener;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.util.logging.Log;

import gui.geom.JoggableGeomFeature;

import java.util.Iterator;

import javax.swing.tree.MutableTreeNode;

public abstract class GeomBranchNode extends JoggableGeomFeature implements GeomFeatureChangedListener {

    /**
     *
     * @return true if undefined, false if fully defined
     */
    @Override
    public boolean isUndefined() {
        //test if the number of children matches their desired count exactly
        if ( ( getChildCount() != getDesiredChildCount() ) ||
             ( this.arePointsTooClose() == true ) ) {
            return true;
        }

        //test if all the children are themselves defined
        try {
            if (children != null) {
                for (Object obj : children) {
                    if (obj instanceof GeomFeature) {
                        GeomFeature feat = (GeomFeature) obj;
                        feat.recalculateTransform();//otherwise it won't have a transform
                        if ( feat.isUndefined() ) {
                            return true;
                        }
                    } else {
                        Log.error( "GeomBranchNode.isUndefined(): Something that was not a GeomFeature was in the children array: " + obj, new Exception() );
                        return true;//we shouldn't have anything else on our children array
                    }
                }
            }
        } catch (Exception e) {
            Log.error( "GeomBranchNode.isUndefined() Error: Failed due to Exception: ", e );
            return true;
        }

        return false;
    }

    /**
     * @return true if any child is a hidden sub-feature
     */
    @Override
    public boolean hasHiddenSubFeatureChildren() {
        if (children != null) {
            for (Object obj : children) {
                if (obj instanceof ViewableGeomFeature) {
                    ViewableGeomFeature viewableGeomFeature = (ViewableGeomFeature) obj;
                    if ( viewableGeomFeature.isHiddenSubFeature() ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void insert( MutableTreeNode node, int index ) {
        if ( node instanceof GeomFeature ) {
            // Inserts past the desired count are logged and dropped; for example, with a count of
            // 2 a third insert is refused. Nodes that are not GeomFeature are ignored without a
            // log.
            if ( getChildCount() < getDesiredChildCount() ) {
                super.insert( node, index );
                GeomFeature childToSubscribeTo = ( GeomFeature ) node;
                childToSubscribeTo.addGeomFeatureChangedListener( this );
            } else {
                Log.error( "GeomBranchNode.insert(): Trying to insert a node but no more than " + getDesiredChildCount() + " children allowed in class " + this.getClass() );
            }
        }
    }

    /**
     * Reached through the listener added in insert; it recomputes the whole node, not just the
     * child that changed.
     */
    public void transformHasChanged( GeomFeature geomFeature ) {
        recalculateTransform();
    }

    public boolean arePointsTooClose() {
        Log.error( "GeomBranchNode.arePointsTooClose() Error: Implement this method in subclass: " + this.getClass() );
        // Returning true keeps a subclass that does not override this permanently undefined.
        return true;
    }

    protected int getDesiredChildCount() {
        Log.error( "GeomBranchNode.getDesiredChildCount() Error: Implement this method in subclass: " + this.getClass() );
        // With 0, insert never accepts a child, because 0 < 0 is false.
        return 0;
    }

    protected void recalculateTransformSubClass() {
        Log.error( "GeomBranchNode.recalculateTransformSubClass() Error: Implement this method in subclass: " + this.getClass() );
    }

    @Override
    public void recalculateTransform() {
        // Errors in the child loop are logged and swallowed, so the subclass hook below still
        // runs.
        try {
            if (children != null) {
                for (Object obj : children) {
                    if (obj instanceof GeomFeature) {
                        GeomFeature feat = (GeomFeature) obj;
                        feat.recalculateTransform();
                    } else {
                        Log.error( "Something that was not a GeomFeature was in the children array: " + obj );
                    }
                }
            }
        } catch ( Exception e ) {
            Log.error( "Failed due to Exception: ", e );
        }

        // Runs after the children so the subclass reads their refreshed transforms.
        recalculateTransformSubClass();
    }
}
