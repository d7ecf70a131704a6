/*
 * Holds one serializable logo string; the no-argument constructor leaves it empty, the other
 * stores the value as given.
 */
package com.brabetix.streaming.brokerlogo;

import java.io.Serializable;

public class BrokerLogoManager implements Serializable
{
    public String logo = "";

    public BrokerLogoManager(String logo)
    {
        this.logo = logo;
    }

    public BrokerLogoManager()
    {

    }
}
