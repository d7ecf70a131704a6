package com.brabetix.streaming.login.model;

/**
 * Tiers forced for the login's ITP, ITPD and MM hosts. A tier is used only while its flag is set;
 * until then the server's hosts are kept.
 */
public class ForceTierModel {

    private String forceTierItp = "";
    private String forceTierItpd = "";
    private String forceTierMm = "";
    private boolean enableForceTierItp;
    private boolean enableForceTierItpd;
    private boolean enableForceTierMm;

    public String getForceTierItp() {
        return forceTierItp;
    }

    public String getForceTierItpd() {
        return forceTierItpd;
    }

    public String getForceTierMm() {
        return forceTierMm;
    }

    public boolean isEnableForceTierItp() {
        return enableForceTierItp;
    }

    public boolean isEnableForceTierItpd() {
        return enableForceTierItpd;
    }

    public boolean isEnableForceTierMm() {
        return enableForceTierMm;
    }
}
