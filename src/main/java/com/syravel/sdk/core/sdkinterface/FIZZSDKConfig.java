/*
 * Holds a client's token, game id and SDK environment, and derives the server base URL from the
 * environment. The constructor is protected, so callers get instances from createWithEnvironment,
 * which takes the values directly, or from create, which parses them from a JSON string.
 * createOrFindUser builds a config with an empty token and passes it to the user-creation helper,
 * which answers through a callback with either a config or an error.
 */
package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.server.services.FIZZUserCreationHelper;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class FIZZSDKConfig {
    /**
     * These Gson key names are also the keys that init reads from JSON.
     */
    @SerializedName("token")
    private String mToken;

    @SerializedName("gameId")
    private String mGameId;

    @SerializedName("sdkEnvironment")
    private FIZZDefines.FIZZSDKEnvironment mSDKEnvironment;

    /**
     * A config made this way has a null environment, so getServerUrl would throw until
     * setSDKEnvironment is called.
     */
    protected FIZZSDKConfig() {
    }

    /**
     * Returns the token
     *
     * @return token
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Set the token
     */
    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Returns the game id
     *
     * @return gameId
     */
    public String getGameId() {
        return mGameId;
    }

    /**
     * set the game id
     */
    public void setGameId(String gameId) {
        mGameId = gameId;
    }

    /**
     * Get SDK environment
     */
    public FIZZDefines.FIZZSDKEnvironment getSDKEnvironment() {
        return mSDKEnvironment;
    }

    /**
     * Set SDK environment
     */
    public void setSDKEnvironment(FIZZDefines.FIZZSDKEnvironment sdkEnvironment) {
        mSDKEnvironment = sdkEnvironment;
    }

    /**
     * Most environments map to a fixed https host on port 443. Production puts the game id in
     * front of the host name. Returns "" from the default branch, and also for the test
     * environment when the property is unset.
     */
    public String getServerUrl() {
        String result = "";

        // The environment must be set before this call, because switching on a null enum throws
        // NullPointerException. The test environment takes its URL from the system property
        // fizz.server.url, which points the SDK at a server on this machine.
        switch (mSDKEnvironment) {
            // server environment
            case FIZZSDKDevEnvironment: {
                result = "https://dev-sdk.chat-service.example:443";
                break;
            }
            case FIZZSDKQAEnvironment: {
                result = "https://qa-sdk.chat-service.example:443";
                break;
            }
            case FIZZSDKStagingEnvironment: {
                result = "https://staging.chat-service.example:443";
                break;
            }
            case FIZZSDKSandboxEnvironment: {
                result = "https://sandbox.chat-service.example:443";
                break;
            }
            case FIZZSDKServerEnvironment: {
                result = "https://server-sdk.chat-service.example:443";
                break;
            }

            //Production environment
            case FIZZSDKProductionEnvironment: {
                // String concatenation turns a null game id into the text "null", so the host
                // would begin "null.".
                result = "https://" + mGameId +
                        ".chat.chat-service.example:443";
                break;
            }
            case FIZZSDKTestEnvironment: {
                result = System.getProperty("fizz.server.url", "");
                break;
            }
            default: {
                break;
            }
        }

        return result;
    }

    public static FIZZSDKConfig createWithEnvironment(String token, String gameId,
                                                      FIZZDefines.FIZZSDKEnvironment sdkEnvironment) {
        FIZZSDKConfig config = new FIZZSDKConfig();
        config.initWithEnvironment(token, gameId, sdkEnvironment);
        return config;
    }

    protected void initWithEnvironment(String token, String gameId,
                                       FIZZDefines.FIZZSDKEnvironment sdkEnvironment) {
        mToken = token;
        mGameId = gameId;
        mSDKEnvironment = sdkEnvironment;
    }

    public static FIZZSDKConfig create(String params) {
        FIZZSDKConfig config = new FIZZSDKConfig();
        config.init(params);
        return config;
    }

    /**
     * Fields are read in the order token, gameId, sdkEnvironment. A missing or wrongly typed key
     * throws at that point, and the exception is only logged. Earlier fields keep their new values
     * and later ones keep their old values, which are null on a fresh config. For example,
     * {"token":"t"} sets only the token.
     */
    public void init(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);

            mToken = jsonObject.getString("token");
            mGameId = jsonObject.getString("gameId");
            mSDKEnvironment = FIZZDefines.FIZZSDKEnvironment.getEnum(jsonObject.getInt("sdkEnvironment"));
        } catch (JSONException exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * On success, ack receives the config supplied by the helper, with a null error.
     */
    public static void createOrFindUser(String user, String gameId, String password,
                                        FIZZDefines.FIZZSDKEnvironment sdkEnvironment,
                                        final FIZZCreateOrFindUserAck ack) {
        FIZZUserCreationHelper.create(FIZZSDKConfig.createWithEnvironment("", gameId,
                sdkEnvironment),
                user).fetchUserToken(password, new FIZZUserCreationHelper.IFIZZUserCreationHelperListener() {
            @Override
            public void onUserCreationSuccess(FIZZSDKConfig config) {
                ack.onResult(config, null);
            }

            @Override
            public void onUserCreationFailed(String error) {
                // On failure the helper's message is wrapped in a token-generation error with code
                // -1. Because ack then gets a null config, each callback passes exactly one
                // non-null argument.
                FIZZErrorImpl fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeTokenGenerationFailed,
                        error,
                        -1);
                ack.onResult(null, fizzError);
            }
        });
    }
}
