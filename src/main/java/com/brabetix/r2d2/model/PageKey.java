package com.brabetix.r2d2.model;

/**
 * Names one page of pulled messages: which page and how many messages it holds
 * (DeviceApi.fetchMessages asks the pull handler for that page).
 */
public interface PageKey {
    int getPage();

    int getSize();
}
