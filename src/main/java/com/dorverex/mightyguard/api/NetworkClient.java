package com.dorverex.mightyguard.api;

import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the JSON-RPC API (Apis) against Constant.rpcUrl, signed in with the login token that
 * DataInfo holds. The licence check on the splash screen asks for short timeouts, so that a slow
 * network does not hold the user there.
 */
public class NetworkClient {
    private final DataInfo dataInfo;
    private final boolean shortTimeouts;

    public NetworkClient(DataInfo dataInfo, boolean shortTimeouts) {
        this.dataInfo = dataInfo;
        this.shortTimeouts = shortTimeouts;
    }

    public Apis createService() {
        long seconds = shortTimeouts ? 10 : 60;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = dataInfo.getToken();
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(Constant.rpcUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Apis.class);
    }
}
