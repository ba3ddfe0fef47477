/*
 * Settings card with one option, whether the speed slider shows on the run screen, and a button
 * that saves the installation and restarts the GUI. Entering the card copies the stored flag into
 * the check box. Toggling the box writes the new value into the installation held by
 * Configuration. Only the button calls save, so a toggle stays in memory until then.
 */
package gui.polyscope.setup;

import com.ur.swing.CardPanel;

import gui.configuration.Configuration;
import gui.main.ShutdownManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes" })
public class SettingsTab extends CardPanel
{
  // Builds the widget tree once; the check box value is not loaded here but on each enter.
  @Inject
  SettingsTab()
  {
    initComponents();
  }
  
  // Called when the card is shown. The program node argument is not used; the card only refreshes
  // from the installation.
  @Override
  public void enter(Object programNode)
  {
    updateCard();
  }  
  
  // Reads the flag from the current installation on every call, so a value changed elsewhere shows
  // up the next time the card is entered.
  public void updateCard()
  {
    showSpeedSliderOnRunscreenCheckBox.setSelected(Configuration.getInstance().getInstallation().isShowSpeedSliderOnRunscreenEnabled());
  }
  
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel3 = new JPanel();
    jPanel5 = new JPanel();
    jLabel5 = new JLabel();
    jPanel6 = new JPanel();
    showSpeedSliderOnRunscreenCheckBox = new JCheckBox();
    jPanel8 = new JPanel();
    jButton1 = new JButton();

    // Two regions: the options stack at NORTH and the button row in CENTER, which takes the
    // remaining height.
    setLayout(new BorderLayout());

    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

    jPanel5.setBorder(BorderFactory.createTitledBorder("Speed Slider on Run Screen"));

    // Style 2 is Font.ITALIC, used for the hint text under the check box.
    jLabel5.setFont(new Font("Dialog", 2, 12));
    jLabel5.setText("Allows the operator to change the speed of the running program.");

    showSpeedSliderOnRunscreenCheckBox.setText("Show Speed Slider on the RunScreen");
    // A zero empty border removes the check box's default insets so it lines up with the hint
    // label below it.
    showSpeedSliderOnRunscreenCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    showSpeedSliderOnRunscreenCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        showSpeedSliderOnRunscreenCheckBoxActionPerformed(evt);
      }
    });

    jPanel6.add(showSpeedSliderOnRunscreenCheckBox);

	// The check box row and the hint are stacked left-aligned. The trailing gap prefers 229 pixels
	// and can grow without bound, so both stay pinned to the left edge as the panel widens.
	GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
	jPanel5.setLayout(jPanel5Layout);
	jPanel5Layout.setHorizontalGroup(
		jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel5))
				.addContainerGap(229, Short.MAX_VALUE))
	);
	jPanel5Layout.setVerticalGroup(
		jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jLabel5)
				.addContainerGap(14, Short.MAX_VALUE))
	);
    jPanel3.add(jPanel5);

    add(jPanel3, BorderLayout.NORTH);

    // A right-aligned flow puts the save button at the right edge of the card.
    jPanel8.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButton1.setText("Save and restart");
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    jPanel8.add(jButton1);

    add(jPanel8, BorderLayout.CENTER);

  }//GEN-END:initComponents

  private void showSpeedSliderOnRunscreenCheckBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_showSpeedSliderOnRunscreenCheckBoxActionPerformed
  {//GEN-HEADEREND:event_showSpeedSliderOnRunscreenCheckBoxActionPerformed
    // Compares with the stored value so the installation is only written on a real change;
    // clicking into a state that already matches makes no set call.
    boolean selected = showSpeedSliderOnRunscreenCheckBox.isSelected();
    if (selected != Configuration.getInstance().getInstallation().isShowSpeedSliderOnRunscreenEnabled())
    {  //modification happened  
      Configuration.getInstance().getInstallation().setShowSpeedSliderOnRunscreenEnabled(selected);
    }
    
  }//GEN-LAST:event_showSpeedSliderOnRunscreenCheckBoxActionPerformed

  private void jButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
  {//GEN-HEADEREND:event_jButton1ActionPerformed
    // The installation is saved before restartGui is called, so the flag set by the check box is
    // written out before the GUI goes down.
    Configuration.getInstance().getInstallation().save();
    ShutdownManager.restartGui();
  }//GEN-LAST:event_jButton1ActionPerformed


// Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton jButton1;
  private JLabel jLabel5;
  private JPanel jPanel3;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel8;
  // Mirrors the installation flag: updateCard sets it from the installation, and its action
  // handler reads it back.
  private JCheckBox showSpeedSliderOnRunscreenCheckBox;
// End of variables declaration//GEN-END:variables
}
