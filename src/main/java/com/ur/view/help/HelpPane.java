/*
 * Transparent glass pane that, once armed, paints red question marks over registered components
 * and blue frames around large panels. It hands its next mouse release to HelpLoader.clickAtPoint
 * and then disarms itself.
 */
package com.ur.view.help;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

class HelpPane extends JPanel {

    /**
     * Alpha below one keeps the marks and frames translucent over the interface.
     */
    Color colorQuestionMark = new Color(1, 0, 0, 0.8f);
    Color colorFrame = new Color(0, 0, 1, 0.7f);
    BasicStroke frameStroke = new BasicStroke(10);
    private Vector<Rectangle> buttonRects = new Vector<Rectangle>();
    private Vector<Rectangle> squareRects = new Vector<Rectangle>();
    /**
     * Set only by takeMouseInput and releaseMouseInput, so marks are painted only while clicks are
     * being taken.
     */
    private boolean drawTheButtons;
    int insX, insY;
    private HelpMouseListener mouseListener;
    public boolean drawHelpSurroundings = false;

    public HelpPane() {
        super();
        setOpaque(false);
        mouseListener = new HelpMouseListener();
        setLayout(null);
    }

    public boolean isHelpIconsShowing() {
        return drawTheButtons;
    }

    private void drawComponentsWithHelpIds(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(Font.decode("DejaVu-bold-48"));
        g2.setColor(colorQuestionMark);
        for (Rectangle rect : buttonRects) {
            // The offsets place the 48-point glyph near the rectangle's centre; a rectangle at (0,
            // 0) sized 100x40 draws at (45, 38).
            g2.drawString("?", rect.x + rect.width / 2 - 5, rect.y + rect.height / 2 + 18);
        }
        g2.setColor(colorFrame);
        g2.setStroke(frameStroke);
        double rectSizeThreshold = 50.0d;
        // Over 50 on both sides gets the 10-pixel stroke, under 50 high but at least 50 wide gets
        // 3 pixels, and any other size gets no frame; for example 200x30 is drawn thin.
        for (Rectangle rect : squareRects) {
            if (rect.getHeight() > rectSizeThreshold && rect.getWidth() > rectSizeThreshold) {
                g2.drawRect(rect.x, rect.y, rect.width, rect.height);
            } else if (rect.getHeight() < rectSizeThreshold && !(rect.getWidth() < rectSizeThreshold)) {
                /* Low but wide: use a thinner frame */
                g2.setStroke(new BasicStroke(3));
                g2.drawRect(rect.x, rect.y, rect.width, rect.height);
                g2.setStroke(frameStroke);
            }
        }
    }

    public void drawQuestionMark(Rectangle bounds) {
        buttonRects.add(bounds);
        repaint();
    }

    public void drawSquare(Rectangle bounds) {
        squareRects.add(bounds);
        repaint();
    }

    public void setDrawAroundHelpWindow(boolean val) {
        drawHelpSurroundings = val;
        repaint();
    }

    /**
     * Marks are drawn after the children so they sit on top of anything placed in the pane.
     */
    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (drawTheButtons) {
            drawComponentsWithHelpIds(g);
        }
    }

    public void releaseMouseInput() {
        removeMouseListener(mouseListener);
        drawTheButtons = false;
        setCursor(null);
    }

    public void resetSquares() {
        buttonRects.clear();
        squareRects.clear();
    }

    public void takeMouseInput() {
        addMouseListener(mouseListener);
        drawTheButtons = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private class HelpMouseListener extends MouseAdapter {

        /**
         * Each activation handles one click: the listener removes itself after passing the point
         * on, so another prepareToHelp is needed for the next.
         */
        @Override
        public void mouseReleased(MouseEvent e) {
            Point point = e.getPoint();
            HelpLoader.clickAtPoint(point);
            releaseMouseInput();
        }
    }
}
