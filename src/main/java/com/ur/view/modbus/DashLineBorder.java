/*
 * Draws the border with a stroke whose dash pattern grows with the thickness, and reports insets
 * equal to the thickness on every side, so the component's content is laid out inside the line.
 */
package com.ur.view.modbus;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A dashed rectangle of the given colour and thickness around the component.
 */
public class DashLineBorder extends AbstractBorder {

    private final Color color;
    private final int thickness;

    public DashLineBorder(Color color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // A copy of the Graphics takes the colour and stroke, so the caller's Graphics is left
        // unchanged; the finally block always disposes of the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(color);
            // Dashes are four times the thickness and gaps twice it: a thickness of 2 gives 8 px
            // dashes and 4 px gaps.
            g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                    new float[] {4f * thickness, 2f * thickness}, 0f));
            // The stroke is centred on the path, so moving the path in by half the thickness keeps
            // the line within the bounds. For thickness 2, the path runs from 1 to width - 1 and
            // the line covers 0 to width.
            int half = thickness / 2;
            g2.drawRect(x + half, y + half, width - thickness, height - thickness);
        } finally {
            g2.dispose();
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(thickness, thickness, thickness, thickness);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // The caller's Insets object is filled in and returned, so no new object is made.
        insets.top = insets.left = insets.bottom = insets.right = thickness;
        return insets;
    }
}
