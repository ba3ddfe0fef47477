/*
 * Holds the setup's geometric features as a Swing tree node whose first two children are the
 * injected base view and tool view, followed by top-level point, line and plane features kept in
 * that group order. The insert and remove helpers go through the tree model given to setTreeModel,
 * so it must be set before they are called. Each helper reports the whole affected subtree to
 * GeomFeatureObserver listeners in preorder. The insert and remove overrides also tell
 * InstallationStateListener listeners whenever a GeomFeature child is added or removed. A camera
 * view and world transform pair is kept outside the tree and created lazily on first access.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;
import com.ur.polyscope.visualizer.viewfacade.ISetupFeatureContainerNode;
import com.ur.swing.CardPanel;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.geometric.feature.FeaturesTab;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class SetupFeatureContainerNode extends DefaultMutableTreeNode implements TopLevelNode, InstallationComponent, IClassWithGetClassCardMethod, ISetupFeatureContainerNode {
    /**
     * Set through setTreeModel; the insert and remove helpers dereference it, so they throw
     * NullPointerException until it is set.
     */
    private transient DefaultTreeModel setupTreeModel;
    /**
     * Holds the camera view at index 0 and the world transform at index 1, as the getters cast
     * them; it stays null until setWorldFeatures runs or a getter creates it lazily.
     */
    private transient Vector<GeomFeature> viewWorldFeatures;

    /**
     * Filter used by getJoggableGeomNodes to keep only features whose isJoggableEnabled returns
     * true.
     */
    private final class OnlyJoggableFeatures implements Predicate<GeomFeature> {
        public boolean test(GeomFeature geomFeature) {
            return geomFeature.isJoggableEnabled();
        }
    }

    @Inject
    public SetupFeatureContainerNode(BaseView baseView, ToolView toolView) {
        // Child order matters: getBaseViewFeature casts child 0, getToolViewFeature casts child 1,
        // and the insert helpers start their index count at 2.
        add(baseView);
        add(toolView);
    }

    @Override
    public Class<?> getType() {
        return SetupFeatureContainerNode.class;
    }

    public void setTreeModel(DefaultTreeModel setupTreeModel) {
        this.setupTreeModel = setupTreeModel;
    }

    public DefaultTreeModel getTreeModel() {
        return setupTreeModel;
    }

    /**
     * Drops subscribers only from the features getFeatures returns, so hidden sub-features keep
     * theirs.
     */
    public void clearAllDataSinceTheContainerIsToBeDeleted() {
        clearGeomFeaturesSubscriptions();
    }

    public Class<? extends CardPanel> getCardClass() {
        return FeaturesTab.class;
    }

    public Collection<GeomFeature> getAllGeomNodes() {
        return getFeatures();
    }

    @SuppressWarnings("unchecked")
    public List<GeomFeature> getFeatures() {
        List<GeomFeature> featuresOfClass = new ArrayList<GeomFeature>();
        Enumeration allFeatures = breadthFirstEnumeration();
        // Breadth-first order starts with this node, which must be skipped. For example, children
        // [base, tool, P1, L1(P2, P3)] yield base, tool, P1, L1, P2, P3, with hidden sub-features
        // left out at any depth.
        allFeatures.nextElement();  // skipping this node.
        while (allFeatures.hasMoreElements()) {
            Object feature = allFeatures.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (!geomFeature.isHiddenSubFeature()) {
                    featuresOfClass.add(geomFeature);
                }
            }
        }
        return featuresOfClass;
    }

    @SuppressWarnings({"unchecked"})
    private List<GeomFeature> getTopLevelFeaturesOfClass(Class<? extends GeomFeature> c) {
        List<GeomFeature> topLevelFeaturesOfClass = new ArrayList<GeomFeature>();
        Enumeration enumeration = children();
        while (enumeration.hasMoreElements()) {
            Object feature = enumeration.nextElement();
            if (feature instanceof GeomFeature) {
                GeomFeature geomFeature = (GeomFeature) feature;
                if (!geomFeature.isHiddenSubFeature() && geomFeature.isInstanceOf(c)) {
                    topLevelFeaturesOfClass.add(geomFeature);
                }
            }
        }
        return topLevelFeaturesOfClass;
    }

    // Keeps only the first of features that are the same as each other; skips undefined ones if asked to.
    public Collection<GeomFeature> getUniqueGeomNodes(boolean nodesMustBeDefined) {
        // Each candidate is compared by sameAs with every feature already kept, so order decides
        // which duplicate survives. Example: A, B, C where C is sameAs A gives [A, B]; if B is
        // undefined and nodesMustBeDefined is true, the result is [A].
        List<GeomFeature> geomNodes = getFeatures();
        List<GeomFeature> result = new ArrayList<GeomFeature>();

        for (GeomFeature node : geomNodes) {
            if (nodesMustBeDefined && node.isUndefined()) {
                continue;
            }

            boolean isFound = false;
            for (GeomFeature each : result) {
                if (each.sameAs(node)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                result.add(node);
            }
        }
        return result;
    }

    public BaseView getBaseViewFeature() {
        // Relies on the constructor having placed the base view at child 0; if another node ends
        // up there, the cast throws ClassCastException.
        return (BaseView) getChildAt(0);
    }

    public ToolView getToolViewFeature() {
        return (ToolView) getChildAt(1);
    }

    private void clearGeomFeaturesSubscriptions() {
        Collection<GeomFeature> geomNodes = getAllGeomNodes();
        for (GeomFeature feature : geomNodes) {
            feature.removeAllSubscribers();
        }
    }

    // Notifies listeners that the installation is modified when a feature is inserted
    @Override
    public void insert(MutableTreeNode newChild, final int childIndex) {
        if (newChild instanceof GeomFeature) {
            // Listeners are told before super.insert runs, so during notification the child is not
            // yet attached; DefaultTreeModel.insertNodeInto reaches this override too.
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
                public void notify(InstallationStateListener listener) {
                    listener.installationModified();
                }
            });
        }

        super.insert(newChild, childIndex);
    }

    //Used to notify listeners of changes
    @Override
    public void remove(final int childIndex) {
        // The child is looked up before super.remove so its type can be checked; listeners again
        // hear of it while it is still attached.
        Object node = getChildAt(childIndex);

        if (node instanceof GeomFeature) {
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
                public void notify(InstallationStateListener listener) {
                    listener.installationModified();
                }
            });
        }

        super.remove(childIndex);
    }

    public boolean insertGeomNode(GeomPoseNode newNode) {
        // Points go after the base and tool views and all existing top-level points. Example: with
        // 3 top-level points the new point lands at 2 + 3 = 5, ahead of any lines.
        int indexToInsertAt = 2;  // BaseView + ToolView
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomPoseNode.class).size();

        // insertNodeInto calls this node's insert override, which fires installationModified, and
        // then fires the model's insertion event.
        setupTreeModel.insertNodeInto(newNode, this, indexToInsertAt);
        setupTreeModel.nodeChanged(newNode);
        newNode.environmentChange();

        // Observers receive the point together with any descendants, in preorder.
        notifyFeatureAdded(newNode);
        return true;
    }

    public boolean insertGeomLineNodeBetweenPoints(GeomLineNode lineNode, GeomPoseNode point1, GeomPoseNode point2) {
        int indexToInsertAt = 2;  // BaseView + ToolView
        // Lines go after all top-level points and lines; for example, 4 points and 1 line give 2 +
        // 4 + 1 = 7.
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomPoseNode.class).size();
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomLineNode.class).size();

        // The points become children of the line before the line enters the tree, so a single
        // insertion event carries the whole subtree.
        lineNode.add(point1);
        lineNode.add(point2);

        setupTreeModel.insertNodeInto(lineNode, this, indexToInsertAt);
        // Only the second point gets nodeChanged and environmentChange here, while
        // notifyFeatureAdded reports the line with both points.
        setupTreeModel.nodeChanged(point2);
        point2.environmentChange();

        notifyFeatureAdded(lineNode);
        return true;
    }

    public boolean insertGeomPlaneNodeWithPoints(GeomPlaneNode planeNode, GeomPoseNode point1, GeomPoseNode point2, GeomPoseNode point3) {
        // Planes go after all top-level points, lines and planes, keeping the three groups
        // contiguous.
        int indexToInsertAt = 2;  // BaseView + ToolView
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomPoseNode.class).size();
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomLineNode.class).size();
        indexToInsertAt += getTopLevelFeaturesOfClass(GeomPlaneNode.class).size();

        planeNode.add(point1);
        planeNode.add(point2);
        planeNode.add(point3);

        setupTreeModel.insertNodeInto(planeNode, this, indexToInsertAt);
        // As with lines, only the last point is marked changed; observers still get the plane and
        // all three points.
        setupTreeModel.nodeChanged(point3);
        point3.environmentChange();

        notifyFeatureAdded(planeNode);
        return true;
    }

    public void removeGeomFeature(GeomFeature nodeToRemove) {
        // Subscribers are dropped before detaching. removeNodeFromParent reaches this node's
        // remove override only when the feature is a direct child.
        nodeToRemove.removeAllSubscribers();
        setupTreeModel.removeNodeFromParent(nodeToRemove);
        nodeToRemove.environmentChange();
        notifyFeatureRemoved(nodeToRemove);
    }

    private void notifyFeatureAdded(GeomFeature feature) {
        final List<GeomFeature> features = new ArrayList<GeomFeature>();
        // Preorder gives the feature first and then its descendants, e.g. a line with two points
        // gives [line, p1, p2]; each element is cast to GeomFeature.
        Enumeration featureEnumeration = feature.preorderEnumeration();
        while (featureEnumeration.hasMoreElements()) {
            features.add((GeomFeature) featureEnumeration.nextElement());
        }
        EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {
            public void notify(GeomFeatureObserver listener) {
                listener.added(features);
            }
        });
    }

    private void notifyFeatureRemoved(GeomFeature feature) {
        final List<GeomFeature> features = new ArrayList<GeomFeature>();
        // Same preorder collection as notifyFeatureAdded; the removed subtree keeps its own
        // children, so they are still enumerated after detaching.
        Enumeration featureEnumeration = feature.preorderEnumeration();
        while (featureEnumeration.hasMoreElements()) {
            features.add((GeomFeature) featureEnumeration.nextElement());
        }
        EventNotificationService.notify(GeomFeatureObserver.class, new NotificationStrategy<GeomFeatureObserver>() {
            public void notify(GeomFeatureObserver listener) {
                listener.removed(features);
            }
        });
    }

    public <T extends GeomFeature> T getFeatureByName(String name) {
        // Searches the visible features from getFeatures and returns the first whose name
        // EqualsUtil finds equal, or null. The unchecked cast means a wrong T fails only where the
        // caller uses the result.
        for (GeomFeature each : getFeatures()) {
            if (EqualsUtil.equals(each.getName(), name)) {
                //noinspection unchecked
                return (T) each;
            }
        }
        return null;
    }

    public void setWorldFeatures(CameraView view, WorldTransform transform) {
        // Replaces any earlier pair; getCameraView and getWorldTransform read this
        // camera-then-transform order by index.
        viewWorldFeatures = new Vector<GeomFeature>();
        viewWorldFeatures.add(view);
        viewWorldFeatures.add(transform);
    }

    public Collection<GeomFeature> getWorldFeatures() {
        return viewWorldFeatures;
    }

    public GeomFeature[] getJoggableGeomNodes() {
        List<GeomFeature> result = new ArrayList<GeomFeature>();
        // The camera view goes ahead of the tree's features before filtering, and getCameraView
        // creates the world features if they are absent.
        result.add(getCameraView());
        result.addAll(getAllGeomNodes());
        return CollectionUtils.filter(result, new OnlyJoggableFeatures()).toArray(new GeomFeature[0]);
    }

    public CameraView getCameraView() {
        if ( viewWorldFeatures == null ) {
            // The first getter call builds a new transform and a camera view bound to it.
            createWorldFeatures();
        }
        return (CameraView) viewWorldFeatures.elementAt(0);
    }

    private void createWorldFeatures() {
        WorldTransform transform = new WorldTransform();
        setWorldFeatures(new CameraView(transform), transform);
    }

    public boolean hasWorldTransform() {
        // The field is checked first so this call never triggers lazy creation.
        return viewWorldFeatures != null && getWorldTransform() != null;
    }

    public WorldTransform getWorldTransform() {
        if ( viewWorldFeatures == null ) {
            createWorldFeatures();
        }

        return (WorldTransform) viewWorldFeatures.elementAt(1);
    }

    public String toString() {
        // The tree shows this node with the localized features label.
        return LanguagePack.getTextResource().Features();
    }

    public List<GeomFeature> getSelectableFeatures() {
        List<GeomFeature> newGeomFeatures = new ArrayList<GeomFeature>();

        // Duplicates and undefined features are dropped first, then only first-level features are
        // kept, in getFeatures order.
        for (GeomFeature each : getUniqueGeomNodes(true)) {
            if (each.isFirstLevelFeature()) {
                newGeomFeatures.add(each);
            }
        }

        return newGeomFeatures;
    }
}
