/*
 * call performs the lookup on whichever thread runs it; an unresolvable host makes getByName
 * throw, and that exception reaches the caller through call.
 */
package com.f5.versafe.mobilesafe;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/**
 * Resolves one host name, for running under a timeout.
 */
public class DnsLookupTask implements Callable<InetAddress> {
    private final String host;

    public DnsLookupTask(String host) {
        this.host = host;
    }

    @Override
    public InetAddress call() throws Exception {
        return InetAddress.getByName(host);
    }
}
