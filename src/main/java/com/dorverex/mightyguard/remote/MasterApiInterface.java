package com.dorverex.mightyguard.remote;

import com.dorverex.mightyguard.fcm.DeviceRegisterModel;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.model.apimodels.AuthenticateModel;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.EnableAntiTheftFeatureModel;
import com.dorverex.mightyguard.model.apimodels.LogoutDeviceResponse;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.model.apimodels.RefreshTokenModel;
import com.dorverex.mightyguard.model.apimodels.UrlResponseData;
import com.dorverex.mightyguard.model.breached.BreachedModelClass;
import com.dorverex.mightyguard.model.login.ResetResponseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The device / anti-theft REST API (MasterApp builds it on server_url, apiUrl or the breach
 * service). Every reply but the password reset and the breach lookup is a ResponseBaseModelClass.
 */
public interface MasterApiInterface {

    @POST("api/device/register")
    Call<ResponseBaseModelClass<Integer>> postDeviceRegisterToServer(@Body DeviceRegisterModel deviceRegisterModel);

    @POST("api/device/location")
    Call<ResponseBaseModelClass<Long>> postAntiTheft(@Header("Authorization") String authorization, @Body LostDeviceDTO lostDeviceDTO);

    @POST("api/device/{deviceId}/features")
    Call<ResponseBaseModelClass<Boolean>> enableAntiTheftFeature(@Header("Authorization") String authorization, @Path("deviceId") int userId,
                                                                 @Body EnableAntiTheftFeatureModel enableAntiTheftFeatureModel);

    @POST("api/device/{deviceId}/logout/{type}")
    Call<ResponseBaseModelClass<LogoutDeviceResponse>> deviceLogout(@Header("Authorization") String authorization, @Path("deviceId") int userId,
                                                                    @Path("type") int deviceId);

    @POST("api/device/authenticate")
    Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> deviceAuthenticate(@Body AuthenticateModel authenticateModel);

    @POST("api/device/refreshToken")
    Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> userRefreshToken(@Body RefreshTokenModel refreshTokenModel);

    @FormUrlEncoded
    @POST("api/device/{deviceId}/pin")
    Call<ResponseBaseModelClass<Boolean>> updateSecurityPin(@Path("deviceId") int userId, @Field("pin") String pin);

    /** The second argument is how the PIN is sent: "1" by SMS, "2" by e-mail. */
    @FormUrlEncoded
    @POST("api/device/{deviceId}/forgotPin")
    Call<ResponseBaseModelClass<Boolean>> forgotSecurityPIN(@Path("deviceId") int userId, @Field("type") String email);

    @GET("api/device/{deviceId}/blockedUrls")
    Call<ResponseBaseModelClass<List<UrlResponseData>>> getURLById(@Header("Authorization") String token, @Path("deviceId") String decId);

    @FormUrlEncoded
    @POST("api/user/resetPassword")
    Call<ResetResponseClass> postResetPassword(@Field("email") String email);

    @GET("api/breaches/{email}")
    Call<BreachedModelClass> getBreachedInfo(@Path("email") String email);
}
