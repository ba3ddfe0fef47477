/*
 * Shows a caught throwable in a dialog: a label naming the thread, a read-only text area with the
 * throwable's string form, a dashed rule and one stack frame per line, and a bottom row with a
 * Close button. The constructor stores the robot message before building the layout, because
 * initComponents reads it to decide whether to add a line naming the generated error report. The
 * only exit is the Close button, which sets the return value to CLOSE. Equality and hashing use
 * the rendered label text, the trace text and the robot message, so two panels showing the same
 * thread name, trace and message compare equal.
 */
package gui.tools.dialogs;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *
 * This dialog panel is a simple means of showing an exception.
 * 
 *
 */

public class ExceptionDialogPanel extends URDialogPanel {

    private final RobotMessage robotMessage;

    /**
     * Creates a panel showing the given exception.
     *
     * @param t The thread in which the exception was caught.
     * @param e The exception.
     * @param robotMessage The related robot message, may be null.
     */
    public ExceptionDialogPanel(Thread t, Throwable e, RobotMessage robotMessage) {
        // Must be set before initComponents runs, since that method reads it to build the report
        // status line.
        this.robotMessage = robotMessage;

        // Creates outputTextArea and threadNameLabel, so it has to come before the lines below
        // that fill them.
        initComponents();

        // scrolling
        new URFingerDragScrollMouseListener(outputTextArea);

        threadNameLabel.setText("Exception Caught in Thread " + t.getName());

        // Concatenating with "" gives the throwable's toString form, and setText replaces any
        // earlier text before the frames are appended.
        outputTextArea.setText("" + e + "\n");

        outputTextArea.append("-----------------\n");

        // Only this throwable's own frames are listed; its causes are not written out.
        for (StackTraceElement aStackTraceElement : e.getStackTrace()) {
            outputTextArea.append(aStackTraceElement.toString() + "\n");
        }
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.EXCEPTION;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        JPanel jPanel1 = new JPanel();
        JPanel jPanel2 = new JPanel();
        JPanel jPanel3 = new JPanel();
        JScrollPane jScrollPane1 = new JScrollPane();
        JButton jButton1 = new JButton();

        outputTextArea = new JTextArea();
        threadNameLabel = new JLabel();

        setLayout(new BorderLayout());

        // Sixty-six columns by twenty rows sets the text area's preferred size, which the scroll
        // pane uses for its viewport.
        outputTextArea.setColumns(66);
        outputTextArea.setEditable(false);
        outputTextArea.setRows(20);

        jScrollPane1.setViewportView(outputTextArea);

        jPanel1.add(jScrollPane1);

        add(jPanel1, BorderLayout.CENTER);

        // Placeholder text; the constructor overwrites it with the thread name as soon as this
        // method returns.
        threadNameLabel.setText("jLabel2");
        jPanel2.add(threadNameLabel);

        add(jPanel2, BorderLayout.NORTH);

        // Right-aligned flow keeps the optional report line and the Close button together on the
        // right edge.
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // If there is a valid error report provide feedback that a report has been generated.
        if(robotMessage != null && robotMessage.getErrorReportDescription() != null) {
            final JPanel flightRecorderStatusPanel = new JPanel();
            final JLabel errorReportStatusLabel = new JLabel();
            // The report id is passed into a localized sentence from the language pack.
            errorReportStatusLabel.setText(LanguagePack.getTextResource().reportGeneratedInfoLine(
                    robotMessage.getErrorReportDescription().getReportId()));
            flightRecorderStatusPanel.add(errorReportStatusLabel);
            jPanel3.add(flightRecorderStatusPanel);
        }

        jButton1.setText(LanguagePack.getTextResource().Close());
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);

        add(jPanel3, BorderLayout.SOUTH);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Closing always yields CLOSE, whatever the robot message holds.
        setReturnValueAndClose(DialogReturnValue.CLOSE);
    }

    private JTextArea outputTextArea;
    private JLabel threadNameLabel;

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal panels get equal hashes;
        // a null robot message adds nothing, and int overflow just wraps.
        int hash = threadNameLabel.getText().hashCode() - outputTextArea.getText().hashCode();
        if(robotMessage != null) {
            hash -= robotMessage.hashCode();
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also rejects null before the identity shortcut.
        if (!(obj instanceof ExceptionDialogPanel)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (EqualsUtil.equalsType(obj, this)) {
            ExceptionDialogPanel other = (ExceptionDialogPanel) obj;
            // Compares what the panels display rather than the Thread and Throwable, because those
            // objects are not kept after construction.
            if (EqualsUtil.equals(threadNameLabel.getText(), other.threadNameLabel.getText()) &&
                    EqualsUtil.equals(outputTextArea.getText(), other.outputTextArea.getText()) &&
                    EqualsUtil.equals(robotMessage, other.robotMessage)) {
                return true;
            }
        }
        return false;
    }

}
