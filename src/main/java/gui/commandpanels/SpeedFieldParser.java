package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.swing.units.Units;

import gui.configuration.Configuration;
import gui.program.SpeedValueNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URMath;

import java.text.DecimalFormat;

import javax.swing.text.JTextComponent;

/**
 * Parses speed values entered in text fields into speed nodes, clamping them to the allowed
 * maximum, and formats node speeds back into the text fields. The counterpart of
 * AccelerationFieldParser.
 */
public class SpeedFieldParser {

  /**
   * Highest tool speed in m/s.
   */
  private static final double TOOL_MAX_SPEED = 3.0;

  private static DecimalFormat f = new DecimalFormat("0.#");

  // Hide the default constructor
  private SpeedFieldParser() {}

  /**
   * Cartesian text is converted to m/s by Units, while joint text is read as degrees/s and stored
   * as radians/s. A negative entry is stored as its magnitude. Unparseable text shows an error and
   * restores the field from the node.
   */
  public static void parse(final JTextComponent jText, final SpeedValueNode node) {
    try {
      double speed;
      if (node.isCartesian()) {
        speed = Units.convert_to_m_s(jText.getText());
      } else {
        speed = Math.toRadians(PrimitiveUtils.parseDouble(jText.getText()));
      }
      speed = Math.abs(speed);

      double max = node.isCartesian() ? TOOL_MAX_SPEED
          : URMath.getMaxValue(Configuration.getInstance().getJointMaxSpeed());
      if (speed > max) {
        // The field is rewritten so it shows the stored limit, not the typed value.
        node.setSpeed(max);
        update(jText, node);
      } else {
        node.setSpeed(speed);
      }
    } catch (Exception e) {
      TextResource textResource = LanguagePack.getTextResource();
      URDialogCreator.showErrorDialog(textResource.errorParseerror(), textResource.notANumber(), "");
      update(jText, node);
    }
  }

  public static void update(final JTextComponent jText, final SpeedValueNode node) {
    if (node.isCartesian()) {
      jText.setText(Units.convert_from_m_s(node.getCartesianSpeed(), f, f));
    } else {
      jText.setText(f.format(Math.toDegrees(node.getJointSpeed())));
    }
  }
}
