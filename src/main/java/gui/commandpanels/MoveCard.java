/*
 * Abstract base panel for editing MoveNode commands; it names itself MOVE_CARD and defines string
 * keys built from the class's simple name.
 */
package gui.commandpanels;

import gui.program.MoveNode;

import javax.inject.Inject;

public abstract class MoveCard extends CommandPanel<MoveNode> {

    public final static String MOVE_CARD = "MoveCard";
    public final static String TCP_COMBO_BOX = "TCP_COMBO_BOX." + MoveCard.class.getSimpleName();


    public static final String RESET = "reset." + MoveCard.class.getSimpleName();


    @Inject
    protected MoveCard() {
        super(MoveNode.class);
        setName(MOVE_CARD);

    }


}
