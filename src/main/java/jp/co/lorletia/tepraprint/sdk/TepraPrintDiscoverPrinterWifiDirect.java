/*
 * Runs a Wi-Fi Direct peer search and turns the system's peer and connection broadcasts into
 * addPeersDevice and removePeersDevice calls on the owning TepraPrintDiscoverPrinter.
 * startDiscover registers the receiver and starts discovery, and stopDiscover undoes both. The
 * receiver only sends requests; their answers arrive on the channel's thread, where updatePeers
 * compares the new list with the last one. A connection change refreshes the group owner's address
 * before it asks for peers, so connected peers are reported with the new address.
 */
package jp.co.lorletia.tepraprint.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds Wi-Fi Direct peers and reports each to TepraPrintDiscoverPrinter, which keeps the
 * printers among them. A peer's address is known once this device is connected to the group the
 * peer owns.
 */
public class TepraPrintDiscoverPrinterWifiDirect {
    private final String TAG = getClass().getSimpleName();

    private final Context context;
    private final TepraPrintDiscoverPrinter discoverPrinter;
    private final WifiP2pManager manager;
    private final WifiP2pManager.Channel channel;
    /** The peers last reported, by MAC address. */
    private Map<String, WifiP2pDevice> peers = new HashMap<String, WifiP2pDevice>();
    private String groupOwnerAddress = "";

    /**
     * Throws when the device has no Wi-Fi Direct.
     */
    public TepraPrintDiscoverPrinterWifiDirect(Context context, TepraPrintDiscoverPrinter discoverPrinter) {
        // Support is checked before any field is set, so an unsupported device never creates the
        // channel or its thread.
        if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isP2pSupported()) {
            throw new UnsupportedOperationException("no Wi-Fi Direct");
        }
        this.context = context;
        this.discoverPrinter = discoverPrinter;
        manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        // Peer lists arrive on a thread of their own, since reporting a peer asks it for its
        // model over the network.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        // WifiP2pManager delivers listener callbacks on the given Looper, so updatePeers and the
        // writes to groupOwnerAddress all run on this thread.
        channel = manager.initialize(context, thread.getLooper(), null);
    }

    public void startDiscover() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // The receiver is registered before discovery starts, so the first peers-changed broadcast
        // is not missed.
        manager.discoverPeers(channel, null);
    }

    /** Peers still listed are not reported as removed. */
    public void stopDiscover() {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            TepraPrintLogger.w(TAG, "ReceiverUnregisterError: " + e.getMessage());
        }
        manager.stopPeerDiscovery(channel, null);
    }

    /**
     * Reports new peers as added and vanished ones as removed. Only a connected peer gets the group
     * owner's address; the others get an empty one.
     */
    private void updatePeers(WifiP2pDeviceList list) {
        Map<String, WifiP2pDevice> current = new HashMap<String, WifiP2pDevice>();
        for (WifiP2pDevice device : list.getDeviceList()) {
            current.put(device.deviceAddress, device);
            // Every listed device is passed on, not only those new since the last list, so the
            // same peer reaches addPeersDevice on every update.
            discoverPrinter.addPeersDevice(device.deviceName, addressOf(device), device.deviceAddress, device.primaryDeviceType, device.status);
        }
        for (WifiP2pDevice device : peers.values()) {
            if (!current.containsKey(device.deviceAddress)) {
                discoverPrinter.removePeersDevice(device.deviceName, addressOf(device), device.deviceAddress, device.primaryDeviceType, device.status);
            }
        }
        // The new map replaces the old one, so a dropped peer is reported as removed only once.
        peers = current;
    }

    private String addressOf(WifiP2pDevice device) {
        return (device.status == WifiP2pDevice.CONNECTED) ? groupOwnerAddress : "";
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                manager.requestConnectionInfo(channel, info -> {
                    groupOwnerAddress = (info != null && info.groupFormed && info.groupOwnerAddress != null)
                            ? info.groupOwnerAddress.getHostAddress() : "";
                    manager.requestPeers(channel, peerList -> updatePeers(peerList));
                });
            } else {
                manager.requestPeers(channel, peerList -> updatePeers(peerList));
            }
        }
    };
}
