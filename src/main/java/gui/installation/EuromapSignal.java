/*
 * Represents one Euromap digital input or output bit as a pin. Live values are read from the
 * latest robot state, and program-stop and modification settings are delegated to the current
 * robot installation, keyed by bit number. The class also builds script snippets to read the
 * signal, set it and choose its run-state behaviour. Equality depends only on bit number and type,
 * so two signals with different names but the same bit and type are equal.
 */
package gui.installation;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.util.logging.Log;
import com.ur.view.io.pin.AbstractPin;

import gui.installation.services.LookupServiceFacade;
import gui.tools.LanguagePack;

public class EuromapSignal extends AbstractPin<Byte> implements ModifiablePin {

  /**
   * Acts both as the default name and as the key passed to LanguagePack for the display name.
   */
  private final String name;
  private final int bitNumber;
  /**
   * isInput treats only SIGNAL_TYPE_DIGITAL_INPUT as input, while generateSetterScriptCode accepts
   * only SIGNAL_TYPE_DIGITAL_OUTPUT.
   */
  private final int type;

  public static final int SIGNAL_TYPE_DIGITAL_INPUT = 0x01;
  public static final int SIGNAL_TYPE_DIGITAL_OUTPUT = 0x00;

  /**
   *
   * @param nameIn Name token
   * @param bitNumberIn Bit number
   * @param typeIn Signal type, either SIGNAL_TYPE_DIGITAL_INPUT or SIGNAL_TYPE_DIGITAL_OUTPUT
   */
    public EuromapSignal(String nameIn, int bitNumberIn, int typeIn) {
      name = nameIn;
      bitNumber = bitNumberIn;
      type = typeIn;
    }

    public Byte getValue() {
      // The bit number is used directly as the index into the input or output array of the latest
      // robot state.
      if ( isInput() )
        return RobotState.getLatestRobotState().euromapInput[bitNumber];

      return RobotState.getLatestRobotState().euromapOutput[bitNumber];
    }

    public String getShortName() {
      // For example, bit 3 gives "E67[3]".
      return "E67["+bitNumber+"]";
    }

    public String getDefinedName() {
      return null;
    }

    public String getUserDefinedName() {
      return null;
    }

    @Override
    public void setName(String name) {

    }

    public String getDefaultName() {
      return name;
    }

    public String getDisplayName() {
      return LanguagePack.getTextResource().get(name);
    }

    public int getPin() {
      return bitNumber;
    }

    public boolean isInput() {
      if(SIGNAL_TYPE_DIGITAL_INPUT == type) return true;
      return false;
    }

    public int getModificationChoice() {
      return getInstallation().getEuromapOutputModificationChoice(bitNumber);
    }

    public void setModificationChoice(int choice) {
      getInstallation().setEuromapOutputModificationChoice(bitNumber, choice);
    }

    @Override
    public boolean getPreserveStateAtProgramStop() {
      return getInstallation().getEuromapOutputPreserveStateAtProgramStop(bitNumber);
    }

    @Override
    public void setPreserveStateAtProgramStop(boolean selected) {
      getInstallation().setEuromapOutputPreserveStateAtProgramStop(bitNumber, selected);
    }

    @Override
    public boolean getValueForProgramStop() {
      return getInstallation().getEuromapValueAtProgramStop(bitNumber);
    }

    @Override
    public void setValueForProgramStop(boolean b) {
      getInstallation().setEuromapValueAtProgramStop(bitNumber, b);
    }

    public boolean isProgramStateModeSupported() {
      return false;
    }

    public int getSignalType() {
      return type;
    }

    public String generateRunstateDependentChoice(){
      // Preserving state takes priority and gives 0. Otherwise the stop value decides: true gives
      // 1 and false gives 2. For example, bit 5 not preserved with stop value false yields
      // "set_euromap_runstate_dependent_choice(5,2)".
      int choice;
      if(getInstallation().getEuromapOutputPreserveStateAtProgramStop( bitNumber )){
        choice = 0;
      }
      else if(getInstallation().getEuromapValueAtProgramStop( bitNumber )){
        choice = 1;
      }
      else {
        choice = 2;
      }
      return "set_euromap_runstate_dependent_choice(" + bitNumber + "," + choice + ")";

    }

    @Override
    public boolean getProgramStateMode() {
      return false;
    }

    @Override
    public void setProgramStateMode(boolean value) {

    }

    private RobotInstallation getInstallation() {
      // Looked up on every call, so all settings follow whichever installation is current at that
      // moment.
      return LookupServiceFacade.robotInstallationLookupService().getInstallation();
    }

    public String generateSetterScriptCode(String newSignalValue) {
      // newSignalValue is inserted verbatim. A non-output type logs an error and returns an empty
      // string instead of a script.
      if(type == SIGNAL_TYPE_DIGITAL_OUTPUT) {
        return "set_euromap_output("+bitNumber+", " + newSignalValue + ")";
      } else {
        Log.error("Tried to generate set-code for signal that is not an output.");
        return "";
      }
    }

    public String generateGetterScriptCode() {
      // Any type other than input reads the output array; for example, output bit 2 gives
      // "get_euromap_output(2)".
      if(type == SIGNAL_TYPE_DIGITAL_INPUT) {
        return "get_euromap_input("+bitNumber+")";
      } else {
          return "get_euromap_output("+bitNumber+")";
      }
    }

    public String toString(){
      return getDisplayName();
    }

    @Override
    public boolean equals(Object obj)
    {
      if(obj instanceof EuromapSignal)
      {
        EuromapSignal e = (EuromapSignal) obj;
        // The name is not compared.
        if(e.bitNumber == this.bitNumber && e.type == this.type)
        {
          return true;
        }else{
          return false;
        }
      }
      return false;

    }

    @Override
    public int hashCode()
    {
      // Combines the same two fields as equals, so equal signals hash alike.
      int result = 23;
      result = result * 37 + bitNumber;
      result = result * 37 + type;
      return result;

    }

}
