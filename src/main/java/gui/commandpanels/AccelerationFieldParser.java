/*
 * Converts acceleration text typed into a field into a value on an AccelerationValueNode, and
 * writes the node's value back into the field. parse reads the text according to the node's mode,
 * drops the sign and caps the value. Whenever it caps the value, it calls update so the field
 * matches what the node stored.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.swing.units.Units;

import gui.configuration.Configuration;
import gui.program.AccelerationValueNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URMath;

import java.text.DecimalFormat;

import javax.swing.text.JTextComponent;

/**
 * Parses acceleration values entered in text fields into acceleration nodes, clamping them to the
 * allowed maximum, and formats node accelerations back into the text fields.
 */
public class AccelerationFieldParser {

  /**
   * Keeps at most one fraction digit: 12.34 shows as "12.3", and 90.0 as "90".
   */
  private static DecimalFormat f = new DecimalFormat("0.#");

  // Hide the default constructor
  private AccelerationFieldParser() {}

  public static void parse(final JTextComponent jText, final AccelerationValueNode node) {

    try {
      double accelleration;
      if (node.isCartesian()) {
        accelleration = Units.convert_to_m_s2(jText.getText());
      } else {
        // Joint input is read in degrees and stored in radians: "-90" becomes about -1.5708, then
        // 1.5708 once the sign is dropped.
        accelleration = Math.toRadians(PrimitiveUtils.parseDouble(jText.getText()));
      }

      if (accelleration < 0.0)
        accelleration = -accelleration;

      if (!node.isCartesian()
          && accelleration > URMath.getMaxValue(Configuration.getInstance()
              .getJointMaxAcceleration())) {
        node.setAcceleration(URMath.getMaxValue(Configuration.getInstance()
            .getJointMaxAcceleration()));
        update(jText, node);
      } else if (node.isCartesian() && accelleration > 150.0) {
        node.setAcceleration(150.0);
        update(jText, node);
      } else {
        node.setAcceleration(accelleration);
      }
    } catch (Exception e) {
      TextResource textResource = LanguagePack.getTextResource();
      URDialogCreator.showErrorDialog(textResource.errorParseerror(), textResource.notANumber(), "");
      update(jText, node);
    }
  }

  public static void update(final JTextComponent jText, final AccelerationValueNode node) {
    if (node.isCartesian()) {
      jText.setText(Units.convert_from_m_s2(node.getCartesianAcceleration(), f, f));
    } else {
      jText.setText(f.format(Math.toDegrees(node.getJointAcceleration())));
    }
  }

}
