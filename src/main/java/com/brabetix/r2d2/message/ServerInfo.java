/*
 * Holds a server's name, host and port, all kept as strings.
 */
package com.brabetix.r2d2.message;

public final class ServerInfo {
    public String name;
    public String host;
    public String port;
}
