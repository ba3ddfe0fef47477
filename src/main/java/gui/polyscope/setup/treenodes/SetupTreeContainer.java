/*
 * Builds and owns the single Swing tree model behind the Setup screen. The constructor lays down
 * five fixed top-level nodes through FixedNodes, then inserts module-contributed
 * UIInstallationNodes just before a marker node, which starts as the load/save node. The
 * replaceTopLevel methods place nodes at positions taken from the fixed nodes' current indexes,
 * and they first remove an existing node of exactly the same class. Once
 * activateInstallationListener has been called, installation loads and contribution changes
 * rebuild the contributed nodes on the Swing event thread. Geometry feature calls go to the
 * feature container held by the global configuration.
 */
package gui.polyscope.setup.treenodes;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.ISetupTreeContainer;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.module.UIInstallationNode;

import gui.configuration.Configuration;
import gui.installation.ContributionStateListener;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

@Singleton
public class SetupTreeContainer implements ISetupTreeContainer {

    /**
     * Parent root node of the Setup tree
     */
    private final DefaultMutableTreeNode setupTreeRoot;
    /**
     * The model that defines the structure of the Setup tree
     */
    private final transient DefaultTreeModel setupTreeModel;
    /**
     * UI installation nodes, that contributed by other modules, will be inserted before this node.
     */
    private DefaultMutableTreeNode UIInstallationNodesMarker;
    /**
     * A list of all currently added installation nodes.
     */
    private List<UIInstallationNode> uiInstallationNodes = new ArrayList<>();
    /**
     * Queried afresh on every insertUIInstallationNodes call, so a rebuild picks up the current
     * set of contributions.
     */
    private InstallationContributionsProvider installationContributionsProvider;
    /**
     * Must be built before the first insertUIInstallationNodes call, because it sets the marker
     * that call reads.
     */
    private final FixedNodes fixedNodes;
    /**
     * Only installationLoaded is overridden. A load triggers a full rebuild of the contributed
     * nodes.
     */
    private final InstallationStateListener installationStateListener = new InstallationStateListener.Template() {
        @Override
        public void installationLoaded(IRobotInstallation installation) {
            updateUIInstallationNodes();
        }
    };
    /**
     * Only contributionModified acts, and the pre and post callbacks do nothing.
     */
    private final ContributionStateListener contributionStateListener = new ContributionStateListener() {
        @Override
        public void preContributionModified() {
        }

        @Override
        public void contributionModified() {
            updateUIInstallationNodes();
        }

        @Override
        public void postContributionModified() {
        }
    };

