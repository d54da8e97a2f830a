/*
 * A JsonCallback that carries a public string key set at construction.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.common.api.JsonCallback;

public abstract class KeyedCallback<T> extends JsonCallback<T> {

  public String key;

  public KeyedCallback(String key) {
    this.key = key;
  }
}
