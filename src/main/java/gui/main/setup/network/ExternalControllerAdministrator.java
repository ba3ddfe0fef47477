/*
 * Carries out network changes by running controller shell commands in the background. It reads
 * network status by running a statistics script and parsing its text into a key/value map. The
 * constructor picks the base directory that every command path is prefixed with, and the static
 * interface number picks the eth device used by DHCP and fixed-IP commands.
 */
package gui.main.setup.network;

import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.commandline.ScriptRunner;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ExternalControllerAdministrator implements NetworkingService {

    private static final String[] POTENTIAL_DIRECTORIES = { "../filesys", "" };
    /**
     * Shared by all instances and defaulting to 1 (eth1); each call of the int constructor
     * overwrites it for every instance.
     */
    private static int netInterface = 1;
    private String location = "";

    public ExternalControllerAdministrator(int netInterface) {
        this();
        ExternalControllerAdministrator.netInterface = netInterface;
    }

    @Inject
    public ExternalControllerAdministrator() {
        // Tried in order, so ../filesys (relative to the working directory) wins; if neither entry
        // exists, location stays empty and commands are run as /sbin/... directly.
        for (String each : POTENTIAL_DIRECTORIES) {
            if (new File(each).exists()) {
                location = each;
                break;
            }
        }
    }

    @Override
    public void startDHCP() {
        BashScriptRunner bsr = new BashScriptRunner(location + "/sbin/easybot-controller --command-set-dhcp --command-set-interface=eth" + netInterface);
        bsr.executeBackground();

    }

    @Override
    public void setFixedIP(String IP, String subnet, String gateway, String dns1, String dns2) {
        BashScriptRunner bsr = new BashScriptRunner(location + "/sbin/easybot-controller --command-set-netip=" +
                                                    shellQuote(IP + ":" + subnet + ":" + gateway + ":" + dns1 + ":" + dns2 + ":" + "eth" +
                                                    netInterface));
        bsr.executeBackground();
    }

    @Override
    public void disableNet() {
        BashScriptRunner bsr = new BashScriptRunner(location + "/sbin/easybot-controller --command-set-netdown");
        bsr.executeBackground();
    }

    @Override
    public boolean isConnected(String address) {
        // Sends one echo request with a 2-second wait and blocks until ping ends; only a reply
        // line contains time=, and an IOException also counts as not connected.
        BashScriptRunner bsr = new BashScriptRunner("ping -c 1 -W 2 " + shellQuote(address));
        try {
            bsr.execute();
            return bsr.getOutputString().contains("time=");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wraps the value in single quotes so bash passes it as one literal argument.
     */
    private static String shellQuote(String value) {
        // Each embedded quote becomes '\'' (close, escaped quote, reopen), so O'x turns into
        // 'O'\''x'; a null value becomes the text null.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    @Override
    public Map<String, String> getNetworkStatistics() {
        Map<String, String> result = new HashMap<String, String>();
        String[] rows = getStatisticsFromScript().split("\n");
        for (String each : rows) {
            String[] keyValuePair = getKeyValueFromRow(each);
            // Unparsable rows all land on the empty key, so the last one wins; an empty script
            // output yields the single entry "" -> "".
            result.put(keyValuePair[0], keyValuePair[1]);
        }
        return result;
    }

    private String[] getKeyValueFromRow(String each) {
        // Splits on whitespace, commas and colons: Mode:dhcp gives two columns, while Mode: gives
        // one column because trailing empties are dropped, so it maps to an empty value.
        String[] columns = each.split("[\\s,:]");
        if (columns.length == 2) {
            return columns;
        } else if (each.endsWith(":")) {
            return new String[] { columns[0], "" };
        }

        Log.warning("Skipping entry: " + each);
        return new String[] { "", "" };
    }

    protected String getStatisticsFromScript() {
        String output = "";
        File netStatisticsScript = new File(location, "/sbin/net-statistics");
        try {
            ScriptRunner scriptRunner = new BashScriptRunner(netStatisticsScript.getAbsolutePath());
            scriptRunner.execute();
            output = scriptRunner.getOutputString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any failure leaves output empty, so callers get an empty string rather than an
        // exception.
        if (output.isEmpty()) {
            Log.warning("Could not understand the output from 'net-statistics' in '/sbin'");
        }
        return output;
    }
}
