/*
 * Shows the UI supplied by a node's contribution inside the command card for a
 * ContributableProgramNode. On enter, the superclass checks and stores the node and calls
 * updateCard, which copies the contribution's title and title visibility. Then the contribution's
 * view is opened, and either its normal view or its error view is shown. On exit, the title and
 * view panel are cleared and the contribution's view is closed. Opening and closing both go
 * through ProgramUndoRedoAspect.aroundAnnotatedMethod, using join point parts built once when the
 * class loads.
 */
package gui.commandpanels;

import com.ur.swing.URFontFactory;
import com.ur.view.gui.ViewContext;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.ContributableProgramNode;
import gui.program.IgnoreProgramChanges;

import java.awt.CardLayout;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("serial")
public class ContributableProgramNodePanel extends DefaultCommandPanel<ContributableProgramNode> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Fills both static join point parts before any instance exists, because annotatedOpenView
        // and annotatedCloseView pass them to Factory.makeJP on every call.
        ajc$preClinit();
    }

    /**
     * Holds contribution views keyed by contribution id and shows one of them at a time.
     */
    private final CardLayout cards = new CardLayout();
    private final JPanel viewPanel = new JPanel(cards);

    @Inject
    public ContributableProgramNodePanel(ViewContext view, URFontFactory fontFactory) {
        super(view, ContributableProgramNode.class, fontFactory);
        setTitle("<Contributable Node>");
        viewPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(viewPanel);
        // Replaces the GroupLayout installed by DefaultCommandPanel, so the children stack top to
        // bottom along the page axis.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    @Override
    public void enter(Object o) {
        super.enter(o);
        if (node != null) {
            // The contribution's openView result picks the panel: false shows the error view, true
            // shows the normal view.
            boolean success = annotatedOpenView();
            if (!success) {
                showErrorPanel();
            }
            else {
                showUIPanel();
            }
        }
        repaint();
    }

    private void showErrorPanel() {
        // Clears any earlier view first, so the error view is the only child.
        viewPanel.removeAll();
        viewPanel.add(node.getContribution().getErrorView());
    }

    private void showUIPanel() {
        JComponent view = node.getContribution().getView();
        // A null view adds nothing and leaves the panel as exit last cleared it.
        if (view != null) {
            // The contribution id doubles as the card name, so the show call on the next line
            // finds this view in the CardLayout.
            viewPanel.add(view, node.getContribution().getId());
            cards.show(viewPanel, node.getContribution().getId());
        }
    }

    @IgnoreProgramChanges
    private boolean annotatedOpenView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The aspect gets a closure over this panel and the join point, and its Object result
            // is unboxed to the boolean that enter tests.
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new ContributableProgramNodePanel$AjcClosure1(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Object exit() {
        // Title and views are cleared before closing, so nothing from the node being left stays on
        // screen.
        setTitle("");
        viewPanel.removeAll();
        // CommandPanel.exit does not reset node, so this check only skips closing when no node was
        // ever entered.
        if (node != null) {
            annotatedCloseView();
        }
        return super.exit();
    }

    @IgnoreProgramChanges
    private void annotatedCloseView() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new ContributableProgramNodePanel$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void updateCard() {
        // Runs inside CommandPanel.enter before the view is opened, so the title comes from the
        // contribution as it was entered.
        setTitleVisible(node.isContributingTitleComponent());
        setTitle(node.getContribution().getTitle());
    }

    /**
     * Left empty because DefaultCommandPanel calls initPanel from its constructor, before
     * viewPanel and cards are assigned; contributed content goes into viewPanel instead.
     */
    @Override
    protected void initPanel(JPanel panel) {
    }


    /**
     * The work behind annotatedOpenView: it asks the entered node's contribution to open its view,
     * receiving the panel as ajc$this.
     */
    static final boolean annotatedOpenView_aroundBody0(ContributableProgramNodePanel ajc$this, JoinPoint point) {
        return ajc$this.node.getContribution().openView();
    }

    static final void annotatedCloseView_aroundBody2(ContributableProgramNodePanel ajc$this, JoinPoint point) {
        ajc$this.node.getContribution().closeView();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ContributableProgramNodePanel.java", ContributableProgramNodePanel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "annotatedOpenView", "gui.commandpanels.ContributableProgramNodePanel", "", "", "", "boolean"), 68);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "annotatedCloseView", "gui.commandpanels.ContributableProgramNodePanel", "", "", "", "void"), 84);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
