package gui.program;

/**
 * A contribution that says whether it supplies the title component of its node's card.
 */
public interface UITitleContributor {

    boolean isContributingTitleComponent();
}