    /**
     * Removal and insertion run as one task on the Swing event thread, and the caller waits for it
     * to finish. Removal comes first so the tracking list is empty before the fresh nodes are
     * added to it.
     */
    private void updateUIInstallationNodes() {
        SwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                removeUIInstallationNodes();
                insertUIInstallationNodes();
            }
        });
    }


    /**
     * Order matters here: the model must exist before FixedNodes inserts into it, and FixedNodes
     * must set the marker before contributions are inserted. Listeners are not registered here.
     */
    @Inject
    protected SetupTreeContainer(RobotInstallationLookupService robotInstallationLookupService, InstallationContributionsProvider installationContributionsProvider) {
        this.installationContributionsProvider = installationContributionsProvider;

        setupTreeRoot = new DefaultMutableTreeNode();
        // Set up the model for the setup tree
        setupTreeModel = new DefaultTreeModel(setupTreeRoot);

        fixedNodes = new FixedNodes(robotInstallationLookupService);

        insertUIInstallationNodes();
    }

    /**
     * Registers both listeners with this container as owner. Until this is called, the contributed
     * nodes stay as the constructor inserted them.
     */
    public void activateInstallationListener(){
        EventNotificationService.register(this, InstallationStateListener.class, installationStateListener);
        EventNotificationService.register(this, ContributionStateListener.class, contributionStateListener);
    }

    public DefaultTreeModel getSetupTreeModel() {
        return setupTreeModel;
    }

    /**
     * Takes the variables node's current index, so the new node lands just before it and pushes
     * variables down by one.
     */
    public void replaceTopLevelSafetyNode(DefaultMutableTreeNode node) {
        replaceTopLevelNode(node, fixedNodes.getVariablesIndex());
    }


    /**
     * The node receives the tree model before it is placed directly after the Modbus node.
     */
    public void replaceTopLevelFeatureNode(SetupFeatureContainerNode node) {
        node.setTreeModel(setupTreeModel);
        replaceTopLevelNode(node, fixedNodes.getModbusIndex() + 1);
    }

    /**
     * Unlike the other replace methods, this one ignores a later settings node instead of swapping
     * it in, so the first instance stays.
     */
    public void replaceTopLevelSettingsNode(SetupSettingsTreeNode node) {
        //settings node doesn't need to be inserted twice,so don't bother removing it, just return
        if (containAny(SetupSettingsTreeNode.class)) {
            return;
        }
        //Inserting onTop so any position < 0 will insert there
        replaceTopLevelNode(node, -1);
    }


    /**
     * With the initial layout, mounting is at 1, so the target is 2, which is ahead of the
     * variables node.
     */
    public void replaceTopLevelIONode(DefaultMutableTreeNode node) {
        replaceTopLevelNode(node, fixedNodes.getMountingIndex() + 1); // The ios should be below the mounting
    }

    /**
     * Takes the load/save node's index, so this node sits directly before load/save. Contributed
     * nodes that were already inserted are not moved.
     */
    public void replaceTopLevelDefaultProgramNode(DefaultMutableTreeNode node) {
        replaceTopLevelNode(node, fixedNodes.getLoadSaveIndex());
        // UI installation nodes are inserted before this node from now on
        UIInstallationNodesMarker = node;
    }

    /**
     * Matching uses the exact runtime class across the whole tree, searched breadth-first, so
     * subclasses never count as a match.
     */
    private void replaceTopLevelNode(DefaultMutableTreeNode node, int index){
        if (containAny(node.getClass())){
            DefaultMutableTreeNode findNodeByType = findNodeByType(node.getClass());
            // A match with no parent is left alone, and the new node is still inserted.
            if(findNodeByType.getParent() != null) {
                int removedIndex = setupTreeRoot.getIndex(findNodeByType);
                // Removing an earlier sibling shifts later ones up by one, so the target is
                // reduced to keep the same neighbour. Example: an old node at 1 with a target of 4
                // gives an insert at 3, before the same node as intended.
                if (removedIndex >= 0 && removedIndex < index) {
                    index--;
                }
                setupTreeModel.removeNodeFromParent(findNodeByType);
            }
        }
        // PrimitiveUtils.between bounds the index against 0 and the current child count. The
        // settings call relies on this to turn -1 into the top position.
        int indexToInsert = PrimitiveUtils.between(index, 0, setupTreeModel.getChildCount(setupTreeRoot));
        insertNodeAt(node, indexToInsert);
    }

    /**
     * Iterate over each contribution that provides a UIInstallationNode and insert those nodes
     * into the tree.
     */
    public void insertUIInstallationNodes() {
        List<UIInstallationNode> nodes = installationContributionsProvider.getUIInstallationNodes();
        // Nodes go in at the marker's index and the index steps by one, so they keep provider
        // order and all sit ahead of the marker. Example: with the marker at 4, two nodes go to 4
        // and 5, and the marker moves to 6.
        int UIInstallationNodeIndex = setupTreeRoot.getIndex(UIInstallationNodesMarker);

        for (UIInstallationNode node : nodes) {
            insertNodeAt(node, UIInstallationNodeIndex);
            // Recorded so that removeUIInstallationNodes can take out exactly these nodes later.
            uiInstallationNodes.add(node);
            UIInstallationNodeIndex++;
        }
    }

    /**
     * Every single insert is followed by a full reload, which tells listeners that the whole
     * structure changed.
     */
    private void insertNodeAt(DefaultMutableTreeNode node, int index) {
        setupTreeModel.insertNodeInto(node, setupTreeRoot, index);
        setupTreeModel.reload();
    }

    /**
     * Remove all UIInstallationNodes
     */
    public void removeUIInstallationNodes() {
        // Removes only the nodes recorded by insertUIInstallationNodes. The list is then cleared
        // so the next insert starts from empty.
        for (UIInstallationNode each : uiInstallationNodes) {
            setupTreeModel.removeNodeFromParent(each);
        }

        uiInstallationNodes.clear();
        setupTreeModel.reload();
    }

    /**
     * The breadth-first walk includes the root itself and every descendant, not only the top-level
     * children.
     */
    public boolean containAny(Class<?> type) {
        if (setupTreeRoot == null) {
            return false;
        }

        Enumeration<?> e = setupTreeRoot.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)e.nextElement();

            if (current.getClass() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same exact-class match as containAny and returns the first hit in breadth-first
     * order, or null if there is none.
     */
    private DefaultMutableTreeNode findNodeByType(Class<? extends DefaultMutableTreeNode> type) {
        if (setupTreeRoot == null) {
            return null;
        }

        Enumeration<?> e = setupTreeRoot.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode current = (DefaultMutableTreeNode)e.nextElement();

            if (current.getClass() == type) {
                return current;
            }
        }
        return null;
    }

    /**
     * Returns the container from the global Configuration, not a node held in this tree. The four
     * geometry methods below call through it and pass back its results unchanged.
     */
    @Override
    @Deprecated
    public SetupFeatureContainerNode getFeatureContainerNode() {
        return Configuration.getInstance().getInstallation().getFeatureContainer();
    }

    public boolean insertGeomNode(GeomPoseNode newNode) {
        return getFeatureContainerNode().insertGeomNode(newNode);
    }

    public boolean insertGeomPlaneNodeWithPoints(GeomPlaneNode planeNode, GeomPoseNode point1, GeomPoseNode point2, GeomPoseNode point3) {
        return getFeatureContainerNode().insertGeomPlaneNodeWithPoints(planeNode, point1, point2, point3);
    }

    public boolean insertGeomLineNodeBetweenPoints(GeomLineNode lineNode, GeomPoseNode point1, GeomPoseNode point2) {
        return getFeatureContainerNode().insertGeomLineNodeBetweenPoints(lineNode, point1, point2);
    }

    public void removeGeomFeature(GeomFeature nodeToRemove) {
        getFeatureContainerNode().removeGeomFeature(nodeToRemove);
    }

    /**
     * Organises the "locked" top level nodes from Setup.
     */
    private class FixedNodes {

        private final SetupLoadSaveInstallationTreeNode setupLoadSaveInstallationTreeNode;
        private final SetupTcpPositionTreeNode setupTcpPositionTreeNode = new SetupTcpPositionTreeNode();
        private final SetupMountingTreeNode setupMountingTreeNode = new SetupMountingTreeNode();
        private final SetupInstallationVariablesTreeNode setupInstallationVariablesTreeNode;
        private final SetupModbusTreeNode setupModbusTreeNode;

        /**
         * Runs inside the outer constructor after the model exists. It fills indexes 0 to 4 and
         * sets the load/save node as the first marker.
         */
        public FixedNodes(RobotInstallationLookupService robotInstallationLookupService) {
            setupInstallationVariablesTreeNode = new SetupInstallationVariablesTreeNode(robotInstallationLookupService);
            setupModbusTreeNode = new SetupModbusTreeNode(robotInstallationLookupService);
            setupLoadSaveInstallationTreeNode = new SetupLoadSaveInstallationTreeNode();
            // Fixed positions of the locked top level nodes
            setupTreeModel.insertNodeInto(setupTcpPositionTreeNode, setupTreeRoot, 0);
            setupTreeModel.insertNodeInto(setupMountingTreeNode, setupTreeRoot, 1);
            setupTreeModel.insertNodeInto(setupInstallationVariablesTreeNode, setupTreeRoot, 2);
            setupTreeModel.insertNodeInto(setupModbusTreeNode, setupTreeRoot, 3);
            setupTreeModel.insertNodeInto(setupLoadSaveInstallationTreeNode, setupTreeRoot, 4);

            setupTreeModel.reload(); // Notify listeners that the tree changed

            UIInstallationNodesMarker = setupLoadSaveInstallationTreeNode;
        }

        /**
         * These getters read the index live each time, so they reflect shifts from later inserts.
         * Example: once an I/O node sits after mounting, getVariablesIndex returns 3 instead of 2.
         */
        public int getModbusIndex() {
            return setupTreeRoot.getIndex(setupModbusTreeNode);
        }

        /**
         * @return the index of the load/save installation node in the setup tree.
         */

        public int getLoadSaveIndex() {
            return setupTreeRoot.getIndex(setupLoadSaveInstallationTreeNode);
        }

        public int getMountingIndex() {
            return setupTreeRoot.getIndex(setupMountingTreeNode);
        }

        public int getVariablesIndex() {
            return setupTreeRoot.getIndex(setupInstallationVariablesTreeNode);
        }
    }
}
