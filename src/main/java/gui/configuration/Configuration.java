/*
 * Holds the robot's joint limits, joint speed and acceleration caps, default motion values and DH
 * parameters. The constructor fills per-robot-type fallback values from the identification
 * provider, and consume later overwrites them from the controller's configuration-data package
 * under the sync lock, marks data as received and reloads help. Getters return values through
 * Synchronized.copyOf on that same lock, and log one shared warning if they are read before
 * controller data has arrived. Static state holds a deprecated singleton and an injected
 * installation site, which the installation accessors delegate to.
 */
package gui.configuration;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointType;
import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.visualizer.robot.DHParameters;
import com.ur.util.Synchronized;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.JointSize;
import com.ur.view.constants.dev.RobotType;
import com.ur.view.help.HelpLoader;
import com.ur.view.serialnumber.model.Repository;

import gui.installation.RobotInstallation;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class Configuration implements ConfigurationSettings, RobotStatePackageConsumer {
    private static Configuration configurationInstance=null;
    /**
     * Static, so the early-read warning is logged at most once across all instances.
     */
    private static boolean dataReceivedCheckAlreadyPerformed;
    
    //Size of the robot arm joints.
    final private static JointSize[] JOINT_SIZES_UR3 =  {JointSize.SIZE2, JointSize.SIZE2, JointSize.SIZE1, JointSize.SIZE0, JointSize.SIZE0, JointSize.SIZE0};
    /**
     * getJointSizesForRobotType returns these arrays directly, so every caller shares the same
     * instance and any change made to it is seen by all.
     */
    final private static JointSize[] JOINT_SIZES_UR5 =  {JointSize.SIZE3, JointSize.SIZE3, JointSize.SIZE3, JointSize.SIZE1, JointSize.SIZE1, JointSize.SIZE1};
    final private static JointSize[] JOINT_SIZES_UR10 = {JointSize.SIZE4, JointSize.SIZE4, JointSize.SIZE3, JointSize.SIZE2, JointSize.SIZE2, JointSize.SIZE2};
    
    /**
     * Only element 0 of this array and of JOINT_POSITION_DEFAULT is read here, to offset the
     * fallback speed and limit constants below.
     */
    public static final double[] JOINT_SPEED_DEFAULT    = PrimitiveUtils.initArray(0.2, 6);
    public static final double[] JOINT_POSITION_DEFAULT = PrimitiveUtils.initArray(0.052359878, 6);
    
    /**
     * Per-joint fallback speeds for UR3, copied whole into joint_max_speed by
     * initFieldsToDefaultValues.
     */
    private static final double[] WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR3  = new double[]{3.341592653589793, 3.341592653589793, 3.341592653589793, 6.4832, 6.4832, 6.4832};
    
    /**
     * Fallback speed for UR10 joints 0 and 1 only; joints 2 to 5 use the constant two lines below.
     */
    private static final double WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR10 = 2.2943951023931954;
    private static final double WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR5 = Math.PI +  JOINT_SPEED_DEFAULT[0];
    private static final double WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_JOINT_2_AND_ABOVE_UR10 = Math.PI +  JOINT_SPEED_DEFAULT[0];
    /**
     * Public, and used both ways: negated to fill joint_min_limit and as-is to fill
     * joint_max_limit.
     */
    public static final double WHEN_NO_DEFAULT_INSTALLATION_FILE_JOINT_POSITION_LIMIT = 6.283185307179586  +  JOINT_POSITION_DEFAULT[0];
    
    
    /**
     * Each per-joint array is indexed by JointType.getJointNumber (0 to 5) and is overwritten in
     * place by consume.
     */
    private double[] joint_min_limit=new double[6];
    private double[] joint_max_limit=new double[6];
    private double[] joint_max_speed=new double[6];
    private double[] joint_max_accel=new double[6];
    private double v_joint_default;
    private double a_joint_default;
    private double v_tool_default;
    private double a_tool_default;
    private double eqradius;
    private RobotIdentification robotIdentification=RobotIdentification.UNDEFINED;
    public static final double v_tool = 0.05;
    /**
     * Set true by consume or by setHasReceivedInfoFromController; initFieldsToDefaultValues never
     * resets it.
     */
    private boolean configurationDataReceived = false;
    /**
     * Lock held by consume while it writes, and passed to Synchronized.copyOf by the getters.
     */
    private final Object sync = new Object();
    private static RobotInstallationSite installationSite;
    private Provider<RobotIdentification> robotIdentificationProvider;
    /**
     * Replaced per robot type in initFieldsToDefaultValues and again by consume; DHparameters
     * reads it without the lock.
     */
    private DHParameters dhParameters = DHParameters.UR5_DEFAULTS;
    
    private Configuration(Provider<RobotIdentification> robotIdentificationProvider) {
        this.robotIdentificationProvider = robotIdentificationProvider;
        // Fallbacks are filled here so getters return typed defaults before any controller package
        // arrives.
        initFieldsToDefaultValues();
    }
    
    @Inject
    public static void setInstallationSite(RobotInstallationSite installationSite) {
        Configuration.installationSite = installationSite;
    }
    
    @Deprecated
    public static Configuration getInstance(Provider<RobotIdentification> robotIdentificationProvider) {
        // Always replaces the singleton, even if one already exists, so earlier references keep
        // pointing at the old object.
        configurationInstance = new Configuration(robotIdentificationProvider);
        return(configurationInstance);
    }
    
    @Deprecated
    public static Configuration getInstance() {
        if (configurationInstance == null) {
            // Created lazily, with a new Repository as the identification provider.
            configurationInstance = new Configuration(new Repository());
        }
        
        return(configurationInstance);
    }
    
    public static boolean isInstantiated() {
        if (configurationInstance != null) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void setHasReceivedInfoFromController(boolean newStatus) {
        this.configurationDataReceived = newStatus;
    }
    
    //Returns the maximal allowed current in a certain joint.
    public double getJointMaxCurrent(int j) {
        // The type comes from the provider on each call, while the default branch logs the
        // robotIdentification captured at init. j is not range-checked: any value below the first
        // threshold takes the first branch, and any value above 2 takes the last. For example,
        // UR10 with j=2 gives 15.0.
        switch (this.getRobotType()) {
            case UR5: {
                if (j < 3) {
                    return(15.0); // A
                }
                else {
                    //joint 3-5
                    return(7.0); // A
                }
            }
            case UR10: {
                if (j < 2) {
                    //joint 0-1
                    return(30.0); // A
                }
                else if (j == 2) {
                    // joint 2
                    return(15.0); // A
                }
                else {
                    //joint 3-5
                    return(12.0); // A
                }
            }
            case UR3: {
                if (j < 2) {
                    //joint 0-1
                    return(12.0); // A
                }
                else if (j == 2) {
                    // joint 2
                    return(7.0); // A
                }
                else {
                    //joint 3-5
                    return(5.0); // A
                }
            }
            default:
                Log.error("Unsupported robot type: " + this.robotIdentification);
                return(0.0);
        }
    }
    
    //This is the motor size of each joint.
    public JointSize[] getJointSizes() {
        return getJointSizesForRobotType(getRobotType());
    }
    
    //This is the motor size of each joint.
    @Deprecated
    public JointSize[] getJointSizesForRobotType(RobotType robotType) {
        switch(robotType)   {
            case UR5:
                return   JOINT_SIZES_UR5;
            case UR10:
                return   JOINT_SIZES_UR10;
            case UR3:
                return   JOINT_SIZES_UR3;
            default:
                // Types other than UR3, UR5 and UR10 throw instead of returning a fallback.
                throw new RuntimeException("Got unsupported robot type: " + robotType);
        }
    }
    
    @Deprecated
    public RobotInstallation getInstallation() {
        // Both installation accessors depend on the static site injected through
        // setInstallationSite; without one, get returns null and set returns false.
        if (installationSite == null) {
            return null;
        } else {
            return installationSite.getInstallation();
        }
    }
    
    public void clearRobotInstallationForTestingPurposes() {
        // Clears the static site for every instance, not just this one.
        installationSite = null;
    }
    
    @Deprecated
    public boolean setInstallation(RobotInstallation newInstallation) {
        if (installationSite == null) {
            return false;
        }
        return installationSite.setInstallation(newInstallation);
    }
    
    /**
     *
     * @return default tool linear speed;
     */
    @Override
    public double getVToolDefault() {
        // The warning only logs; the getter still returns whatever value is stored, which is 0
        // until consume runs.
        checkIfDataFromControllerReceived(v_tool_default);
        return(Synchronized.<Double>copyOf(sync, v_tool_default));
    }
    
    /**
     *
     * @return default tool acceleration;
     */
    @Override
    public double getAToolDefault() {
        checkIfDataFromControllerReceived(a_tool_default);
        return(Synchronized.<Double>copyOf(sync, a_tool_default));
    }
    
    /**
     *
     * @return default joint rotational speed;
     */
    @Override
    public double getVJointDefault() {
        checkIfDataFromControllerReceived(v_joint_default);
        return(Synchronized.<Double>copyOf(sync, v_joint_default));
    }
    
    /**
     *
     * @return default joint rotational acceleration;
     */
    @Override
    public double getAJointDefault() {
        checkIfDataFromControllerReceived(a_joint_default);
        return(Synchronized.<Double>copyOf(sync, a_joint_default));
    }
    /**
     *
     * @return robot type of the identified robot
     */
    @Override
    public RobotType getRobotType() {
        // Asked on each call, so the result can differ from the robotIdentification field captured
        // at init.
        return robotIdentificationProvider.get().robotType();
    }
    
    /**
     *
     * @return robot minimum joint limits;
     */
    public double[] getJointMinLimit() {
        checkIfDataFromControllerReceived(joint_min_limit);
        return(Synchronized.<double[]>copyOf(sync, joint_min_limit));
    }
    
    public double getMinimumJointLimit(JointType jointType) {
        checkIfDataFromControllerReceived(joint_min_limit);
        // Reads the array directly, without going through sync or copyOf.
        return(joint_min_limit[jointType.getJointNumber()]);
    }
    
    public double[] getJointMaxLimit() {
        checkIfDataFromControllerReceived(joint_max_limit);
        return(Synchronized.<double[]>copyOf(sync, joint_max_limit));
    }
    
    public double getMaximumJointLimit(JointType jointType) {
        checkIfDataFromControllerReceived(joint_max_limit);
        return(joint_max_limit[jointType.getJointNumber()]);
    }
    
    /**
     *
     * @return robot maximum joint speed;
     */
    @Override
    public double[] getJointMaxSpeed() {
        checkIfDataFromControllerReceived(joint_max_speed);
        return(Synchronized.<double[]>copyOf(sync, joint_max_speed));
    }
    
    /**
     *
     * @return robot maximum joint acceleration;
     */
    @Override
    public double[] getJointMaxAcceleration() {
        checkIfDataFromControllerReceived(joint_max_accel);
        return(Synchronized.<double[]>copyOf(sync, joint_max_accel));
    }
    
    /**
     *
     * @return robot DH parameters used in the controller to calculate the Forward Kinematics for visualization. NOTE: They should be the same as the robot model, but in case they are not, the controller parameters should be the ones applied.
     */
    public DHParameters DHparameters() {
        return dhParameters;
    }
    
    public double getEqRadius () {
        checkIfDataFromControllerReceived(eqradius);
        return (Synchronized.<Double>copyOf(sync, eqradius));
    }
    
    private void checkIfDataFromControllerReceived(Object dataToLookup) {
        // Fires only on the first read before data has arrived; later reads stay silent even in
        // other instances.
        if (!configurationDataReceived && !dataReceivedCheckAlreadyPerformed) {
            dataReceivedCheckAlreadyPerformed = true;
            Log.warning("Method used before correct value has been received from controller, returning default = " + dataToLookup);
            Log.warning("Ignoring any future reports of error");
        }
    }
    
    public boolean configurationDataNotReceivedFromController() {
        return (!configurationDataReceived);
    }
    
    public boolean infiniteRevolutionsForWrist3() {
        // True only for UR3, and the type is re-read from the provider each time.
        if (robotIdentificationProvider.get().robotType() == RobotType.UR3) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void initFieldsToDefaultValues() {
        // Captures the current identification, which the getJointMaxCurrent error message later
        // reports.
        this.robotIdentification = robotIdentificationProvider.get();
        
        //
        // Mock data when no input from RobotStatePackageType.CONFIGURATION_DATA
        //
        switch (robotIdentification.robotType()) {
            case UR5:
                Arrays.fill(this.joint_max_speed, WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR5);
                this.dhParameters = DHParameters.UR5_DEFAULTS;
                break;
                
            case UR10:
                Arrays.fill(this.joint_max_speed, WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_JOINT_2_AND_ABOVE_UR10);
                // For UR10, joints 0 and 1 are then overwritten with the lower constant, leaving
                // joints 2 to 5 at the other value.
                this.joint_max_speed[0] = this.joint_max_speed[1] = WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR10;
                this.dhParameters = DHParameters.UR10_DEFAULTS;
                break;
                
            case UR3:
                System.arraycopy(WHEN_NO_DEFAULT_INSTALLATION_FILE_MAX_JOINT_SPEED_UR3, 0, this.joint_max_speed, 0, 6);
                this.dhParameters = DHParameters.UR3_DEFAULTS;
                break;
                
            default:
                //  NOTE: Mock data. Right values coming from controller when connected.
                Arrays.fill(this.joint_max_speed, 1.5707963267948966);
                break;
        }
        
        Arrays.fill(this.joint_min_limit, -WHEN_NO_DEFAULT_INSTALLATION_FILE_JOINT_POSITION_LIMIT);
        Arrays.fill(this.joint_max_limit, WHEN_NO_DEFAULT_INSTALLATION_FILE_JOINT_POSITION_LIMIT);
        // joint_max_accel is not reset here, so it keeps its zero initial values, or whatever
        // consume last wrote.
        this.v_joint_default = 0;
        this.a_joint_default = 0;
        this.v_tool_default = 0;
        this.a_tool_default = 0;
        this.eqradius = 0;
    }
    
    @Override
    public RobotStatePackageType getPackageType() {
        // Marks this consumer as the handler for CONFIGURATION_DATA packages.
        return(RobotStatePackageType.CONFIGURATION_DATA);
    }
    
    /**
     * The reads must follow the package's field order exactly, because each read advances the
     * stream. The returned count is 96 + 96 + 16 + 24 + 192 + 16 = 440 bytes, and messageLength is
     * not consulted.
     */
    public int consume(DataInput stream, int messageLength) throws IOException {
        int messageOffset = 0;
        
        // Writing every field under sync lets the copyOf getters avoid seeing a half-updated
        // package.
        synchronized(sync)   {
            // Min and max limits are interleaved per joint on the wire, not stored as two separate
            // blocks.
            for (int i = 0; i < 6; i++) {
                joint_min_limit[i] = stream.readDouble();
                joint_max_limit[i] = stream.readDouble();
            }
            //NOTE: Please update messageOffset when adding any member in the configuration package!
            messageOffset += 12*8;
            
            for (int i = 0; i < 6; i++) {
                joint_max_speed[i] = stream.readDouble();
                joint_max_accel[i] = stream.readDouble();
            }
            messageOffset += 12*8;
            
            v_joint_default = stream.readDouble();
            a_joint_default = stream.readDouble();
            messageOffset += 2*8;
            
            v_tool_default = stream.readDouble();
            a_tool_default = stream.readDouble();
            eqradius = stream.readDouble();
            messageOffset += 3*8;
            
            // Read DH parameters:
            //   NOTE: These should be the same as the robot link-lengths and rotation axis
            double[] DHa = read6Doubles(stream);
            double[] DHd = read6Doubles(stream);
            double[] DHalpha = read6Doubles(stream);
            // Theta is skipped, and only a, d and alpha build the new DHParameters.
            stream.skipBytes(6*8); //theta
            messageOffset += 6*4*8;
            dhParameters = new DHParameters(DHa, DHd, DHalpha);
            
            // Skips 8 bytes, discards an int and skips 4 more, which is 16 bytes and matches the
            // 2*4*2 added to the offset.
            stream.skipBytes(8);
            stream.readInt();
            stream.skipBytes(4);
            messageOffset += 2*4*2;
            
            this.configurationDataReceived = true;
        }
        // Called after the lock is released, so loading help does not hold up the getters.
        HelpLoader.loadHelpSetAccordingToRobotConfiguration();
        return(messageOffset);
    }
    
    private double[] read6Doubles(DataInput stream) throws IOException {
        double[] result = new double[6];
        
        for (int i = 0; i<6; i++) {
            result[i] = stream.readDouble();
        }
        
        return result;
    }
    
    /**
     * Leaves the passed state unchanged.
     */
    public void initialize(RobotState robotStateToEditHere) {
        //Just a stub should not edit robotState
    }
}
