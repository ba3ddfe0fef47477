/*
 * Treats the program as read-only exactly when ProgramModeHolder reports Calibration mode; every
 * other mode is editable. The mode is read on each call, so the answer follows later mode changes.
 */
package gui.program;

import gui.polyscope.ProgramModeHolder;

import javax.inject.Inject;

public class ProgramReadonlyServiceImpl implements ProgramReadonlyService {
  private final ProgramModeHolder programModeService;

  @Inject
  public ProgramReadonlyServiceImpl(ProgramModeHolder programModeService) {

    this.programModeService = programModeService;
  }

  @Override
  public boolean isReadonly() {
    if (programModeService.getMode() == ProgramModeHolder.ProgramMode.Calibration) {
      return true;
    } else {
      return false;
    }
  }
}
