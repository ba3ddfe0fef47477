/*
 * Lets a site be asked to show a set of dashboard controls, given as DashboardOptions values, and
 * lets callers test an options array for one particular control. Each contains helper runs the
 * same linear scan over the array.
 */
package gui.swing;

/**
 * Site where special controls should be shown.
 */
public interface ControlsSite
{
	public void requestControls(DashboardOptions... controls);

	public enum DashboardOptions
	{
		SpeedSlider, PlayStopButtons, StopButtonOnly, SimulationModeSwitch;

		public static boolean containsPlayStop(DashboardOptions[] mandatoryProgramControls)
		{
			return contains(PlayStopButtons, mandatoryProgramControls);
		}

		public static boolean containsStopButtonOnly(DashboardOptions[] mandatoryProgramControls)
		{
			return contains(StopButtonOnly, mandatoryProgramControls);
		}

		public static boolean containsSpeedSlider(DashboardOptions[] mandatoryProgramControls)
		{
			return contains(SpeedSlider, mandatoryProgramControls);
		}

		public static boolean containsSimulationModeSwitch(DashboardOptions[] mandatoryProgramControls)
		{
			return contains(SimulationModeSwitch, mandatoryProgramControls);
		}
		
		/**
		 * Compares by identity, which is exact for enum constants. An empty array returns false,
		 * and a null array throws NullPointerException in the for-each loop.
		 */
		private static boolean contains(DashboardOptions selected, DashboardOptions[] options)
		{
			for(DashboardOptions each : options)
			{
				if(each == selected)
				{
					return true;
				}
			}
			return false;
		}
	}
}
