/*
 * Supplies a flight-recorder probe that reports the software version, current installation, loaded
 * program and program state, and gathers files for the report. Every read of UI state is wrapped
 * in a Callable, run through SwingUtil.invokeLater, and awaited for at most one second; on timeout
 * or failure that part is logged and dropped while the rest of the report is still produced. start
 * creates a PolyScopeMonitor that tracks the latest program label message, which write prints, and
 * stop disposes it.
 */
package com.ur.view.polyscope;

import com.ur.domain.Settings;
import com.ur.flightrecorder.FlightRecorderAttachment;
import com.ur.flightrecorder.FlightRecorderProbe;
import com.ur.flightrecorder.impl.AttachmentCollector;
import com.ur.flightrecorder.impl.FlightRecorderByteArrayAttachment;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.version.VersionSite;
import com.ur.swing.SwingUtil;
import com.ur.util.logging.Log;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeSave;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PolyScopeDiagnosticsProbe implements FlightRecorderProbe {

    /**
     * Upper bound, in milliseconds, on how long write and getFileAttachments each block waiting
     * for their Swing task.
     */
    private static final int SWING_TIMEOUT_MS = 1000;
    private final VersionSite versionSite;
    private final RobotInstallationLookupService installationLookup;


    @Inject
    public PolyScopeDiagnosticsProbe(
            VersionSite versionSite,
            RobotInstallationLookupService installationLookup) {
        this.versionSite = versionSite;
        this.installationLookup = installationLookup;
    }

    @Override
    public String getName() {
        return "PolyScope Probe";
    }


    /**
     * Builds four name-value lines; a missing installation or program shows up as the text null.
     */
    private class GetInformationCallable implements Callable<String> {
        public String call() throws Exception {
            return "Version: " + versionSite.getUrSoftwareVersion() + "\n" +
                    "Current Installation Name: " + getCurrentInstallationName() + "\n" +
                    "Current Program Name: " + getProgramNameOrNull() + "\n" +
                    "Current Program State: " + DashBoard.getProgramState() + "\n";
        }
    }

    @Override
    public void write(PrintStream out) {
        try {
            Future<String> future = SwingUtil.invokeLater(new GetInformationCallable());
            // If the Swing task takes longer than a second, get throws and these four lines are
            // left out of the output.
            String data = future.get(SWING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            out.print(data);
        } catch (Exception e) {
            Log.error("Some information was included in flight report", e);
        }
        // These two sections do not go through the Swing task and are written even when the block
        // above failed.
        writeProgramIndicator(out);
        out.println();
        writeInstalledURCaps(out);
    }

    /**
     * Collects the saved installation and program files from the program directory, plus the
     * in-memory program rendered as script text and as URP bytes.
     */
    private class GetAttachmentsCallable implements Callable<List<FlightRecorderAttachment>> {

        public List<FlightRecorderAttachment> call() throws Exception {
            AttachmentCollector collector = new AttachmentCollector();

            String installationName = getCurrentInstallationName();
            if (installationName != null) {
                // An installation whose file name is x yields x.installation and x.variables in
                // the program directory.
                collector.collect(new File(Settings.getProgramDir(), installationName + ".installation"));
                collector.collect(new File(Settings.getProgramDir(), installationName + ".variables"));
            }

            String programName = getProgramNameOrNull();
            if (programName != null) {
                collector.collect(new File(Settings.getProgramDir(), getProgramNameOrNull() + ".urp"));
                collector.collect(new File(Settings.getProgramDir(), getProgramNameOrNull() + ".script"));
            }

            String script = getProgramScriptOrNull();
            // An empty script is skipped as well as a null one; getBytes uses the platform default
            // charset.
            if (script != null && !script.isEmpty()) {
                collector.collect(new FlightRecorderByteArrayAttachment("polyscope.in.memory.program.script", script.getBytes()));
            }

            byte[] bytes = getProgramURPOrNull();
            if (bytes != null) {
                collector.collect(new FlightRecorderByteArrayAttachment("polyscope.in.memory.program.urp", bytes));
            }

            return collector.asList();
        }
    }

    @Override
    public List<FlightRecorderAttachment> getFileAttachments() {
        AttachmentCollector collector = new AttachmentCollector();

        // These named files and the daemon logs are gathered before the Swing task, so they are
        // returned even if that task times out.
        collector.collect("ur-serial");

        collector.collect("histogram.dat");
        collector.collect("histogram.properties");

        addURCapDaemonLogFiles(collector);

        try {
            Future<List<FlightRecorderAttachment>> future = SwingUtil.invokeLater(new GetAttachmentsCallable());
            List<FlightRecorderAttachment> attachments = future.get(SWING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            collector.collectAll(attachments);
        } catch (Exception e) {
            Log.error("Some attachments were included in flight report", e);
        }
        return collector.asList();
    }

    private void writeProgramIndicator(PrintStream out) {
        // Prints null when start has not run or no program label message has arrived yet.
        Integer label = (monitor != null) ? monitor.getLatestProgramIndicatorLabel() : null;
        out.println("Latest Program Indicator: " + label);
    }

    private void writeInstalledURCaps(PrintStream out) {
        File urCapsDir = getURCapsDirectory();
        File[] files = null;
        // The heading is printed only when a listing was obtained, and only subdirectory names are
        // printed, one per line.
        if (urCapsDir.exists() && urCapsDir.isDirectory()) {
            files = urCapsDir.listFiles();
        }
        if (files != null) {
            out.println("Installed URCaps:");
            for (File file : files) {
                if (file.isDirectory()) out.println(file.getName());
            }
        }
    }

    private void addURCapDaemonLogFiles(AttachmentCollector collector) {
        File urCapsDir = getURCapsDirectory();
        File[] urCapsDirList = null;
        if (urCapsDir.exists() && urCapsDir.isDirectory()) {
            urCapsDirList = urCapsDir.listFiles();

        }
        if (urCapsDirList == null) return;

        for (File urCapDir : urCapsDirList) {

            if (!urCapDir.isDirectory()) continue;

            // Find URCap log files
            String daemonLogDirectoryPath = StringUtils.joinStringsWith(File.separator, "daemon", "log", urCapDir.getName() + "Log");
            // For a directory named Foo the log directory is Foo/daemon/log/FooLog, built with the
            // platform separator.
            File daemonLogDirectory = new File(urCapDir, daemonLogDirectoryPath);
            if (!daemonLogDirectory.isDirectory()) continue;

            // Add them
            addURCapDaemonLogFiles(collector, daemonLogDirectory);

        }
    }

    private void addURCapDaemonLogFiles(AttachmentCollector collector, File urCapDaemonLogDirectory) {
        // listFiles returns null when the directory cannot be read, which ends the search for this
        // directory silently.
        File[] files = urCapDaemonLogDirectory.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            // Only the log file named "current" is collected
            if (name.equals("current")) collector.collect(file, urCapDaemonLogDirectory);
        }
    }

    private File getURCapsDirectory() {
        // Resolves to the .urcaps directory under the home directory of the user running the JVM.
        return new File(System.getProperty("user.home") + File.separator + ".urcaps");
    }

    /**
     * Null until start runs; replaced by start and read by writeProgramIndicator.
     */
    private PolyScopeMonitor monitor = null;

    @Override
    public void start() {
        // Disposing any previous monitor first keeps a repeated start from leaving an older
        // listener registered.
        stop();
        monitor = new PolyScopeMonitor();
        monitor.init();
    }

    @Override
    public void stop() {
        if (monitor != null) monitor.dispose();
    }

    private String getCurrentInstallationName() {
        RobotInstallation installation = installationLookup.getInstallation();
        // Callers treat null as no installation: it is printed as text or the related attachments
        // are skipped.
        if (installation == null) return null;
        return installation.getFileName();
    }

    private String getProgramNameOrNull() {
        ProgramRootNode program = DashBoard.getProgram();
        return (program == null) ? null : program.getName();
    }

    private String getProgramScriptOrNull() {
        try {
            ProgramRootNode node = DashBoard.getProgram();
            if (node == null) return null;
            ScriptWriter writer = new ScriptWriter();
            // Script generation uses the installation that is current at the time of the call.
            node.generateScriptCodeWithCurrentInstallation(writer);
            return writer.toString();
        } catch (Exception x) {
            // Both generators log and return null on any exception, so one failing export does not
            // lose the other attachments.
            Log.error("Caught unexpected exception during script generation", x);
            return null;
        }
    }

    private byte[] getProgramURPOrNull() {
        try {
            ProgramRootNode node = DashBoard.getProgram();
            if (node == null) return null;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ProgramRootNodeSave.saveURPToStream(node, os);
            return os.toByteArray();
        } catch (Exception x) {
            Log.error("Caught unexpected exception during urp generation", x);
            return null;
        }
    }
}
