/*
 * Caches Retrofit service proxies in a map keyed first by Retrofit instance, then by interface
 * class, creating each proxy with retrofit.create on its first request.
 */
package com.melberix.android.common.http;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 每个Retrofit的每个服务接口只创建一次.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Map<Retrofit, Map<Class<?>, Object>> mServices = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same service get one proxy; the outer map
     * keeps its Retrofit keys for the life of the manager.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T obtainRetrofitService(Retrofit retrofit, Class<T> service) {
        Map<Class<?>, Object> services = mServices.get(retrofit);
        if (services == null) {
            services = new HashMap<>();
            mServices.put(retrofit, services);
        }
        // The unchecked cast holds because only the result of retrofit.create(service) is ever
        // stored under the key service.
        T instance = (T) services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return instance;
    }
}
