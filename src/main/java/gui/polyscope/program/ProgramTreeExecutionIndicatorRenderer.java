package gui.polyscope.program;

import gui.program.ProgramNode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Tree UI of the program tree that marks each row whose node is being executed with a small arrow
 * left of the row. A collapsed branch holding the executing node is marked too, because execution
 * marks every ancestor that allows children.
 */
public class ProgramTreeExecutionIndicatorRenderer extends BasicTreeUI {

    private static final Color INDICATOR_COLOR = new Color(0, 122, 204);
    private static final int INDICATOR_SIZE = 8;

    @Override
    protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path,
            int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
        Object last = path.getLastPathComponent();
        // An expanded branch is not marked; its executing child row is.
        if (last instanceof ProgramNode && ((ProgramNode) last).isExecuting() && (isLeaf || !isExpanded)) {
            int x = bounds.x - INDICATOR_SIZE - 2;
            int y = bounds.y + (bounds.height - INDICATOR_SIZE) / 2;
            Color old = g.getColor();
            g.setColor(INDICATOR_COLOR);
            g.fillPolygon(new int[] {x, x + INDICATOR_SIZE, x},
                    new int[] {y, y + INDICATOR_SIZE / 2, y + INDICATOR_SIZE}, 3);
            g.setColor(old);
        }
    }
}
