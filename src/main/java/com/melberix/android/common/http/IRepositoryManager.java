package com.melberix.android.common.http;

import retrofit2.Retrofit;

/**
 * 提供Retrofit生成的服务接口.
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Retrofit retrofit, Class<T> service);
}
