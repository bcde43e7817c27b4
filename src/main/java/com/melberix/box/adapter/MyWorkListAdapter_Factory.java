package com.melberix.box.adapter;

import dagger.internal.Factory;

/**
 * A new MyWorkListAdapter on every get(), so two lists never share one adapter.
 */
public enum MyWorkListAdapter_Factory implements Factory<MyWorkListAdapter> {
  INSTANCE;

  @Override
  public MyWorkListAdapter get() {
    return new MyWorkListAdapter();
  }

  public static Factory<MyWorkListAdapter> create() {
    return INSTANCE;
  }
}
