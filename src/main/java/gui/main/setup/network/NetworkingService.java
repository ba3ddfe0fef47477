/*
 * Declares the network operations the setup screen relies on: changing the mode, fixed addressing,
 * a reachability check and reading statistics as a key/value map.
 */
package gui.main.setup.network;

import java.util.Map;

public interface NetworkingService {
    public boolean isConnected(String address);
    public void startDHCP();
    public void setFixedIP(String IP, String subnet, String gateway, String dns1, String dns2);
    public void disableNet();
    public Map<String, String> getNetworkStatistics();

    /**
     * Does nothing and returns null or false, so subclasses override only what they need;
     * NetworkStatistic reads the map directly, so getNetworkStatistics must be overridden wherever
     * one is built.
     */
    public static class Template implements NetworkingService {

        @Override
        public void startDHCP()
        {
        }

        @Override
        public void setFixedIP(String IP, String subnet, String gateway, String dns1, String dns2)
        {
        }

        @Override
        public Map<String, String> getNetworkStatistics()
        {
            return null;
        }

        @Override
        public void disableNet()
        {
        }

        @Override
        public boolean isConnected(String address)
        {
            return false;
        }

    }
}
