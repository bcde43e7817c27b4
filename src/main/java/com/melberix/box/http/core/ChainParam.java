/*
 * Collects request parameters in an ArrayMap through chained put calls; map() hands out that same
 * live map, not a copy.
 */
package com.melberix.box.http.core;

import android.util.ArrayMap;

import java.util.Map;

/**
 * 链式上传的参数
 */
public class ChainParam {

  private Map<String, Object> params;

  private ChainParam() {
    params = new ArrayMap<>();
  }

  public static ChainParam create() {
    return new ChainParam();
  }

  public static ChainParam create(String key, Object value) {
    return create().put(key, value);
  }

  /**
   * A repeated key overwrites its earlier value.
   */
  public ChainParam put(String key, Object value) {
    params.put(key, value);
    return this;
  }

  public Map<String, Object> map() {
    return params;
  }
}
