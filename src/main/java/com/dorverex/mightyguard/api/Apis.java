package com.dorverex.mightyguard.api;

import com.dorverex.mightyguard.model.GetExcludeAppResponse;
import com.dorverex.mightyguard.model.ResetPasswordRequest;
import com.dorverex.mightyguard.model.ResetPasswordResponse;
import com.dorverex.mightyguard.model.UpdateUserRequest;
import com.dorverex.mightyguard.model.UpdateUserResponse;
import com.dorverex.mightyguard.model.UserSupportRequest;
import com.dorverex.mightyguard.model.UserSupportResponse;
import com.dorverex.mightyguard.model.ValidateRequest;
import com.dorverex.mightyguard.model.ValidateResponse;
import com.dorverex.mightyguard.model.license.GetLicenseResponse;
import com.dorverex.mightyguard.model.license.SelectLicenseAPIResponse;
import com.dorverex.mightyguard.model.license.SelectLicenseRequest;
import com.dorverex.mightyguard.model.login.LoginRequest;
import com.dorverex.mightyguard.model.login.LoginResponse;
import com.dorverex.mightyguard.model.logout.LogoutRequest;
import com.dorverex.mightyguard.model.logout.LogoutResponse;
import com.dorverex.mightyguard.model.region.GetRegionResponse;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectRequest;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Apis {

    /**
     * All paths start with a slash, so Retrofit resolves them from the host root and ignores any
     * path in the base URL.
     */
    @POST("/api/wg/login/")
    Call<LoginResponse>login(@Body LoginRequest request);

    @POST("/api/wg/logout/")
    Call<LogoutResponse>logout(@Body LogoutRequest request);

    @POST("/api/wg/selectLicense/")
    Call<SelectLicenseAPIResponse>selectLicense(@Body SelectLicenseRequest request);

    @POST("/api/wg/connect/")
    Call<VPNConnectResponse>connectVPN(@Body VPNConnectRequest request);

    /**
     * The public IP is inserted as a path segment, so the caller supplies it already known; the
     * trailing slash is part of the route.
     */
    @GET("/api/wg/getRegions/{publicIP}/")
    Call<GetRegionResponse> getRegion(@Path("publicIP") String client_public_ip);

    /**
     * Takes no arguments; any user identity must come from how the client is configured.
     */
    @GET("/api/wg/getLicense/")
    Call<GetLicenseResponse> getLicense();

    /**
     * Both app-list calls return the same response type, so callers must know which endpoint they
     * asked to read the list correctly.
     */
    @GET("/api/wg/blackList/")
    Call<GetExcludeAppResponse>getExcludeApps();

    @GET("/api/wg/allowedApps/")
    Call<GetExcludeAppResponse>getAllowedApps();

    @POST("/api/wg/updateUser/")
    Call<UpdateUserResponse> updateUser(@Body UpdateUserRequest request);

    @POST("/api/wg/resetPassword/")
    Call<ResetPasswordResponse>resetPassword(@Body ResetPasswordRequest request);


    @POST("/api/wg/support/")
    Call<UserSupportResponse>sendSupport(@Body UserSupportRequest request);
    @POST("/api/wg/validate/")
    Call<ValidateResponse>validate(@Body ValidateRequest request);


}
