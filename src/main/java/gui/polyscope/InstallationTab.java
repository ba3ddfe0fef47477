package gui.polyscope;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.geometric.feature.AddGeomFeatureCardPanel;
import com.ur.view.geometric.feature.FeaturesTab;
import com.ur.view.geometric.feature.G5Feature3DCanvasPanel;
import com.ur.view.modbus.G5ModbusSetupTab;
import com.ur.view.modbus.ModbusSetupTab;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.tcp.infrastructure.G3TCPConfigurationTab;
import com.ur.view.tcp.infrastructure.G5TCPConfigurationTab;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.geom.GeomFeatureFactory;
import gui.installation.InstallationNode;
import gui.polyscope.setup.InstallationTreeCellRenderer;
import gui.polyscope.setup.InstallationVariablesTab;
import gui.polyscope.setup.LoadSaveInstallationTab;
import gui.polyscope.setup.RobotMountingTab;
import gui.polyscope.setup.SettingsTab;
import gui.polyscope.setup.treenodes.SetupSettingsTreeNode;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.tools.Errorable;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The installation screen: the setup tree on the left and, on the right, the card of the node
 * selected in it. A node names its card by getCardClass; a contributed node by its user object.
 * On g5 the g5 variants of the TCP, Modbus and features cards are shown under the g3 classes that
 * the nodes name.
 */
@Singleton
public class InstallationTab extends CardPanel implements InstallationTreeSelector {

	private static final int TREE_WIDTH = 200;

	private final SetupTreeContainer treeContainer;
	private final InstallationContributionsProvider contributionsProvider;
	private final JTree tree;
	private final FlippablePanel pages = new FlippablePanel();

	@Inject
	InstallationTab(Builder builder, Provider<SetupTreeContainer> treeContainerProvider, InstallationContributionsProvider contributionsProvider) {
		this.treeContainer = treeContainerProvider.get();
		this.contributionsProvider = contributionsProvider;
		boolean g5 = Settings.getPolyscopeGeneration() == Settings.Generation.G5;

		pages.addCardPanel(G3TCPConfigurationTab.class, g5 ? builder.get(G5TCPConfigurationTab.class) : builder.get(G3TCPConfigurationTab.class));
		pages.addCardPanel(builder.get(RobotMountingTab.class));
		pages.addCardPanel(builder.get(InstallationVariablesTab.class));
		pages.addCardPanel(ModbusSetupTab.class, g5 ? builder.get(G5ModbusSetupTab.class) : builder.get(ModbusSetupTab.class));
		pages.addCardPanel(FeaturesTab.class, g5 ? builder.get(G5Feature3DCanvasPanel.class) : builder.get(FeaturesTab.class));
		if (g5) {
			// The g5 features page holds no card for adding a feature; it switches to this page.
			pages.addCardPanel(new AddGeomFeatureCardPanel(builder.get(GeomFeatureFactory.class), treeContainerProvider));
		}
		LoadSaveInstallationTab loadSave = builder.get(LoadSaveInstallationTab.class);
		// No page of this screen reports errors that would keep the installation from being saved.
		loadSave.setInstallationErrorable(new Errorable.CompositeErrorable());
		pages.addCardPanel(loadSave);
		pages.addCardPanel(builder.get(SettingsTab.class));
		contributionsProvider.registerCardPanels(pages);
		pages.setCardParent(this);

		treeContainer.replaceTopLevelSettingsNode(new SetupSettingsTreeNode());
		treeContainer.activateInstallationListener();
		tree = new JTree(treeContainer.getSetupTreeModel());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		// Each row as high as the renderer makes it.
		tree.setRowHeight(0);
		tree.setCellRenderer(new InstallationTreeCellRenderer(TREE_WIDTH));
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				showCardOf(tree.getLastSelectedPathComponent());
			}
		});

		setLayout(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.WEST);
		add(pages, BorderLayout.CENTER);
	}

	/**
	 * The node itself is the argument its card is entered with; a contributed card gets the
	 * node's user object.
	 */
	private void showCardOf(Object node) {
		if (node instanceof IClassWithGetClassCardMethod) {
			pages.switchTo(((IClassWithGetClassCardMethod) node).getCardClass(), node);
		} else if (node instanceof UIInstallationNode) {
			Object userObject = ((UIInstallationNode) node).getUserObject();
			Class<? extends CardPanel> cardClass = contributionsProvider.getCardTypeFrom(userObject);
			if (cardClass != null) {
				pages.switchTo(cardClass, userObject);
			}
		}
	}

	/**
	 * The first node is selected the first time; after that the card of the selected node is
	 * entered again.
	 */
	@Override
	public void enter(Object argument) {
		super.enter(argument);
		if (tree.isSelectionEmpty()) {
			tree.setSelectionRow(0);
		} else {
			showCardOf(tree.getLastSelectedPathComponent());
		}
	}

	@Override
	public Object exit() {
		return pages.exitActiveChild();
	}

	@Override
	public void revalidateTree() {
		tree.repaint();
	}

	@Override
	public Class<? extends CardPanel> getPanelClass() {
		return InstallationTab.class;
	}

	/**
	 * Selects the first node of the class, or the first whose card is of the class.
	 */
	@Override
	public void selectTreeNode(Class<?> panelClass) {
		Enumeration<?> nodes = ((DefaultMutableTreeNode) treeContainer.getSetupTreeModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			Object node = nodes.nextElement();
			if (node.getClass() == panelClass || node instanceof IClassWithGetClassCardMethod
					&& ((IClassWithGetClassCardMethod) node).getCardClass() == panelClass) {
				select((DefaultMutableTreeNode) node);
				return;
			}
		}
	}

	@Override
	public void selectTreeNode(InstallationNode tn) {
		Object node = tn.getFirstReference(((DefaultMutableTreeNode) treeContainer.getSetupTreeModel().getRoot()).breadthFirstEnumeration());
		if (node != null) {
			select((DefaultMutableTreeNode) node);
		}
	}

	private void select(DefaultMutableTreeNode node) {
		TreePath path = new TreePath(node.getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
