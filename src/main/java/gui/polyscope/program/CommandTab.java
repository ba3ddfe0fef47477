/*
 * Shows the editing card that matches the program node currently selected in the program tree. The
 * constructor fills a FlippablePanel with one card per node type and registers an undo/redo
 * listener. enter and exit attach and detach a selection listener on the program tree. Each
 * selection change queues at most one deferred update on the Swing event thread, which picks a
 * node and passes it to showCardFor. showCardFor and reopenCardFor hand their work to
 * ProgramUndoRedoAspect as a closure; the real bodies are the static aroundBody methods near the
 * end of the class.
 */
package gui.polyscope.program;

import com.ur.injection.Builder;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.logging.Log;
import com.ur.util.logging.LogTime;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.AssignmentCard;
import gui.commandpanels.CallSubProgramCard;
import gui.commandpanels.CaseCard;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CommentCard;
import gui.commandpanels.ContributableProgramNodePanel;
import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.EventCard;
import gui.commandpanels.FolderCard;
import gui.commandpanels.ForceCard;
import gui.commandpanels.HaltCard;
import gui.commandpanels.IfCard;
import gui.commandpanels.InitVariablesCard;
import gui.commandpanels.LoopCard;
import gui.commandpanels.MoveCard;
import gui.commandpanels.PopupCard;
import gui.commandpanels.PositionCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.ProgramCorrection;
import gui.commandpanels.ScriptCard;
import gui.commandpanels.SetCard;
import gui.commandpanels.SubProgramCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.SwitchCard;
import gui.commandpanels.ThreadCard;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.euromap67.CorePullersInCard;
import gui.commandpanels.euromap67.CorePullersOutCard;
import gui.commandpanels.euromap67.EjectorBackCard;
import gui.commandpanels.euromap67.EjectorForwardCard;
import gui.commandpanels.euromap67.FreeToMoldCard;
import gui.commandpanels.euromap67.StartupCheckCard;
import gui.commandpanels.euromap67.WaitForItemCard;
import gui.commandpanels.wizards.DirectionCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.PalletCard;
import gui.commandpanels.wizards.PatternCard;
import gui.commandpanels.wizards.PatternSequenceCard;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SpecialSequenceCard;
import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;
import gui.program.ProgramUndoRedoService;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class CommandTab extends CardPanel implements TreeSelectionListener {
    /**
     * Join-point descriptions for showCardFor and reopenCardFor. ajc$preClinit fills them in the
     * static initializer, so they exist before any instance can call those methods.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

	//
	// Fields
	//

    private final Builder builder;
    
    /**
     * Last constructed instance, returned by getInstance; null until the constructor has run. A
     * second construction logs an error and then replaces the stored instance anyway.
     */
    private static CommandTab commandTabInstance = null;
    
    /**
     * True while a card update Runnable is queued and not yet run. Selection events that arrive in
     * that window queue nothing more, so a burst of changes flips the card once.
     */
    private boolean pendingUpdateRequestPresent = false;
	
    /**
     * Holds every card registered by addCardPanels; its current card is what showCardFor compares
     * against to decide between reusing a card and switching.
     */
    private final FlippablePanel commandPanel;
	
	//
	// Methods
	//
	
	@Inject
	CommandTab(final Builder builder, ProgramUndoRedoService undoRedoService) {
		this.builder = builder;
		commandPanel = new FlippablePanel();
        // Cards are registered before the panel is added to this tab's layout, so every card
        // exists before the first enter can ask for one.
        addCardPanels(builder);
        setLayout(new BorderLayout());
        add(commandPanel, BorderLayout.CENTER);
        commandPanel.setCardParent(this);
        
        // Reacts only while this tab is visible and only when the undone, redone or consumed node
        // is the program's current node; every other event returns at once.
        undoRedoService.addListener( new UndoRedoListener<ProgramNode>() {
            @Override
            public void perform(ReversibleAction action, Reversible<ProgramNode> item) {
                ProgramNode target = item.getTarget();
                //TODO: remove workaround for null program
                ProgramNode selected = (DashBoard.getProgram()==null) ? null : DashBoard.getProgram().getCurrentNode();
                if (!isShowing() || target != selected) {
                    return;
                }
                // Plain nodes get their card shown again after Consume or ConsumeNew.
                // Contributable nodes instead get their current card exited and re-entered after
                // PostUndo or PostRedo. All other pairings do nothing, and both paths run later on
                // the event thread.
                boolean isContributableProgramNode = target instanceof ContributableProgramNode;
                if ( ! isContributableProgramNode && (action == ReversibleAction.Consume || action == ReversibleAction.ConsumeNew) ) {
                    showCardLater(target);
                } else if ( isContributableProgramNode && (action == ReversibleAction.PostUndo || action == ReversibleAction.PostRedo) ) {
                    reopenCardLater(target);
                }
            }
        });
        
        // A second instance is only logged; the code goes on and overwrites the stored instance.
        if (commandTabInstance != null) {
        	Log.error("Warning, commandTab was instantiated more than once!!!");
        }
        commandTabInstance = this;        
	}

	
    public static CommandTab getInstance() {
    	return commandTabInstance;
    }

    
	/**
	 * Subscribes to tree selection only while the tab is active and shows the card for the current
	 * node straight away. exit removes the listener, so the two calls must stay paired.
	 */
	@Override
	public void enter(Object parametersObject) {
		ProgramPanel programPanel = builder.get(ProgramPanel.class);
		JTree programTree = programPanel.getTree();
		programTree.addTreeSelectionListener(this);
		showCommandPanelOfCurrentProgramNode();
	}

	@Override
	public Object exit() {
		// The active card is exited before the listener is detached, so the card is left while the
		// tree still matches it.
		commandPanel.exitActiveChild();
		ProgramPanel programPanel = builder.get(ProgramPanel.class);
		JTree programTree = programPanel.getTree();
		programTree.removeTreeSelectionListener(this);
		return null;
	}
	
	/**
	 * Schedules one deferred refresh. If the program has no current node, it falls back to the
	 * first child when that child is a ProgramNode, and otherwise to the main program. It selects
	 * that node and then shows its card. The pending flag is cleared even when no program is
	 * loaded.
	 */
	public void showCommandPanelOfCurrentProgramNode() {
		if(!pendingUpdateRequestPresent)
		{
			pendingUpdateRequestPresent=true;
			Runnable runme = new Runnable() {
	    	    public void run() {	 
	    	        LogTime.startLog("Flip command card:");
	    	        if (DashBoard.getProgram() != null) {
	    	            ProgramNode pn = DashBoard.getProgram().getCurrentNode();
	    	            if (pn == null) {
	    	            	//find any accessible node
	    	            	boolean castSuccess = false;
	    	            	// An empty program, or a first child that is not a ProgramNode, leaves
	    	            	// castSuccess false and sends the code to the main program below.
	    	            	if (DashBoard.getProgram().getChildCount()>0)
	    	            	{
	    	            		Object o = DashBoard.getProgram().getFirstChild();
	    	            		if (o instanceof ProgramNode)
	    	            		{
	    	            			pn = (ProgramNode)o;
	    	            			castSuccess = true;
	    	            		}
	    	            	} 
	    	            	
	    	            	if (!castSuccess)
	    	            		pn = DashBoard.getProgram().getMainProgram();
	    	                // Selecting the fallback node makes it the program's current node, so
	    	                // the tree and the card show the same node.
	    	                DashBoard.getProgram().setSelected(pn);
	    	            }
	    	            showCardFor(pn);
	    	        } 
			    	// Cleared before logging, so a selection change made while this Runnable is
			    	// finishing can queue a fresh update.
			    	pendingUpdateRequestPresent=false;			    	
			    	LogTime.stopLog("Flip command card:", commandPanel.getCurrentCard().getClass().getSimpleName());
				}
			};
	    	// Deferred so that the program's current node has already been updated by the
	    	// selection change when the card is chosen.
	    	SwingUtilities.invokeLater(runme);
		}
	}
	
    /**
     * Show card corresponding to program node with optional UndoRedo support
     */
	@IgnoreProgramChanges
    public void showCardFor(ProgramNode node) {
        // Builds the join point for this call and gives ProgramUndoRedoAspect a closure holding
        // this, node and the join point; the card logic runs in showCardFor_aroundBody0. Any
        // Throwable, checked or not, passes through rethrow$ unchanged.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, node);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = node;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new CommandTab$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Show card corresponding to program node in a later time.
     */
    public void showCardLater(final ProgramNode target) {
    	// Queues showCardFor behind the events already waiting, so the card is shown after the
    	// current undo/redo handling completes.
    	SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                showCardFor(target);
            }
        });
    }

    /**
     * Reopen card corresponding to program node with optional UndoRedo support
     */
	@IgnoreProgramChanges
    public void reopenCardFor(ProgramNode node) {
        // Same wrapping as showCardFor, but the closure leads to reopenCardFor_aroundBody2.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, node);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = node;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new CommandTab$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
	
	/**
     * Reopen card corresponding to program node in a later time.
     */
    public void reopenCardLater(final ProgramNode target) {
        // Defers the reopen to a later event, as the undo/redo listener needs after PostUndo or
        // PostRedo.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                reopenCardFor(target);
            }
        });
    }
	
	/**
	 * Registers each card once, building it through the injector. The two-argument form gives the
	 * class key explicitly; the one-argument form leaves the key to FlippablePanel.
	 */
	private void addCardPanels(final Builder builder) {
    	commandPanel.addCardPanel(PositionCard.class, builder.get(PositionCard.class));
    	commandPanel.addCardPanel(ProgramCard.class, builder.get(ProgramCard.class));
    	commandPanel.addCardPanel(builder.get(ProgramCorrection.class));
    	commandPanel.addCardPanel(WaitCard.class, builder.get(WaitCard.class));
    	commandPanel.addCardPanel(builder.get(SwitchCard.class));
    	commandPanel.addCardPanel(builder.get(CaseCard.class));
    	commandPanel.addCardPanel(MoveCard.class, builder.get(MoveCard.class));
    	commandPanel.addCardPanel(WaypointCard.class, builder.get(WaypointCard.class));
		commandPanel.addCardPanel(SetCard.class, builder.get(SetCard.class));
		commandPanel.addCardPanel(CircleMoveCard.class, builder.get(CircleMoveCard.class));
    	commandPanel.addCardPanel(builder.get(CallSubProgramCard.class));
		commandPanel.addCardPanel(builder.get(ScriptCard.class));
    	commandPanel.addCardPanel(builder.get(HaltCard.class));
		commandPanel.addCardPanel( builder.get(CommentCard.class));
    	commandPanel.addCardPanel(builder.get(IfCard.class));
    	commandPanel.addCardPanel(builder.get(ElseIfCard.class));
    	commandPanel.addCardPanel(builder.get(ElseCard.class));
       	commandPanel.addCardPanel(AssignmentCard.class,builder.get(AssignmentCard.class));
       	commandPanel.addCardPanel(builder.get(PopupCard.class));
       	commandPanel.addCardPanel(builder.get(EventCard.class));
       	commandPanel.addCardPanel(EmptyCard.class, builder.get(EmptyCard.class));
       	commandPanel.addCardPanel(SuppressedCard.class, builder.get(SuppressedCard.class));
       	commandPanel.addCardPanel(builder.get(SubProgramCard.class));
		commandPanel.addCardPanel(builder.get(LoopCard.class));
		commandPanel.addCardPanel(builder.get(FolderCard.class));
		commandPanel.addCardPanel(builder.get(ThreadCard.class));
		commandPanel.addCardPanel(builder.get(PatternCard.class));
		commandPanel.addCardPanel(NewPatternCard.class, builder.get(NewPatternCard.class));
		commandPanel.addCardPanel(builder.get(PalletCard.class));
		commandPanel.addCardPanel(builder.get(PatternSequenceCard.class));
		commandPanel.addCardPanel(builder.get(SpecialSequenceCard.class));
		commandPanel.addCardPanel(SeekCard.class, builder.get(SeekCard.class));
		commandPanel.addCardPanel(builder.get(ContributableProgramNodePanel.class));
		commandPanel.addCardPanel(builder.get(DirectionCard.class));
		commandPanel.addCardPanel(NewSeekCard.class, builder.get(NewSeekCard.class));
		
		commandPanel.addCardPanel(builder.get(InitVariablesCard.class));
		commandPanel.addCardPanel(ForceCard.class, builder.get(ForceCard.class));
		/* Euromap 67 cards */
		commandPanel.addCardPanel(builder.get(EjectorBackCard.class));
		commandPanel.addCardPanel(builder.get(EjectorForwardCard.class));
		commandPanel.addCardPanel(builder.get(FreeToMoldCard.class));
		commandPanel.addCardPanel(builder.get(CorePullersInCard.class));
		commandPanel.addCardPanel(builder.get(CorePullersOutCard.class));
		commandPanel.addCardPanel(builder.get(WaitForItemCard.class));
		commandPanel.addCardPanel(builder.get(StartupCheckCard.class));
		
    }

	/**
	 * Ignores the event's paths and reads the program's current node instead; repeated events are
	 * merged by the pending flag.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		showCommandPanelOfCurrentProgramNode();
	}


    /**
     * Reuses the current card when its class is the node's card class or a subclass of it. The
     * card is exited only if it holds a different data object, then entered with node when node
     * has a parent. Example: a MoveCard showing node A, given node B whose card class is MoveCard,
     * exits A and enters B. Any other case switches the panel to the node's card class.
     */
    static final void showCardFor_aroundBody0(CommandTab ajc$this, ProgramNode node, JoinPoint point) {
        CardPanel currentCard = ajc$this.commandPanel.getCurrentCard();
        Class cardClass = (currentCard == null) ? null : currentCard.getClass();
        if (cardClass != null && node.getCardClass().isAssignableFrom(cardClass)) {
            if (currentCard.getDataObject() != node) {
                currentCard.exit();
            }
            // This if guards only the enter call below; a node with no parent keeps the card in
            // place without entering it.
            if(node.getParent()!=null)
            currentCard.enter(node);
        } else {
            ajc$this.commandPanel.switchTo(node.getCardClass(), node);
        }
    }

    /**
     * Exits and re-enters the current card with node whether or not that card matches the node's
     * type, so the card reloads after undo or redo. It does nothing when no card is shown.
     */
    static final void reopenCardFor_aroundBody2(CommandTab ajc$this, ProgramNode node, JoinPoint point) {
        CardPanel currentCard = ajc$this.commandPanel.getCurrentCard();
        if (currentCard != null) {
            currentCard.exit();
            currentCard.enter(node);
        }
    }

    /**
     * Creates the static parts that describe the executions of showCardFor and reopenCardFor,
     * which those methods pass to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommandTab.java", CommandTab.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showCardFor", "gui.polyscope.program.CommandTab", "gui.program.ProgramNode", "node", "", "void"), 216);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "reopenCardFor", "gui.polyscope.program.CommandTab", "gui.program.ProgramNode", "node", "", "void"), 249);
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown as is,
     * even a checked one not declared by the caller. The RuntimeException return type only lets
     * callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
