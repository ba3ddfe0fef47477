/*
 * Runs a four-point touch-screen calibration and stores new touch driver range values. enter()
 * resets progress and places a target near each corner from the panel's size. The mouse listeners
 * count a release as a touch only if the pointer was held steady for more than 300 ms.
 * MouseClicked then accepts the touch only if it is within 100 px of the active target. After the
 * fourth touch, performCalibration maps the averaged touch positions onto new min, max and mid
 * values, clamped to the driver limits in config. OK saves these values, writes a restart marker
 * file and exits the process; Cancel only navigates back.
 */
package gui.main.setup.screencalibration;

import com.ur.swing.CardPanel;
import com.ur.util.logging.Log;

import gui.tools.LanguagePack;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.swing.JButton;

/**
 * enter must run before the first paint, because paint reads all four entries of target_point,
 * which only enter fills.
 */
public class TouchCalibrationPanel extends CardPanel {

    /**
     * Evaluates to "cancel.TouchCalibrationPanel" and is set as the cancel button's component
     * name.
     */
    public static final String CANCEL = "cancel" + "." + TouchCalibrationPanel.class.getSimpleName();

    /**
     * An alpha of 0.1 makes idle targets and accepted-touch crosses faint next to the solid blue
     * active target.
     */
    private static final Color DimmedRed = new Color(1.0f, 0.0f, 0.0f, 0.1f);
    private static final Color DimmedBlue = new Color(0.0f, 0.0f, 1.0f, 0.1f);
    private int width;
    private int height;
    /**
     * Event time in ms of the last press, or of the last drag step larger than 3 px; a release
     * measures the hold time from this value.
     */
    private long mouseMoved;
    private Point lastMousePoint = new Point(0, 0);
    private String screenDump;
    /**
     * Pixel inset of every target from the panel edges.
     */
    private int offset = 100;
    /**
     * Targets are stored in the order top-left, top-right, bottom-left, bottom-right; point holds
     * the accepted touch for the same index.
     */
    private Point target_point[] = new Point[4];
    private Point point[] = new Point[4];
    /**
     * Counts accepted touches from 0 to 4 and picks the active target; paint and MouseClicked both
     * branch on it.
     */
    private int pointNo;
    /**
     * These defaults are overwritten by loadConfiguration before performCalibration reads any of
     * them.
     */
    private int xmin = 510, xmax = 3550, xmid = 0, ymin = 620, ymax = 3520, ymid = 0;
    /**
     * An empty string means no red error line is drawn.
     */
    private String errorMessage = "";
    private JButton cancelButton;
    private JButton okButton;
    private TouchCalibrationConfig config;
    
    @Inject
    TouchCalibrationPanel(TouchCalibrationConfig config) {
    	this.config = config;
        myInitComponents();
    }

    private void myInitComponents() {

        cancelButton = new JButton();
        okButton = new JButton();

        addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
        {
            public void mouseDragged (java.awt.event.MouseEvent e)
            {
                // Only movement of more than 3 px from the last recorded point counts, so small
                // jitter while holding does not restart the steadiness timer.
                if (lastMousePoint.distance(e.getPoint()) > 3)
                {
                    mouseMoved = e.getWhen();
                    lastMousePoint = e.getPoint();
                }
            }
        });

        addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mousePressed (java.awt.event.MouseEvent e)
            {
                mouseMoved = e.getWhen();
            }
            
