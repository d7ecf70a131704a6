package com.brabetix.streaming.mymenu;

import com.brabetix.streaming.data.message.FvNewsSource;

import java.io.Serializable;

/**
 * Holds the news language and source chosen during the session so restoreState can reapply them.
 */
public class NewsSaveState implements Serializable {

  public String language;
  public FvNewsSource source;

  public NewsSaveState(String language, FvNewsSource source) {
    this.language = language;
    this.source = source;
  }
}
