/*
 * Wraps synchronous Retrofit calls to the backend: each method gets a fresh adapter from
 * MasterApp, runs the request with execute() on the calling thread, and returns the response body.
 * Every method starts from an empty model, so a thrown exception yields that empty model. An HTTP
 * error yields null, because Retrofit gives a null body for non-2xx responses. Callers must
 * therefore handle three outcomes: a parsed body, the empty model, or null.
 */
package com.dorverex.mightyguard.remote;

import com.dorverex.mightyguard.fcm.DeviceRegisterModel;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.model.apimodels.AuthenticateModel;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.EnableAntiTheftFeatureModel;
import com.dorverex.mightyguard.model.apimodels.LogoutDeviceResponse;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.model.apimodels.UrlResponseData;

import java.util.List;

import retrofit2.Response;

public class MasterApiCalls {
    /**
     * A plain instance created with new rather than the running Application; only its adapter
     * builders are used, and those make no Context calls.
     */
    MasterApp app = new MasterApp();

    public ResponseBaseModelClass<Integer> deviceRegisterToServer(DeviceRegisterModel deviceRegisterModel) {
        // Default result, returned if the adapter is null or the request throws, e.g. with no
        // network, or when execute() runs on the main thread, which Android rejects with
        // NetworkOnMainThreadException.
        ResponseBaseModelClass<Integer> boolResponseModel = new ResponseBaseModelClass<Integer>();
        try {
            // createRestAdaptor builds a new OkHttpClient and Retrofit on every call and can
            // return null; a null adapter throws NullPointerException here, which the catch below
            // turns into the default result.
            Response<ResponseBaseModelClass<Integer>> response = app.createRestAdaptor().postDeviceRegisterToServer(deviceRegisterModel).execute();
            boolResponseModel = response.body();

        } catch (Exception e) {
            // The error is only printed; the caller gets the default model and no exception.
            e.printStackTrace();
        }
        return boolResponseModel;

    }

    public ResponseBaseModelClass<Long> postAntiTheftInfo(String authorization, LostDeviceDTO lostDeviceDTO) {
        // Same empty-default, null-on-error pattern as deviceRegisterToServer; the generic type
        // only changes what the parsed data holds (Long here, Integer there).
        ResponseBaseModelClass<Long> boolResponseModel = new ResponseBaseModelClass<Long>();
        try {
            Response<ResponseBaseModelClass<Long>> response = app.createRestAdaptor().postAntiTheft(authorization, lostDeviceDTO).execute();
            boolResponseModel = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolResponseModel;

    }


    public ResponseBaseModelClass<Boolean> enableAntiTheftFeatures(String authorization, int userId, EnableAntiTheftFeatureModel enableAntiTheftFeatureModel) {
        ResponseBaseModelClass<Boolean> responseModel = new ResponseBaseModelClass<Boolean>();
        try {
            Response<ResponseBaseModelClass<Boolean>> response = app.createRestAdaptor().enableAntiTheftFeature(authorization, userId, enableAntiTheftFeatureModel).execute();
            responseModel = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseModel;

    }


    public ResponseBaseModelClass<LogoutDeviceResponse> logoutFromDevice(String authorization, int userId, int deviceId) {
        ResponseBaseModelClass<LogoutDeviceResponse> responseModel = new ResponseBaseModelClass<LogoutDeviceResponse>();
        try {

            Response<ResponseBaseModelClass<LogoutDeviceResponse>> response = app.createRestAdaptor().deviceLogout(authorization, userId, deviceId).execute();

            responseModel = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseModel;

    }

    public ResponseBaseModelClass<DeviceAuthenticateResponseModel> deviceAuth(AuthenticateModel authenticateModel) {
        ResponseBaseModelClass<DeviceAuthenticateResponseModel> authResponseModel = new ResponseBaseModelClass<DeviceAuthenticateResponseModel>();
        try {
            Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response = app.createRestAdaptor().deviceAuthenticate(authenticateModel).execute();
            authResponseModel = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return authResponseModel;

    }


    public ResponseBaseModelClass<Boolean> postUpdatePin(int userId, String pin) {
        ResponseBaseModelClass<Boolean> pinResponseResponse = new ResponseBaseModelClass<Boolean>();
        try {
            Response<ResponseBaseModelClass<Boolean>> response = app.createRestAdaptor().updateSecurityPin(userId, pin).execute();
            pinResponseResponse = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinResponseResponse;

    }

    /**
     * Same shape as postUpdatePin: no authorization argument is passed, only userId and the email.
     */
    public ResponseBaseModelClass<Boolean> forgotPINPost(int userId, String email) {
        ResponseBaseModelClass<Boolean> pinResponseResponse = new ResponseBaseModelClass<Boolean>();
        try {
            Response<ResponseBaseModelClass<Boolean>> response = app.createRestAdaptor().forgotSecurityPIN(userId, email).execute();
            pinResponseResponse = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinResponseResponse;

    }

    public ResponseBaseModelClass<List<UrlResponseData>> getBlockedURLById(String token, String decId) {
        ResponseBaseModelClass<List<UrlResponseData>> urlResponse = new ResponseBaseModelClass<List<UrlResponseData>>();
        try {
            // Unlike the other methods, this one uses createRestAdaptorApiCalls, so the request
            // goes to Constant.apiUrl instead of Constant.server_url.
            Response<ResponseBaseModelClass<List<UrlResponseData>>> response = app.createRestAdaptorApiCalls().getURLById(token, decId).execute();
            urlResponse = response.body();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlResponse;

    }


}
