/*
 * Turns a NetworkStatistic into an immutable view model of host name, address and a three-way
 * status. getModel asks the provider on every call, so each model reflects the statistics read at
 * that moment. Working out the status may run a ping through the networking service.
 */
package gui.main.setup.network;

import javax.inject.Inject;
import javax.inject.Provider;

public class NetworkPresenter
{
    private final Provider<NetworkStatistic> networkStatisticsProvider;
    private NetworkingService networkingService;

    public static class NetworkViewModel
    {
        public final String hostName;
        public final String ipAddress;
        public final NetStatus status;

        public enum NetStatus { DISABLED, DISCONNECTED, CONNECTED };

        public NetworkViewModel(String hostName, String ipAddress, NetStatus status)
        {
            this.hostName = hostName;
            this.ipAddress = ipAddress;
            this.status = status;
        }

    }

    /**
     *  NetworkPresenter constructor
     *
     *  @param  networkStatistics   A provisioner to provide network statistics/status
     */
    @Inject
    public NetworkPresenter (Provider<NetworkStatistic> networkStatistics, NetworkingService networkingService)
    {
        this.networkStatisticsProvider = networkStatistics;
        this.networkingService = networkingService;
    }

    public NetworkViewModel getModel()
    {
        NetworkStatistic networkConfiguration = networkStatisticsProvider.get();

        String hostName = networkConfiguration.getHostName();
        String ipAddress = networkConfiguration.getAddress();
        NetworkViewModel.NetStatus status = getConnectionStatusText(networkConfiguration);

        return new NetworkViewModel(hostName, ipAddress, status);
    }

    private NetworkViewModel.NetStatus getConnectionStatusText(NetworkStatistic networkConfiguration)
    {
        // Disabled is checked first, so a disabled network never triggers a ping; after that the
        // link must be up and the first DNS server must answer. Checking the link first means a
        // down link skips the ping.
        if (networkConfiguration.isDisabled()) {
            return NetworkViewModel.NetStatus.DISABLED;
        } else if (!networkConfiguration.isNetworkUp() || !networkingService.isConnected(networkConfiguration.getDns1())) {
            return NetworkViewModel.NetStatus.DISCONNECTED;
        } else {
            return NetworkViewModel.NetStatus.CONNECTED;
        }
    }
}
