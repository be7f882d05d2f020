/*
 * Opens a JmDNS instance bound to one given local interface address, with no name passed to JmDNS.
 */
package jp.co.lorletia.tepraprint.sdk.nsd;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.impl.JmDNSImpl;

/**
 * Multicast DNS service discovery on one interface address, by JmDNS.
 */
public class NsdManager extends JmDNSImpl {
	public NsdManager(InetAddress address) throws IOException {
		super(address, null);
	}
}