            public void mouseReleased (java.awt.event.MouseEvent e)
            {
                long mouseUp = e.getWhen();

                // Example: press at 1000 ms, last large drag at 1200 ms, release at 1550 ms gives
                // 350 > 300, so the touch is accepted; a release at 1450 ms gives 250 and shows
                // the hold-steady message instead.
                if (mouseUp - mouseMoved > 300)
                {
                    // accept only if the mouse was held steady
                    MouseClicked(e);
                }
                else
                {
                    errorMessage = LanguagePack.getTextResource().touchCalibrateSteadyMessage();
                    repaint();
                }
            }
        });

        this.cancelButton.setText(LanguagePack.getTextResource().CANCEL());
        this.cancelButton.setName(CANCEL);
        this.cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });

       this.okButton.setText(LanguagePack.getTextResource().OK());
        this.okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        });

        // With no layout manager, both buttons keep the fixed bounds set below whatever the panel
        // size.
        setLayout(null);

        okButton.setBounds(new java.awt.Rectangle(240, 300, 150, 50));
        add(okButton);

        cancelButton.setBounds(new java.awt.Rectangle(410, 300, 150, 50));
        add(cancelButton);
    }

    /**
     * Width and height are read here, so targets sit at the corners only if the panel already has
     * its final size. For example, 800x600 gives targets at (100,100), (700,100), (100,500) and
     * (700,500).
     */
    @Override
    public void enter(Object o) {
        pointNo = 0;
        okButton.setEnabled(false);
        width = getWidth();
        height = getHeight();
        screenDump = "";

        target_point[0] = new Point(offset, offset);
        target_point[1] = new Point(width - offset, offset);
        target_point[2] = new Point(offset, height - offset);
        target_point[3] = new Point(width - offset, height - offset);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        Graphics2D g2d = (Graphics2D) g;

        String message = LanguagePack.getTextResource().touchCalibratePointPrecisely();
        if (pointNo == 4)
             message = LanguagePack.getTextResource().touchCalibrateOkAndRestart();
        g2d.setColor(Color.BLUE);
        // Text is centred on x=400, whatever the panel width.
        g2d.drawString(message, 400 - g2d.getFontMetrics().stringWidth(message) / 2, 250);

        if (errorMessage.length() != 0)
        {
            g2d.setColor(Color.RED);
            g2d.drawString(errorMessage, 400 - g2d.getFontMetrics().stringWidth(errorMessage) / 2, 270);
        }

        if (screenDump.length() != 0)
        {
            g2d.setColor(Color.BLACK);
            g2d.drawString(screenDump, 400 - g2d.getFontMetrics().stringWidth(screenDump) / 2, 200);
        }

        for (int i = 0; i < 4; i++)
            drawDimmedTarget(g2d, target_point[i], 20);

        // Once all four touches are accepted, no active target is drawn.
        if (pointNo < 4)
            drawTarget(g2d, target_point[pointNo], 20);

        // Because i runs up to pointNo and draws point[i-1], a red cross appears at every accepted
        // touch and at none that is still pending.
        for (int i = 0; i < pointNo + 1; i++)
        {
            if (i > 0)
                drawDimmedCross(g2d, point[i - 1], 10);

        }
    }

    private void drawTarget(Graphics2D g2d, Point p, int length)
    {
        g2d.setColor(Color.BLUE);
        g2d.setStroke(new BasicStroke(3.0f));
        g2d.drawLine(p.x - length, p.y - length, p.x + length, p.y + length);
        g2d.drawLine(p.x - length, p.y + length, p.x + length, p.y - length);
    }

    private void drawDimmedTarget(Graphics2D g2d, Point p, int length)
    {
        g2d.setColor(DimmedBlue);
        g2d.setStroke(new BasicStroke(3.0f));
        g2d.drawLine(p.x - length, p.y - length, p.x + length, p.y + length);
        g2d.drawLine(p.x - length, p.y + length, p.x + length, p.y - length);
    }

    private void drawDimmedCross(Graphics2D g2d, Point p, int length)
    {
        g2d.setColor(DimmedRed);
        g2d.setStroke(new BasicStroke(3.0f));
        g2d.drawLine(p.x, p.y - length, p.x, p.y + length);
        g2d.drawLine(p.x - length, p.y, p.x + length, p.y);
    }

    private void loadConfiguration()
    {
    	xmin = config.getMinX(); 
    	xmax = config.getMaxX(); 
    	xmid = config.getMidX(); 
    	ymin = config.getMinY();  
        ymax = config.getMaxY(); 
        ymid = config.getMidY(); 
    }

    private void storeConfiguration()
    {
        config.setMaxX(xmax);
        config.setMinX(xmin);
        config.setMidX(xmid);
        config.setMaxY(ymax);
        config.setMinY(ymin);
        config.setMidY(ymid);
        Log.debug("Storing " + config);
        config.save();
    }

    /**
     * If creating /tmp/restart_X fails, the exception is only printed and the exit with status 10
     * still happens, after the values are saved.
     */
    private void updateConfiguration()
    {
        storeConfiguration();
        File f = new File("/tmp/restart_X");
        try { f.createNewFile(); } catch (IOException e) { e.printStackTrace(); }
        System.exit(10);
    }

    /**
     * Takes the current driver range as a linear map over 800 x-units and 600 y-units, fits a new
     * screen-to-touch line per axis from the four touches, and maps screen 0 and 800 (or 600)
     * through both. Example: xmin 510 and xmax 3550 give a slope of 3.8. Targets at x 100 and 700
     * touched at 110 and 690 give a slope of 0.9667 and an intercept of 13.33. The new xmin is
     * 3.8*13.33+510, about 561, and the new xmax is 3.8*786.67+510, about 3499.
     */
    private void performCalibration()
    {
        loadConfiguration();

        // Each edge is the mean of the two touches on it; for example, left is the average x of
        // the top-left and bottom-left touches.
        double touch_left_point = (point[0].x + point[2].x) / 2.0;
        double touch_right_point = (point[1].x + point[3].x) / 2.0;
        double touch_top_point = (point[0].y + point[1].y) / 2.0;
        double touch_bottom_point = (point[2].y + point[3].y) / 2.0;

        // scaling of screen x values to map x values
        double new_ax_screen = (touch_right_point - touch_left_point) / ((double) (target_point[3].x - target_point[0].x));
        double new_bx_screen = touch_left_point - new_ax_screen * ((double) target_point[0].x);

        // the corner points of the original driver X coords refer to the offset and gradient of X values
        double current_ax_driver = ((double) xmax - (double) xmin) / (double) 800;
        double current_bx_driver = (double) xmin + 0 * current_ax_driver;

        // transform the driver values of xmin and xmax to the screen coords by applying the inverse of the
        // screen xmin and xmax coordinates

        double new_min_screen_x = 0 * new_ax_screen + new_bx_screen;
        double new_min_x_driver = current_ax_driver * new_min_screen_x + current_bx_driver;

        double new_max_screen_x = 800 * new_ax_screen + new_bx_screen;
        double new_max_x_driver = current_ax_driver * new_max_screen_x + current_bx_driver;

        // this is a similar transform for the Y axis

        double new_ay_screen = (touch_bottom_point - touch_top_point) / ((double) (target_point[3].y - target_point[0].y));
        double new_by_screen = touch_top_point - new_ay_screen * ((double) target_point[0].y);
        double current_ay_driver = ((double) ymax - (double) ymin) / (double) 600;
        double current_by_driver = (double) ymin + 0 * current_ay_driver;

        double new_min_screen_y = 0 * new_ay_screen + new_by_screen;
        double new_min_y_driver = current_ay_driver * new_min_screen_y + current_by_driver;

        double new_max_screen_y = 600 * new_ay_screen + new_by_screen;
        double new_max_y_driver = current_ay_driver * new_max_screen_y + current_by_driver;

        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer.
        xmin = (int) ((new_min_x_driver + 0.5));
        ymin = (int) ((new_min_y_driver + 0.5));
        xmax = (int) ((new_max_x_driver + 0.5));
        ymax = (int) ((new_max_y_driver + 0.5));

        // Results are clamped to the driver's own limits read from config.
        if (xmin < config.getDriverMinX())
            xmin = config.getDriverMinX();
        if (ymin < config.getDriverMinY())
            ymin = config.getDriverMinY();
        if (xmax > config.getDriverMaxX())
            xmax = config.getDriverMaxX();
        if (ymax > config.getDriverMaxY())
            ymax = config.getDriverMaxY();

        // Integer division halves the sum before the 0.5 is added, so 561 + 3500 = 4061 gives
        // 2030.
        xmid = (int) ((((xmax + xmin) / 2) + 0.5));
        ymid = (int) ((((ymax + ymin) / 2) + 0.5));
    }

    private void okButtonActionPerformed(ActionEvent evt)
    {
        updateConfiguration();

        navigateBack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt)
    {
        navigateBack();
    }

    private void MouseClicked(java.awt.event.MouseEvent evt)
    {
        Point thePoint;

        if (pointNo < 4)
        {
            thePoint = new Point(evt.getX(), evt.getY());

            // A touch more than 100 px from the active target is rejected and pointNo stays
            // unchanged, so the same target must be touched again.
            if (thePoint.distance(target_point[pointNo]) < 100)
            {
                point[pointNo] = thePoint;
                pointNo++;
                errorMessage = "";
            }
            else errorMessage = LanguagePack.getTextResource().touchCalibrateTooFarAway();
            repaint();
        }

        // This also runs on every later steady release. Because loadConfiguration reloads config,
        // which changes only when OK saves, repeated runs give the same values.
        if (pointNo == 4) // All points acquired
        {
            okButton.setEnabled(true);
            performCalibration();
        }
    }
}
