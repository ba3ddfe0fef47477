package gui.commandpanels;

import com.ur.lang.Defense;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;

import gui.installation.services.LookupServiceFacade;
import gui.program.ProgramReadonlyService;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Base card for a program node of type T. Entering with the wrong type or with null is rejected
 * before the node is stored.
 */
public abstract class CommandPanel<T> extends CardPanel {


	private Class<T> nodeType;
	
	/**
	 * @deprecated Use protected CommandPanel(Class<T> nodeType, ProgramReadonlyService programReadonlyService) instead.
	 */
	@Deprecated
	protected CommandPanel(Class<T> nodeType) {
		this(nodeType, LookupServiceFacade.get(ProgramReadonlyService.class));
	}
	
	/**
	 * Constructor.
	 * @param nodeType - the nodeType represented by this command card
	 */
	protected CommandPanel(Class<T> nodeType, ProgramReadonlyService programReadonlyService) {
		this.nodeType = nodeType;
		this.programReadonlyService = programReadonlyService;
	}
	
	/**
	 * Holds a reference to the current node displayed by this command card. 
	 */
	protected T node;
	
	private List<Component> componentsDisabled;
	
	/**
	 * Facade for readonly settings and readonly states related to program editing.
	 */
	private final ProgramReadonlyService programReadonlyService;
	{
		// Runs before either constructor body, so the list exists before the first enter.
		componentsDisabled = new ArrayList<>();
	}
	
	/**
	 * This methods enters the command panel with the given node.
	 * 
	 * @param object the node to display 
	 */
	@Override
	public void enter(Object object) {
		super.enter(object);
		// This check comes after super.enter, so a null object has already been passed to the
		// superclass by the time it is rejected.
		Defense.notNull(object, this.getClass().getName() + " entered with: null");
		Defense.isInstanceOf(object, nodeType, "Invalid type, expected " + nodeType + ", but was " + object.getClass());
		// This unchecked cast relies on the instance check above.
		node = (T) object;
        // Components disabled on an earlier readonly entry are re-enabled only once the program is
        // editable again. Otherwise they stay disabled and stay listed.
        if (componentsDisabled.size() > 0 && !programReadonlyService.isReadonly()) {
            SwingUtil.setEnabledComponents(componentsDisabled, true);
            componentsDisabled.clear();
        }
		// The card is updated before the readonly pass, so any component it enables is still
		// disabled afterwards.
		updateCard();
        if (programReadonlyService.isReadonly()) {
            // Every component disabled here is recorded, so a later editable entry re-enables
            // exactly those.
            SwingUtil.setEnabledRecursive(this, false, componentsDisabled,
                    WaypointCard.MOVE_ROBOT_HERE,
                    WaypointCard.SET_WAYPOINT,
                    ProgramCorrection.PROGRAM_CORRECTION_INSTRUCTION);            
        }
	}
	
	/**
	 * @return Returns The node associated with this panel
	 */
	public T getNode() {
		return node;
	}
	
	/**
	 * Updates the panel 
	 */
	protected abstract void updateCard();
	
	/* (non-Javadoc)
	 * @see com.ur.swing.CardPanel#exit()
	 */
	@Override
	public Object exit() {
		return super.exit();
	}

    
}
