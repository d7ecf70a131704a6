package com.brabetix.streaming.login;

/**
 * Environment mode of the streaming system.
 */
public enum EnvMode {

    /**
     * Development Environment.
     */
    DEV,

    /**
     * QA Environment.
     */
    QA,

    /**
     * Production Environment.
     */
    PROD,

}
