/*
 * Arranges the components of an existing SoftwareUpdatePanel into a vertical stack of horizontal
 * box rows. From top to bottom the rows hold a title, the search button beside the updates list,
 * an explanation line, a titled description box, and the status field with the install button.
 * applyLayoutTo sets sizes on the panel's fields and adds them to the panel, so those fields must
 * exist before it runs. main shows the panel in a frame, backed by a fixed in-memory version site
 * and the G3 compliance checker.
 */
package gui.main.setup.update;

import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;

import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class G3SoftwareUpdateLayoutStrategy implements SoftwareUpdatePanel.LayoutStrategy {

  @Override
  public void applyLayoutTo(SoftwareUpdatePanel panel) {
    panel.lstUpdates.setBorder(BorderFactory.createEtchedBorder());
    // Minimum and maximum are both 300x80, so box layouts can neither shrink nor stretch the list.
    panel.lstUpdates.setMinimumSize(new Dimension(300,80));
    panel.lstUpdates.setMaximumSize(new Dimension(300,80));
    panel.lstUpdates.setFont(new Font("Sans Serif", Font.BOLD, 15));
    
    JPanel pan;
    JPanel pan2;
    // With a Y_AXIS box on the panel, each row added below stacks top to bottom in the order of
    // the add calls.
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    
    pan = createXBoxPanel();
    pan.add(Box.createHorizontalGlue());
    // A 56-pixel vertical strut in a horizontal row adds no width but holds the title row at least
    // 56 pixels tall.
    pan.add(Box.createVerticalStrut(56));
    
    JLabel title = new JLabel(LanguagePack.getTextResource().updateRobotSoftware());
    title.setFont(new Font("Dialog", Font.BOLD, 24));
    title.setHorizontalAlignment(SwingConstants.LEFT);
    pan.add(title);
    pan.add(Box.createHorizontalGlue());
    
    panel.add(pan);
    panel.add(Box.createVerticalStrut(30));
    
    pan = createXBoxPanel();
    // The 30-wide rigid area indents the row, and its 90-pixel height sets the row's minimum
    // height.
    pan.add(Box.createRigidArea(new Dimension(30,90)));
    // Placing the button in its own Y box with glue beneath keeps it at the top of the row instead
    // of centred beside the list.
    pan2 = createYBoxPanel();
    pan2.add(panel.btnUpdates);
    pan2.add(Box.createVerticalGlue());
    pan.add(pan2);
    pan.add(Box.createRigidArea(new Dimension(10,50)));
    // Matches the 300x80 size given to the list, so the scroll pane asks for exactly that much
    // room.
    panel.lstUpdatesScrPane.setPreferredSize(new Dimension(300,80));
    pan.add(panel.lstUpdatesScrPane);
    pan.add(Box.createHorizontalGlue());
    panel.add(pan);
    
    pan = createXBoxPanel();
    pan.add(Box.createRigidArea(new Dimension(40,10)));
    pan.add(new JLabel(LanguagePack.getTextResource().UpdateRobotSoftwareExplanation()));
    pan.add(Box.createHorizontalGlue());
    panel.add(pan);
    
    panel.add(Box.createRigidArea(new Dimension(20,20)));
    
    JPanel descriptionPanel = createXBoxPanel();
    descriptionPanel.add(Box.createHorizontalStrut(30));
    
    // A plain JPanel uses FlowLayout, so the scroll pane is centred inside the titled box at its
    // preferred 370x160.
    pan = new JPanel();
    pan.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().Description()));
    pan.setPreferredSize(new Dimension(410, 200));
    // The maximum equals the preferred size, so the vertical box cannot widen this box past
    // 410x200.
    pan.setMaximumSize(new Dimension(410,200));
    
    // A null background makes the text area use its parent's background, so it blends into the
    // titled box.
    panel.descriptionArea.setBackground(null);
    panel.descriptionArea.setFont(new Font("courier", Font.PLAIN, 10));
    panel.jsp.setPreferredSize(new Dimension(370,160));
    panel.jsp.setBorder(null);
    pan.add(panel.jsp);
    
    descriptionPanel.add(pan);
    
    panel.add(descriptionPanel);
    
    pan = createXBoxPanel();
    pan.add(Box.createRigidArea(new Dimension(40,10)));
    // Fixed preferred and maximum size of 360x30 keep the status field from growing across the
    // row.
    panel.currentState.setPreferredSize(new Dimension(360,30));
    panel.currentState.setMaximumSize(new Dimension(360,30));
    pan.add(panel.currentState);
    pan.add(Box.createRigidArea(new Dimension(10,10)));
    pan.add(panel.btnInstall);
    pan.add(Box.createRigidArea(new Dimension(40,10)));
    
    panel.add(Box.createVerticalStrut(30));
    panel.add(pan);
    // Trailing glue takes up any extra height, so the rows stay packed at the top.
    panel.add(Box.createVerticalGlue());
  }

  public JPanel createXBoxPanel() {
    JPanel pan = new JPanel();
    pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
    return pan;
  }

  public JPanel createYBoxPanel() {
    JPanel pan = new JPanel();
    pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
    return pan;
  }

  public static void main (String[] args){
    JFrame frame = new JFrame("Set Password");
    frame.add(new SoftwareUpdatePanel(new InMemoryVersionSite(), new G3SoftwareUpdateLayoutStrategy(), new G3VersionComplianceChecker()));
    frame.setSize(450, 500);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }

  static class InMemoryVersionSite implements VersionSite {
    @Override
    public Version getUrSoftwareVersion() {
      return new Version("URSoftware",
                         3,
                         5,
                         0,
                         0,
                         "So good");
    }
  }
}
