/*
 * Holds the news language and selected source that NewsList saves to the user session and restores
 * from it.
 */
package com.brabetix.streaming.mymenu;

import app.analytics.NewsSourceItem;

import java.io.Serializable;

public class NewsSaveState implements Serializable {

  public String language;
  public NewsSourceItem source;

  public NewsSaveState(String language, NewsSourceItem source) {
    this.language = language;
    this.source = source;
  }
}
