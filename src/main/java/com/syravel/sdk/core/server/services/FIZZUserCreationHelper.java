package com.syravel.sdk.core.server.services;

import android.os.AsyncTask;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.sdkinterface.FIZZSDKConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purpose of this helper class is to create a user token in real time! Get an auth token from the server.
 * Then get a user token given the auth token.
 */
public class FIZZUserCreationHelper {

    /**
     * Inserted between the config's server url and each endpoint, e.g. serverUrl +
     * "/api/s2s/v1.0/apps/auth".
     */
    private static final String SERVER_PATH = "/api/s2s/v1.0";
    private static final String REQUEST_METHOD_POST = "POST";
    private String mClientSecret;
    private FIZZSDKConfig mSDKConfig;

    private FIZZUserCreationHelper() { }

    public interface IFIZZUserCreationHelperListener {
        void onUserCreationFailed(String error);
        void onUserCreationSuccess(FIZZSDKConfig sdkConfig);
    }

    /**
     * Filled by one step: data on success, error otherwise. A null data means that step failed.
     */
    private class IFIZZHTTPResponse {
        public String data;
        public String error;
    }

    /**
     * Creates a new instance of the helper. Not needed until you need a new user token.
     * @param sdkConfig the config object populated with server url to communicate with.
     * @param clientSecret the client secret.
     * @return FIZZUserCreationHelper
     */
    public static FIZZUserCreationHelper create(FIZZSDKConfig sdkConfig, String clientSecret) {
        FIZZUserCreationHelper helper = new FIZZUserCreationHelper();
        helper.init(sdkConfig, clientSecret);
        return helper;
    }

    /**
     * Initializes an already created instance of the helper.
     * @param sdkConfig the config object populated with server url to communicate with.
     * @param clientSecret the client secret.
     */
    protected void init(FIZZSDKConfig sdkConfig, String clientSecret) {
        mSDKConfig = sdkConfig;
        mClientSecret = clientSecret;
    }

    /**
     * Fetches the actual user token, given a specific user id. We will do the server call to get authToken and userToken
     * in a series of steps asynchronously and call the success/failure callback at the end; on failure, we fail fast.
     * @param gameUserId, the user id associated with the token to be created.
     * @param listener interface call back after the operation.
     */
    public void fetchUserToken(final String gameUserId, final IFIZZUserCreationHelperListener listener) {
        // doInBackground runs both blocking calls off the main thread. onPostExecute, and so both
        // listener callbacks, run on the main thread.
        new AsyncTask<Void, Void, Boolean>() {

            private String mUserToken = null;
            private String mErrorMessage = null;

            @Override
            protected Boolean doInBackground(Void... params) {
                IFIZZHTTPResponse fizzAuthTokenResponse = new IFIZZHTTPResponse();
                getServerAuthToken(fizzAuthTokenResponse);
                // Stops at the first failed step, since the user token call needs the auth token.
                if (fizzAuthTokenResponse.data == null) {
                    mErrorMessage = fizzAuthTokenResponse.error;
                    return false;
                }
                IFIZZHTTPResponse fizzUserTokenResponse = new IFIZZHTTPResponse();
                getUserToken(fizzAuthTokenResponse.data, gameUserId, fizzUserTokenResponse);

                if (fizzUserTokenResponse.data == null) {
                    mErrorMessage = fizzUserTokenResponse.error;
                    return false;
                }

                mUserToken = fizzUserTokenResponse.data;
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                super.onPostExecute(isSuccess);
                if (isSuccess) {
                    // Store the user token in the SDK config.
                    mSDKConfig.setToken(mUserToken);
                    listener.onUserCreationSuccess(mSDKConfig);
                } else {
                    listener.onUserCreationFailed(mErrorMessage);
                }
            }
        }.execute();
    }

    /**
     * Gets the server auth token.
     * @param response, the response object.
     */
    private void getServerAuthToken(IFIZZHTTPResponse response) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("app_id", mSDKConfig.getGameId());
            reqParams.put("client_secret", mClientSecret);
            JSONObject jsonResponse = makeHttpCall("/apps/auth", reqParams, REQUEST_METHOD_POST);
            // "token" is checked before "error_desc", so a reply holding both counts as success.
            if (jsonResponse.has("token")) {
                response.data = jsonResponse.getString("token");
            } else if (jsonResponse.has("error_desc")) {
                response.error = jsonResponse.getString("error_desc");
            } else {
                response.error = "Failed to get auth token.";
            }

        } catch (JSONException ex) {
            FIZZLog.e(ex);
            response.error = "Failed to get auth token.";
        }
    }

    /**
     * Gets the user token given the auth token and user id.
     * @param authToken, the auth token.
     * @param userId, the user id of user associated to the token.
     * @param response, the response object.
     */
    private void getUserToken(String authToken, String userId, IFIZZHTTPResponse response) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("user_id", userId);
            JSONObject jsonResponse = makeHttpCall("/apps/users", reqParams, REQUEST_METHOD_POST, authToken);
            // As in getServerAuthToken, the success key wins over error_desc.
            if (jsonResponse.has("user_token")) {
                response.data = jsonResponse.getString("user_token");
            } else if (jsonResponse.has("error_desc")) {
                response.error = jsonResponse.getString("error_desc");
            } else {
                response.error = "Failed to get user token.";
            }
        } catch (JSONException ex) {
            FIZZLog.e(ex);
            response.error = "Failed to get user token.";
        }

    }

    /**
     * Makes a http call with an http method, body, url, to server.
     * @param endPoint the end point path.
     * @param parameters, the parameters used to make the call.
     * @param methodType, the http method type. Currently, always a POST.
     * @return the parsed JSON response; empty, or holding an error_desc, on failure.
     */
    private JSONObject makeHttpCall(String endPoint, JSONObject parameters, String methodType) {
        return makeHttpCall(endPoint, parameters, methodType, null);
    }

    /**
     * Makes a http call with an http method, auth token, body, url, to server.
     * @param endPoint the end point path.
     * @param parameters, the parameters used to make the call.
     * @param methodType, the http method type. Currently, always a POST.
     * @param authToken, the auth token.
     * @return the parsed JSON response; empty, or holding an error_desc, on failure.
     */
    private JSONObject makeHttpCall(String endPoint, JSONObject parameters, String methodType, String authToken) {
        // Starts empty, so a missing body or unparseable reply returns an object with neither key.
        // Callers turn that into their own fixed failure message.
        JSONObject jsonResponse = new JSONObject();
        try {
            // A new client is built for every call.
            OkHttpClient client = new OkHttpClient();
            String url = mSDKConfig.getServerUrl() + SERVER_PATH + endPoint;
            MediaType JSONType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(JSONType, parameters.toString());
            Request.Builder requestBuilder = new Request.Builder().url(url).method(methodType, body)
                    .header("content-type", "application/json");
            // Only the user token step passes an auth token. The auth step is sent without an
            // Authorization header.
            if (authToken != null) {
                requestBuilder.header("Authorization", "Bearer " + authToken);
            }
            // The status code is not read. Only the keys in the parsed body decide the outcome.
            Response response = client.newCall(requestBuilder.build()).execute();
            ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String responseString = responseBody.string();
                    jsonResponse = new JSONObject(responseString);
                }

        } catch (JSONException ex) {
            FIZZLog.e(ex);
        } catch (IOException ex1) {
            try {
                jsonResponse.put("error_desc","The Internet connection appears to be offline.");
            } catch (JSONException ex) {
                FIZZLog.e(ex1);
            }
            FIZZLog.e(ex1);
        }
        return jsonResponse;
    }
}
