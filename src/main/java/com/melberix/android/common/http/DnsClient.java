/*
 * Dns implementation that forwards every lookup to OkHttp's Dns.SYSTEM, which throws
 * UnknownHostException for names it cannot resolve.
 */
package com.melberix.android.common.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * 域名解析, 交给系统解析.
 */
public class DnsClient implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
