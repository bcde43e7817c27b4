/*
 * Supplies the EventBus to Dagger through UtilModule.provideEventbus on each get and checks the
 * result for null. Unlike the HttpModule factories, it offers no static proxy method.
 */
package com.melberix.android.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class UtilModule_ProvideEventbusFactory implements Factory<EventBus> {
  private final UtilModule module;

  public UtilModule_ProvideEventbusFactory(UtilModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each call goes back to the module, which returns the same default bus every time.
    return Preconditions.checkNotNull(
        module.provideEventbus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(UtilModule module) {
    return new UtilModule_ProvideEventbusFactory(module);
  }
}
