package gui.program;

/**
 * A node made and edited through a wizard; the program tree draws such nodes in their own style.
 */
public interface WizardNode {
}
