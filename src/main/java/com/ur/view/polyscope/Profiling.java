/*
 * Takes a snapshot of how busy the host processes are, using shell pipelines over ps and top, and
 * adds counters from this JVM, then formats it as one human-readable line or as CSV. The
 * constructor looks up two process IDs once, and each asString call refreshes every field before
 * formatting them. profileDaemons does the same CPU and memory sampling for named daemons, one
 * worker thread per name, and returns the results in the order the names were given.
 */
package com.ur.view.polyscope;

import com.ur.lang.IOUtil;
import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.RobotState;
import com.ur.util.event.EventNotificationService;

import gui.tools.URDialogCreator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Profiling {

    /**
     * Keeps ps lines that mention felix, drops the grep process itself and any line mentioning
     * felix-cache, then prints column 2 of ps aux, which is the PID.
     */
    private static final String POLYSCOPE_PID_COMMAND = "ps aux | grep felix | grep -v grep | grep -v felix-cache | awk '{print $2}'";
    private static final String CONTROLLER_PID_COMMAND = "ps aux | grep URControl | grep -v grep | awk '{print $2}'";
    /**
     * Used only on the calling thread by output and profileDaemons, never inside the daemon worker
     * threads.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Snapshot fields written by extractDataFromActiveProcesses and read by output; they keep
     * their values until the next asString call.
     */
    private int threadCount;
    private double cpuUsagePolyScope;
    private double cpuUsageController;
    private double memoryUsagePolyScope;
    private double memoryUsageController;
    private double heapSpace;
    private int listeners;
    private int unhandledMessages;
    private int messagesToBeShown;
    private String pidPolyScope;
    private String pidController;

    /**
     * The PIDs are resolved once and reused for the object's lifetime. If nothing matches or the
     * command fails, the empty result splits to a single empty string, so the field holds an empty
     * string.
     */
    public Profiling() {
        this.pidPolyScope = tryToExecuteCommand("/bin/sh", "-c", POLYSCOPE_PID_COMMAND).split("\n")[0];
        this.pidController = tryToExecuteCommand("/bin/sh", "-c", CONTROLLER_PID_COMMAND).split("\n")[0];
    }

    private void extractDataFromActiveProcesses() {
        // The command is a single string, so tryToExecuteCommand runs top directly through
        // exec(String), with no shell.
        String topPolyScope = tryToExecuteCommand(getTopCommand(pidPolyScope));
        String topController = tryToExecuteCommand(getTopCommand(pidController));
        // parse CPU and MEM
        cpuUsagePolyScope = parseCPU(topPolyScope);
        memoryUsagePolyScope = parseMem(topPolyScope);
        cpuUsageController = parseCPU(topController);
        memoryUsageController = parseMem(topController);
        // these are from this VM
        threadCount = ManagementFactory.getThreadMXBean().getThreadCount();
        Runtime r = Runtime.getRuntime();
        // Percentage of the maximum heap in use. For example, 64 MB used of 256 MB max gives
        // 0.25 * 100 = 25.0.
        heapSpace = ((double) (r.totalMemory() - r.freeMemory()) / r.maxMemory()) * 100;
        listeners = EventNotificationService.listenerCount();
        unhandledMessages = RobotState.getUnhandledEventsCount();
        messagesToBeShown = URDialogCreator.countOfWaitingToBeShown();
    }

    /**
     * Builds a batch-mode top command for one PID that takes five samples 0.2 seconds apart, so
     * each call blocks while top runs.
     */
    private String getTopCommand(String pid) {
        return new StringBuilder("top -p ").append(pid).append(" -b -n 5 -d 0.2").toString();
    }

    /**
     * Returns the field-th (1-based) whitespace-separated token of the line under each "%CPU"
     * header, so the five top samples give up to five values. For example, the value line "1234
     * root 20 0 123m 45m 6m S 12.5 3.1 0:01.00 java" gives "12.5" for field 9 and "3.1" for field
     * 10. If a value line has fewer tokens, nothing is added for that header.
     */
    private List<String> parseTop(String top, int field) {
        List<String> result = new ArrayList<String>();
        int headerLineIndex = top.indexOf("%CPU");
        while (headerLineIndex >= 0) {
            String headerLine = top.substring(headerLineIndex);
            int valueLineIndex = headerLine.indexOf("\n");
            if (valueLineIndex >= 0) {
                String valueLine = headerLine.substring(valueLineIndex + 1);
                int endIndex = valueLine.indexOf("\n");
                if (endIndex < 0) {
                    endIndex = valueLine.length();
                }
                valueLine = valueLine.substring(0, endIndex).trim();
                // Splitting on single spaces leaves empty tokens between padded columns; the
                // empty-string check skips them so that only real columns are counted.
                String[] split = valueLine.split(" ");
                int fieldCounter = 0;
                for (String each : split) {
                    if (!"".equals(each)) {
                        fieldCounter++;
                        if (fieldCounter == field) {
                            result.add(each);
                            break;
                        }
                    }
                }
            }
            // Searching from one past the current header moves on to the next sample; searching
            // from the same index would find the same header forever.
            headerLineIndex = top.indexOf("%CPU", headerLineIndex + 1);
        }
        return result;
    }

    /**
     * Field 9 is the %CPU column, and field 10 in parseMem is %MEM, in top's default column
     * layout.
     */
    private double parseCPU(String top) {
        return averageValue(top, 9);
    }

    private double parseMem(String top) {
        return averageValue(top, 10);
    }

    /**
     * Averages the parsed tokens, with 0.0 passed as the fallback for each parse. For example,
     * "10.0", "20.0" and "30.0" give 20.0. An empty list returns 0 instead of dividing by zero.
     */
    private double averageValue(String top, int field) {
        List<String> values = parseTop(top, field);
        if (values.size() == 0) {
            return 0;
        } else {
            double sum = 0;
            for (String value : values) {
                sum += PrimitiveUtils.parseDouble(value, 0.0);
            }
            return sum / (double) values.size();
        }
    }

    /**
     * A single element goes to exec(String), which splits it on whitespace. Several elements go as
     * separate arguments, so "/bin/sh -c pipeline" hands the whole pipeline to the shell, which
     * handles the pipes. Only standard output is read. On IOException the result stays "", even if
     * some lines were already read.
     */
    private String tryToExecuteCommand(String... command) {
        Process process = null;
        BufferedReader input = null;
        String result = "";
        try {
            if (command.length == 1) {
                process = Runtime.getRuntime().exec(command[0]);
            } else {
                process = Runtime.getRuntime().exec(command);
            }
            input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result = getAllLines(input);
        } catch (IOException e) {
            // ignore
        } finally {
            IOUtil.close(input);
            IOUtil.close(process);
        }
        return result;
    }

    /**
     * Every line, including the last, gets a trailing "\n". Callers' split("\n")[0] then yields
     * the first line, or "" for empty output.
     */
    private String getAllLines(BufferedReader input) throws IOException {
        String result = "";
        String line;
        while ((line = input.readLine()) != null) {
            result += new StringBuilder(line).append("\n").toString();
        }
        return result;
    }

    /**
     * Each call starts two top runs, so it blocks while they sample before formatting.
     */
    public String asString(boolean csvOutput) {
        extractDataFromActiveProcesses();
        if (csvOutput) {
            return toCSV();
        } else {
            return toHumanReadable();
        }
    }

    private String toHumanReadable() {
        // Only heap usage gets a fixed %4.1f format; the other numbers print through %s in their
        // full default text form.
        return output("Time: %s, Thr: %s, CPU: %s, Mem: %s/%4.1f, Lstns: %s, Msg: %s/%s, CPU(ctrl): %s, Mem(ctrl): %s");
    }

    private String toCSV() {
        return output("%s, %s, %s, %s, %s, %s, %s, %s, %s, %s");
    }

    /**
     * Both format strings have ten placeholders, which take these arguments in this fixed order.
     */
    private String output(String format) {
        return String.format(format, dateFormat.format(new Date()), threadCount, cpuUsagePolyScope, memoryUsagePolyScope,
                heapSpace, listeners, unhandledMessages, messagesToBeShown, cpuUsageController, memoryUsageController);
    }

    /**
     * The timestamp comes first, then one entry per daemon. With CSV, each daemon adds three
     * comma-separated fields, for example "timestamp,daemonA,1.5,0.3". Otherwise the entries are
     * joined with newlines.
     */
    public String profileDaemons(String[] daemons, boolean csvOutput) {
        List<String> values = new ArrayList<String>();
        values.add(dateFormat.format(new Date()));
        for (DaemonProfile daemonProfile : doDaemonProfiling(daemons)) {
            values.add(csvOutput ? daemonProfile.toCSV() : daemonProfile.toString());
        }
        return StringUtils.join(values, csvOutput ? "," : "\n");
    }

    /**
     * Starts every thread before joining any of them, so the daemons are probed in parallel. The
     * synchronized list takes concurrent adds, and the final sort by the 1-based input position
     * restores the caller's order whatever order the threads finish in.
     */
    private List<DaemonProfile> doDaemonProfiling(String[] daemons) {
        List<Thread> threads = new ArrayList<Thread>();
        List<DaemonProfile> daemonProfiles = Collections.synchronizedList(new ArrayList<DaemonProfile>());
        int count = 0;
        for (final String daemon : daemons) {
            count++;
            // The running count changes on every pass, so each thread captures its own final copy
            // of the position.
            final Integer ordering = count;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // quote the name so the shell hands it to grep as one literal argument
                    String quotedDaemon = "'" + String.valueOf(daemon).replace("'", "'\\''") + "'";
                    String pid = tryToExecuteCommand("/bin/sh", "-c",
                            new StringBuilder("ps aux | grep ").append(quotedDaemon).append(" | grep -v grep | grep -v bash | awk '{print $2}'")
                                    .toString());
                    // When several processes match, only the first PID is sampled.
                    pid = pid.split("\n")[0];
                    if (!"".equals(pid)) {
                        String top = tryToExecuteCommand(getTopCommand(pid));
                        double cpu = parseCPU(top);
                        double mem = parseMem(top);
                        daemonProfiles.add(new DaemonProfile(ordering, daemon, cpu, mem));
                    } else {
                        // A missing daemon is reported with -1 for CPU and memory, which prints as
                        // -1.0 in both output forms.
                        daemonProfiles.add(new DaemonProfile(ordering, new StringBuilder(String.valueOf(daemon)).append(" not found").toString(), -1, -1));
                    }
                }
            });
            thread.start();
            threads.add(thread);
        }
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // ignore
            }
        }
        Collections.sort(daemonProfiles);
        return daemonProfiles;
    }

    /**
     * Sorts only by its input position; with the raw Comparable, comparing it to any other type
     * throws ClassCastException at the cast.
     */
    private static class DaemonProfile implements Comparable {
        private final Integer ordering;
        private String daemon;
        private double cpu;
        private double mem;

        public DaemonProfile(Integer ordering, String daemon, double cpu, double mem) {
            this.ordering = ordering;
            this.daemon = daemon;
            this.cpu = cpu;
            this.mem = mem;
        }

        @Override
        public String toString() {
            // Left-justifies the name in a 12-character column so the rows line up.
            return String.format("%-12s: CPU:%4.1f / MEM:%4.1f", daemon, cpu, mem);
        }

        public String toCSV() {
            return String.format("%s,%s,%s", daemon, cpu, mem);
        }

        @Override
        public int compareTo(Object o) {
            return ordering.compareTo(((DaemonProfile) o).ordering);
        }
    }
}
