package gui.main.setup.network;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class NetworkStatistic
{
    public static final String NULL_IP_ADDRESS = "0.0.0.0";
    private final String hostName;
    private final Network netMode;
    private final boolean connected;
    private final String address;
    private final String netMask;
    private final String gateway;
    private final String dns1;
    private final String dns2;

    public enum Network {
        STATIC, DHCP, DISABLED;

        /**
         * Case-insensitive; null or any other text yields DISABLED.
         */
        private static Network parse(String mode) {
            if ("dhcp".equalsIgnoreCase(mode)) {
                return DHCP;
            } else if ("static".equalsIgnoreCase(mode)) {
                return STATIC;
            }
            return DISABLED;
        }
    }

    @Inject
    public NetworkStatistic(NetworkingService networkService) {
        // The service must return a non-null map; a missing key simply reads as null and falls to
        // the defaults below.
        Map<String, String> networkSettings = networkService.getNetworkStatistics();

        hostName = networkSettings.get("Hostname");
        netMode = Network.parse(networkSettings.get("Mode"));
        connected = "up".equalsIgnoreCase(networkSettings.get("Net"));
        address = ensureValidIp(networkSettings.get("Address"));
        netMask = ensureValidIp(networkSettings.get("Mask"));
        gateway = ensureValidIp(networkSettings.get("Gateway"));
        dns1 = ensureValidIp(networkSettings.get("nameserver1"));
        dns2 = ensureValidIp(networkSettings.get("nameserver2"));
    }

    public String getHostName()
    {
        return hostName;
    }

    public String getAddress()
    {
        return address;
    }

    public String getIPMask()
    {
        return netMask;
    }

    public String getIPGateway()
    {
        return gateway;
    }

    public String getDns1()
    {
        return dns1;
    }

    public String getDns2()
    {
        return dns2;
    }

    public Network getNetworkMode()
    {
        return netMode;
    }

    public boolean isNetworkUp()
    {
        return connected;
    }

    private String ensureValidIp(String ip)
    {
         if (ip == null || ip.split("\\.").length != 4) {
             return NULL_IP_ADDRESS;
         }
         return ip;
    }

    public boolean isDisabled()
    {
        return netMode.equals(Network.DISABLED);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Requires exactly this class, so an instance of a subclass never equals a
        // NetworkStatistic.
        if (obj == null || !NetworkStatistic.class.equals(obj.getClass())) {
            return false;
        }
        NetworkStatistic other = (NetworkStatistic)obj;
        return this.getNetworkMode()      == other.getNetworkMode() &&
               Objects.equals(this.getAddress(), other.getAddress())     &&
               Objects.equals(this.getDns1(), other.getDns1())        &&
               Objects.equals(this.getDns2(), other.getDns2())        &&
               this.isNetworkUp()         == other.isNetworkUp()    &&
               Objects.equals(this.getIPGateway(), other.getIPGateway())   &&
               Objects.equals(this.getIPMask(), other.getIPMask())      &&
               Objects.equals(this.getHostName(), other.getHostName());
    }

    @Override
    public int hashCode()
    {
        // Concatenates the same fields that equals compares, so equal snapshots get equal hash
        // codes; a null host name shows up as the text null.
        String temp = getNetworkMode().name()
                + getAddress()
                + getDns1()
                + getDns2()
                + isNetworkUp()
                + getIPGateway()
                + getIPMask()
                + getHostName();
        return temp.hashCode();
    }
}
