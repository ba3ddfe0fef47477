/*
 * Base for rules that decide whether an edit to a program node needs the user's confirmation, and
 * that build the message to show for it. Subclasses share a text resource taken from the language
 * pack when the rule is constructed.
 */
package gui.polyscope.program.confirmation;

import com.ur.i18n.TextResource;

import gui.program.ProgramNode;
import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;

public abstract class ConfirmationRule {
    protected TextResource textResource = LanguagePack.getTextResource();

    public abstract boolean mustBeConfirmed(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard);

    public abstract ConfirmationMessage createConfirmationMessage(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard );
}
