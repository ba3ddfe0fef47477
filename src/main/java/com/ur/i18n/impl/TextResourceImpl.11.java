package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Supplies each user-facing label of the TextResource interface from one ResourceBundle. Every
 * method follows the same pattern: look up a fixed key and, on any failure, return that key
 * wrapped in '!' characters. A missing translation then shows up on screen as a visible marker
 * instead of an exception.
 */
public class TextResourceImpl implements TextResource {

  /**
   * All lookups go through this bundle. getString also searches the bundle's parent chain before
   * it gives up on a key.
   */
  private final ResourceBundle resource;

  @Override
  public String euromap67OutputEnableEjectorBack() {
    // This try/catch is repeated in every method below. When copying it, change the key in the
    // lookup and the key in the fallback together, so the marker always names the key that was
    // actually missing.
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK!";
    }
  }

  @Override
  public String euromap67OutputEnableEjectorForward() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers1ToPos1() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers1ToPos2() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers2ToPos1() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers2ToPos2() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2!";
    }
  }

  @Override
  public String euromap67OutputManufacturerDependentC5() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5!";
    }
  }

  @Override
  public String euromap67OutputFutureUseReservedC6() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6!";
    }
  }

  @Override
  public String euromap67OutputFutureUseReservedC7() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7!";
    }
  }

  @Override
  public String euromap67OutputManufacturerDependentC8() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8!";
    }
  }

  @Override
  public String euromap67InputReject() {
    try {
      return resource.getString("EUROMAP67_INPUT_REJECT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_REJECT!";
    }
  }

  @Override
  public String euromap67InputMouldClosed() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULD_CLOSED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULD_CLOSED!";
    }
  }

  @Override
  public String euromap67InputMouldOpenPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULD_OPEN_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULD_OPEN_POSITION!";
    }
  }

  /**
   * The key is looked up exactly as spelled here, "POSISTION" included. The bundle entry must use
   * the same spelling or the '!' marker is returned.
   */
  @Override
  public String euromap67InputIntermediateMouldOpeningPosistion() {
    try {
      return resource.getString("EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc5() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc6() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc7() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7!";
    }
  }

  @Override
  public String euromap67InputManufacturerDependentZc8() {
    try {
      return resource.getString("EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8!";
    }
  }

  @Override
  public String euromap67InputEnableOperationWithRobot() {
    try {
      return resource.getString("EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT!";
    }
  }

  @Override
  public String euromap67InputEjectorBackPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_EJECTOR_BACK_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EJECTOR_BACK_POSITION!";
    }
  }

  @Override
  public String euromap67InputEjectorForwardPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION!";
    }
  }

  @Override
  public String euromap67InputCorePullers1InPos1() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1!";
    }
  }

  @Override
  public String euromap67InputCorePullers1InPos2() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2!";
    }
  }

  @Override
  public String euromap67InputCorePullers2InPos1() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1!";
    }
  }

  @Override
  public String euromap67InputCorePullers2InPos2() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2!";
    }
  }

  @Override
  public String euromap67InputMouldingAreaFreeSignalActivated() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED!";
    }
  }

  @Override
  public String euromap67InputRobotEmergencyStopped() {
    try {
      return resource.getString("EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED!";
    }
  }

  @Override
  public String euromap67InputEmergencyStopMachine() {
    try {
      return resource.getString("EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE!";
    }
  }

  @Override
  public String euromap67InputSafetyDevicesOfMachine() {
    try {
      return resource.getString("EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE!";
    }
  }

  @Override
  public String euromap67InputSupplyFromRobot() {
    try {
      return resource.getString("EUROMAP67_INPUT_SUPPLY_FROM_ROBOT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_SUPPLY_FROM_ROBOT!";
    }
  }

  @Override
  public String euromap67InputMouldingMachine24vPresent() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT!";
    }
  }

  /**
   * From here on, keys are camelCase and mirror the method names. Bundle keys are case-sensitive,
   * so they must match these strings exactly.
   */
  @Override
  public String setRobotOperationModeOutputTrue() {
    try {
      return resource.getString("setRobotOperationModeOutputTrue");
    } catch (Exception x) {
      return "!setRobotOperationModeOutputTrue!";
    }
  }

  @Override
  public String setRobotOperationModeOutputFalse() {
    try {
      return resource.getString("setRobotOperationModeOutputFalse");
    } catch (Exception x) {
      return "!setRobotOperationModeOutputFalse!";
    }
  }

  @Override
  public String setMouldAreaFreeOutputTrue() {
    try {
      return resource.getString("setMouldAreaFreeOutputTrue");
    } catch (Exception x) {
      return "!setMouldAreaFreeOutputTrue!";
    }
  }

  @Override
  public String setMouldAreaFreeOutputFalse() {
    try {
      return resource.getString("setMouldAreaFreeOutputFalse");
    } catch (Exception x) {
      return "!setMouldAreaFreeOutputFalse!";
    }
  }

  @Override
  public String setMouldClosureOutputTrue() {
    try {
      return resource.getString("setMouldClosureOutputTrue");
    } catch (Exception x) {
      return "!setMouldClosureOutputTrue!";
    }
  }

  /**
   * Both the method name and the key end in lowercase "false". A bundle entry named
   * "setMouldClosureOutputFalse" would not be found by this lookup.
   */
  @Override
  public String setMouldClosureOutputfalse() {
    try {
      return resource.getString("setMouldClosureOutputfalse");
    } catch (Exception x) {
      return "!setMouldClosureOutputfalse!";
    }
  }

  @Override
  public String setEnableFullMouldOpeningOutputTrue() {
    try {
      return resource.getString("setEnableFullMouldOpeningOutputTrue");
    } catch (Exception x) {
      return "!setEnableFullMouldOpeningOutputTrue!";
    }
  }

  @Override
  public String setEnableFullMouldOpeningOutputFalse() {
    try {
      return resource.getString("setEnableFullMouldOpeningOutputFalse");
    } catch (Exception x) {
      return "!setEnableFullMouldOpeningOutputFalse!";
    }
  }

  @Override
  public String setEnableEjectorBackOutputTrue() {
    try {
      return resource.getString("setEnableEjectorBackOutputTrue");
    } catch (Exception x) {
      return "!setEnableEjectorBackOutputTrue!";
    }
  }

  /**
   * The key starts with "setenable", with a lowercase e, matching the method name. It must appear
   * that way in the bundle.
   */
  @Override
  public String setenableEjectorForwardOutputTrue() {
    try {
      return resource.getString("setenableEjectorForwardOutputTrue");
    } catch (Exception x) {
      return "!setenableEjectorForwardOutputTrue!";
    }
  }

  @Override
  public String setEnableEjectorBackOutputFalse() {
    try {
      return resource.getString("setEnableEjectorBackOutputFalse");
    } catch (Exception x) {
      return "!setEnableEjectorBackOutputFalse!";
    }
  }

  @Override
  public String setEnableEjectorForwardOutputFalse() {
    try {
      return resource.getString("setEnableEjectorForwardOutputFalse");
    } catch (Exception x) {
      return "!setEnableEjectorForwardOutputFalse!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to1False() {
    try {
      return resource.getString("setEnableMoveCorePullers1to1False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to1False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to2False() {
    try {
      return resource.getString("setEnableMoveCorePullers1to2False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to2False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to1False() {
    try {
      return resource.getString("setEnableMoveCorePullers2to1False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to1False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to2False() {
    try {
      return resource.getString("setEnableMoveCorePullers2to2False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to2False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to1True() {
    try {
      return resource.getString("setEnableMoveCorePullers1to1True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to1True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to2True() {
    try {
      return resource.getString("setEnableMoveCorePullers1to2True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to2True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to1True() {
    try {
      return resource.getString("setEnableMoveCorePullers2to1True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to1True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to2True() {
    try {
      return resource.getString("setEnableMoveCorePullers2to2True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to2True!";
    }
  }

  @Override
  public String testOutputEnableMouldClosureTrue() {
    try {
      return resource.getString("testOutputEnableMouldClosureTrue");
    } catch (Exception x) {
      return "!testOutputEnableMouldClosureTrue!";
    }
  }

  @Override
  public String testOutputEnableMouldClosureFalse() {
    try {
      return resource.getString("testOutputEnableMouldClosureFalse");
    } catch (Exception x) {
      return "!testOutputEnableMouldClosureFalse!";
    }
  }

  @Override
  public String testRobotOperationModeOutputFalse() {
    try {
      return resource.getString("testRobotOperationModeOutputFalse");
    } catch (Exception x) {
      return "!testRobotOperationModeOutputFalse!";
    }
  }

  @Override
  public String testEnableEjectorBackOutputFalse() {
    try {
      return resource.getString("testEnableEjectorBackOutputFalse");
    } catch (Exception x) {
      return "!testEnableEjectorBackOutputFalse!";
    }
  }

  @Override
  public String testEnableEjectorForwardOutputFalse() {
    try {
      return resource.getString("testEnableEjectorForwardOutputFalse");
    } catch (Exception x) {
      return "!testEnableEjectorForwardOutputFalse!";
    }
  }

  @Override
  public String testMAFOutputTrue() {
    try {
      return resource.getString("testMAFOutputTrue");
    } catch (Exception x) {
      return "!testMAFOutputTrue!";
    }
  }

  /**
   * These four methods and their keys start with a capital "Test", unlike the "test" keys above.
   * Because keys are case-sensitive, the two groups are separate entries.
   */
  @Override
  public String TestEjectorForwardPositionInputTrue() {
    try {
      return resource.getString("TestEjectorForwardPositionInputTrue");
    } catch (Exception x) {
      return "!TestEjectorForwardPositionInputTrue!";
    }
  }

  @Override
  public String TestEjectorForwardPositionInputFalse() {
    try {
      return resource.getString("TestEjectorForwardPositionInputFalse");
    } catch (Exception x) {
      return "!TestEjectorForwardPositionInputFalse!";
    }
  }

  @Override
  public String TestEjectorBackPositionInputTrue() {
    try {
      return resource.getString("TestEjectorBackPositionInputTrue");
    } catch (Exception x) {
      return "!TestEjectorBackPositionInputTrue!";
    }
  }

  @Override
  public String TestEjectorBackPositionInputFalse() {
    try {
      return resource.getString("TestEjectorBackPositionInputFalse");
    } catch (Exception x) {
      return "!TestEjectorBackPositionInputFalse!";
    }
  }

  @Override
  public String testEnableOperationWithRobotInputTrue() {
    try {
      return resource.getString("testEnableOperationWithRobotInputTrue");
    } catch (Exception x) {
      return "!testEnableOperationWithRobotInputTrue!";
    }
  }

  @Override
  public String testMouldOpenPositionInputTrue() {
    try {
      return resource.getString("testMouldOpenPositionInputTrue");
    } catch (Exception x) {
      return "!testMouldOpenPositionInputTrue!";
    }
  }

  /**
   * "Euromap67" is a key of its own. It is unrelated to the upper-case "EUROMAP67_" keys, since
   * lookup is case-sensitive.
   */
  @Override
  public String Euromap67() {
    try {
      return resource.getString("Euromap67");
    } catch (Exception x) {
      return "!Euromap67!";
    }
  }

  @Override
  public String makePopupAndPauseUntilContinue() {
    try {
      return resource.getString("makePopupAndPauseUntilContinue");
    } catch (Exception x) {
      return "!makePopupAndPauseUntilContinue!";
    }
  }

  @Override
  public String waitUntilMouldClosedInputTrue() {
    try {
      return resource.getString("waitUntilMouldClosedInputTrue");
    } catch (Exception x) {
      return "!waitUntilMouldClosedInputTrue!";
    }
  }

  @Override
  public String waitUntilMouldOpenPositionInputTrue() {
    try {
      return resource.getString("waitUntilMouldOpenPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilMouldOpenPositionInputTrue!";
    }
  }

  @Override
  public String waitUntilEjectorBackPositionInputTrue() {
    try {
      return resource.getString("waitUntilEjectorBackPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilEjectorBackPositionInputTrue!";
    }
  }

  @Override
  public String waitUntilEjectorForwardPositionInputTrue() {
    try {
      return resource.getString("waitUntilEjectorForwardPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilEjectorForwardPositionInputTrue!";
    }
  }

  /**
   * Status, Machine, Control and Safety use single-word keys that equal the method names.
   */
  @Override
  public String Status() {
    try {
      return resource.getString("Status");
    } catch (Exception x) {
      return "!Status!";
    }
  }

  @Override
  public String Machine() {
    try {
      return resource.getString("Machine");
    } catch (Exception x) {
      return "!Machine!";
    }
  }

  @Override
  public String Control() {
    try {
      return resource.getString("Control");
    } catch (Exception x) {
      return "!Control!";
    }
  }

  @Override
  public String Safety() {
    try {
      return resource.getString("Safety");
    } catch (Exception x) {
      return "!Safety!";
    }
  }


  /**
   * From here, several keys contain spaces and do not match their method names. If the bundle is
   * read from a .properties file, the spaces inside these keys must be escaped with a backslash.
   * Otherwise the key ends at the first space and this lookup falls back to the marker.
   */
  @Override
  public String mouldClosing() {
    try {
      return resource.getString("Mould Closing");
    } catch (Exception x) {
      return "!Mould Closing!";
    }
  }

  @Override
  public String mouldOpening() {
    try {
      return resource.getString("Mould Opening");
    } catch (Exception x) {
      return "!Mould Opening!";
    }
  }

  @Override
  public String ejectorBackward() {
    try {
      return resource.getString("Ejector Backward");
    } catch (Exception x) {
      return "!Ejector Backward!";
    }
  }

  @Override
  public String ejectorForward() {
    try {
      return resource.getString("Ejector Forward");
    } catch (Exception x) {
      return "!Ejector Forward!";
    }
  }

  /**
   * The Core Pullers keys end in lowercase "in" and "out". The bundle entries must use the same
   * case.
   */
  @Override
  public String corePullers1In() {
    try {
      return resource.getString("Core Pullers 1 in");
    } catch (Exception x) {
      return "!Core Pullers 1 in!";
    }
  }

  @Override
  public String corePullers1Out() {
    try {
      return resource.getString("Core Pullers 1 out");
    } catch (Exception x) {
      return "!Core Pullers 1 out!";
    }
  }

  @Override
  public String corePullers2In() {
    try {
      return resource.getString("Core Pullers 2 in");
    } catch (Exception x) {
      return "!Core Pullers 2 in!";
    }
  }

  @Override
  public String corePullers2Out() {
    try {
      return resource.getString("Core Pullers 2 out");
    } catch (Exception x) {
      return "!Core Pullers 2 out!";
    }
  }



  /**
   * This key is separate from the EUROMAP67_..._MANUFACTURER_DEPENDENT_... keys above. Each one
   * needs its own bundle entry.
   */
  @Override
  public String manufacturerDependent() {
    try {
      return resource.getString("manufacturerDependent");
    } catch (Exception x) {
      return "!manufacturerDependent!";
    }
  }

  /**
   * "Euromap67_DI_ZC8" and the keys below use mixed case with underscores. They are distinct from
   * the all-caps EUROMAP67_INPUT_... and EUROMAP67_OUTPUT_... keys, even where the suffix is the
   * same.
   */
  @Override
  public String euromap67DiZc8() {
    try {
      return resource.getString("Euromap67_DI_ZC8");
    } catch (Exception x) {
      return "!Euromap67_DI_ZC8!";
    }
  }


  @Override
  public String euromap67DoA5() {
    try {
      return resource.getString("Euromap67_DO_A5");
    } catch (Exception x) {
      return "!Euromap67_DO_A5!";
    }
  }

  @Override
  public String euromap67DoC5() {
    try {
      return resource.getString("Euromap67_DO_C5");
    } catch (Exception x) {
      return "!Euromap67_DO_C5!";
    }
  }

  @Override
  public String euromap67DoC8() {
    try {
      return resource.getString("Euromap67_DO_C8");
    } catch (Exception x) {
      return "!Euromap67_DO_C8!";
    }
  }



  @Override
  public String Automatic() {
    try {
      return resource.getString("Automatic");
    } catch (Exception x) {
      return "!Automatic!";
    }
  }

  /**
   * "Reject" and EUROMAP67_INPUT_REJECT are separate keys, so each needs its own bundle entry.
   */
  @Override
  public String Reject() {
    try {
      return resource.getString("Reject");
    } catch (Exception x) {
      return "!Reject!";
    }
  }

  /**
   * The method name and the key differ in form. The key is "Intermediate Mould Position", with
   * spaces and capitals, and the same escaping rule for spaces applies.
   */
  @Override
  public String intermediateMouldPosition() {
    try {
      return resource.getString("Intermediate Mould Position");
    } catch (Exception x) {
      return "!Intermediate Mould Position!";
    }
  }

  /**
   * The leading underscore is needed because a Java identifier cannot start with a digit. The key
   * itself starts with "24V" and contains a space, so it must be escaped the same way in a
   * .properties file.
   */
  @Override
  public String _24vPower() {
    try {
      return resource.getString("24V Power");
    } catch (Exception x) {
      return "!24V Power!";
    }
  }


}
