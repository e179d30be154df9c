/*
 * Runs SDK initialization and the login and registration flows, and tracks whether the SDK is
 * connected. A new instance comes only from create, which runs init so the listener lists exist
 * before anything else uses them. Connectivity callbacks, socket errors and user-loaded events
 * move the connection and initialization state, and FIZZClientEventsManager passes the results to
 * registered listeners. The initialization result goes to a single pending ack, which is cleared
 * once it has been answered. A disconnect event reaches listeners once, and a later successful
 * connect re-arms it.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZConnectivityHandler;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.sdkinterface.IFIZZConnectionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZIAMListener;
import com.syravel.sdk.platform.FIZZContextPlatform;
import com.syravel.sdk.platform.FIZZDialogPlatform;
import com.syravel.sdk.view.FizzDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * FIZZAccountManager
 * <p>
 * Handles the SDK initialization & account flows
 */
public class FIZZAccountManager extends FIZZObject implements FIZZConnectivityHandler.FIZZConnectivityListener,
		IFIZZManager, FIZZDialogPlatform.FIZZDialogPlatformListener {
	/**
	 * Static, so every instance shares it; updateCallbackUrl sets it before each dialog is built,
	 * and setDialogUrls hands it to the dialog.
	 */
	private static String CALLBACK_URL;
	private static String mLoginUrl;
	private static String mRegistrationUrl;
	private static String DEFAULT_CALLBACK_URL = "http://www.sdk-host.example";
	private static String BACK_BTN_URL = "fizzsdk://back";
	private static String BROWSER_URL = "fizz://";
	/**
	 * Chooses which callbacks sendCallbackOnUserLoadedEvent and the cancel runnable send, so it
	 * must be set before either runs, because switching on a null enum throws
	 * NullPointerException.
	 */
	private FIZZSDKEnums.FIZZAccountStatus mAccountStatus;
	private FIZZConnectivityHandler mConnectivityHandler;
	private boolean mIsInternetConnected;
	private boolean mIsFizzConnected;
	/**
	 * Guards onFizzDisconnected so that repeated disconnects notify listeners once;
	 * onFizzConnected clears it.
	 */
	private boolean mIsDisconnectNotified;
	/**
	 * A pending one-shot answer to SDK initialization; whichever path sends it nulls it so it is
	 * answered at most once.
	 */
	private FIZZErrorAck mInitSDKAck;
	private List<IFIZZConnectionListener> mConnectionListeners;
	private List<IFIZZIAMListener> mIAMListeners;
	private FIZZDefines.FIZZInitializationState mInitializationState;

	/**
	 * The constructor is private, so this is the only way to get an instance, and init runs before
	 * the instance is returned.
	 */
	public static FIZZAccountManager create(int fizzId) {
		FIZZAccountManager accountManager = new FIZZAccountManager(fizzId);
		accountManager.init();
		return accountManager;
	}

	@Override
	protected void init() {
		mInitializationState = FIZZDefines.FIZZInitializationState.NotInitialized;
		// Copy-on-write lists let listeners be added or removed while events iterate over them.
		mIAMListeners = new CopyOnWriteArrayList<>();
		mConnectionListeners = new CopyOnWriteArrayList<>();
	}

	@Override
	public void registerListeners() {

	}

	@Override
	public void unregisterListeners() { }

	@Override
	public void reset() { }

	@Override
	public void clear() {
		mIAMListeners.clear();
		mConnectionListeners.clear();
	}

	@Override
	public void invalidate() { }

	@Override
	public void shutdown() {
		// Writes the field directly, because setInitializationState would refuse to leave
		// Initialized.
		mInitializationState = FIZZDefines.FIZZInitializationState.NotInitialized;
		mInitSDKAck = null;
	}

	@Override
	public void onInternetAvailable() {
		mIsInternetConnected = true;
	}

	@Override
	public void onInternetUnavailable() {
		mIsInternetConnected = false;
		// Losing the internet also counts as losing the SDK connection.
		onFizzDisconnected();
	}

	boolean isFizzConnected() {
		return mIsFizzConnected;
	}

	FIZZDefines.FIZZInitializationState getInitializationState() {
		return mInitializationState;
	}

	/**
	 * Once the state is Initialized it is locked; for example, a later InitializationFailed is
	 * ignored, and only shutdown resets it.
	 */
	void setInitializationState(FIZZDefines.FIZZInitializationState initializationState) {
		if(mInitializationState != FIZZDefines.FIZZInitializationState.Initialized) {
			mInitializationState = initializationState;
		}
	}

	/**
	 * Null listeners and duplicates are ignored.
	 */
	void addIAMListener(IFIZZIAMListener listener) {
		if(listener != null) {
			if(!mIAMListeners.contains(listener)) {
				mIAMListeners.add(listener);
			}
		}
	}

	void removeIAMListener(IFIZZIAMListener listener) {
		if(listener != null) {
			mIAMListeners.remove(listener);
		}
	}

	void addConnectionListener(IFIZZConnectionListener listener) {
		if(listener != null) {
			if(!mConnectionListeners.contains(listener)) {
				mConnectionListeners.add(listener);
			}
		}
	}

	void removeConnectionListener(IFIZZConnectionListener listener) {
		if(mConnectionListeners != null)
			mConnectionListeners.remove(listener);
	}

	/**
	 * Builds the form URL from the configured server URL, stores the callback URL and marks the
	 * flow as registering, so the user-loaded event later sends register callbacks; this manager
	 * is the dialog's listener.
	 */
	FizzDialog showRegisterView(FIZZContextPlatform contextPlatform, String callbackUrl) {
		mRegistrationUrl = getFizzManager().getSDKConfig().getServerUrl() + "/api/sdk/v4.0/register_form";
		updateCallbackUrl(callbackUrl);
		setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusRegister);
		FIZZDialogPlatform dialogPlatform = FIZZDialogPlatform.create(this);
		setDialogUrls(dialogPlatform);
		return dialogPlatform.showRegisterView(contextPlatform, mRegistrationUrl, getFizzManager().getSocketManager().getUserToken());
	}

	/**
	 * Same as showRegisterView, but for the login form, with the status set so that login
	 * callbacks follow.
	 */
	FizzDialog showLoginView(FIZZContextPlatform contextPlatform, String callbackUrl) {
		mLoginUrl = getFizzManager().getSDKConfig().getServerUrl() + "/api/sdk/v4.0/login_form";
		updateCallbackUrl(callbackUrl);
		setAccountStatus(FIZZSDKEnums.FIZZAccountStatus.StatusLogin);
		FIZZDialogPlatform dialogPlatform = FIZZDialogPlatform.create(this);
		setDialogUrls(dialogPlatform);
		return dialogPlatform.showLoginView(contextPlatform, mLoginUrl, getFizzManager().getSocketManager().getUserToken());
	}

	private void setDialogUrls(FIZZDialogPlatform dialogPlatform) {
		dialogPlatform.setBackBtnUrl(BACK_BTN_URL);
		dialogPlatform.setBrowserUrl(BROWSER_URL);
		dialogPlatform.setCallbackUrl(CALLBACK_URL);
	}

	public FIZZErrorAck getInitSDKAck() {
		return mInitSDKAck;
	}

	void setInitSDKAck(FIZZErrorAck initSDKAck) {
		mInitSDKAck = initSDKAck;
	}

	boolean isInternetConnected() {
		return mIsInternetConnected;
	}

	void setInternetConnected(boolean internetConnected) {
		mIsInternetConnected = internetConnected;
	}

	/**
	 * If the state was already Initialized, the check below fails: the socket stays connected and
	 * only a pending ack is answered; otherwise the socket is torn down and listeners learn of the
	 * disconnect.
	 */
	void onSocketError(IFIZZError error) {
		setInitializationState(FIZZDefines.FIZZInitializationState.InitializationFailed);
		sendInitializationError(error);
		if(mInitializationState == FIZZDefines.FIZZInitializationState.InitializationFailed) {
			getFizzManager().disconnectSocketAndUnregisterEvents();
			onFizzDisconnected();
		}
	}

	FIZZSDKEnums.FIZZAccountStatus getAccountStatus() {
		return mAccountStatus;
	}

	void setAccountStatus(FIZZSDKEnums.FIZZAccountStatus accountStatus) {
		mAccountStatus = accountStatus;
	}

	private FIZZAccountManager(int fizzId) {
		super(fizzId);
	}

	public void setContext(FIZZContextPlatform contextPlatform) {
		if (mConnectivityHandler == null) {
			mConnectivityHandler = FIZZConnectivityHandler.create(contextPlatform, this);
		}
		// Re-read on every call, even when the handler already exists.
		mIsInternetConnected = mConnectivityHandler.isInternetAvailable();
	}

	private void updateCallbackUrl(String callbackUrl) {
		// A null or empty callback falls back to the default URL.
		if (callbackUrl != null && callbackUrl.length() > 0) {
			CALLBACK_URL = callbackUrl;
		} else {
			CALLBACK_URL = DEFAULT_CALLBACK_URL;
		}
	}

	void sendInitializationError(IFIZZError error) {
		if (mInitSDKAck != null) {
			// The ack is cleared before sending so that it cannot be answered twice; a null error
			// is replaced with an unknown-error code.
			FIZZErrorAck initAck = mInitSDKAck;
			mInitSDKAck = null;
			FIZZClientEventsManager.sendErrorAck(initAck, (error != null) ? error : FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, mInternalFizzId));
		}
	}

	void sendCallbackOnUserLoadedEvent(final IFIZZError error) {
		// A null error means the user loaded successfully.
		boolean isSuccess = (error == null);

		switch (mAccountStatus) {
			case StatusLogin:
				sendLoginSuccessCallback(isSuccess);
				break;
			case StatusRegister:
				sendRegisterSuccessCallback(isSuccess);
				break;
			case StatusLoading:
				if (isSuccess) {
					// Success answers the pending ack with no error.
					if (mInitSDKAck != null) {
						FIZZClientEventsManager.sendErrorAck(mInitSDKAck, null);
						mInitSDKAck = null;
					}
				} else {
					if (mInitSDKAck != null) {
						sendInitializationError(error);
						// The socket is dropped only when an init ack was pending.
						getFizzManager().disconnectSocketAndUnregisterEvents();
					}
				}
				// For example, Initializing with success becomes Initialized, and with failure it
				// becomes NotInitialized, so initialization can be retried.
				if(mInitializationState == FIZZDefines.FIZZInitializationState.Initializing ||
						mInitializationState == FIZZDefines.FIZZInitializationState.InitializationFailed) {
					setInitializationState((isSuccess) ? FIZZDefines.FIZZInitializationState.Initialized : FIZZDefines.FIZZInitializationState.NotInitialized);
				}
				break;
			default:
				break;
		}

		//Notify the application about the SDK connection status (Connected or not)
		onConnectionFlowCompleted(isSuccess);
	}

	private void sendCancelCallbackOnLoginEvent() {
		// Posted to the main handler; mAccountStatus is read when the runnable runs, not when it
		// is posted.
		getFizzManager().getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				switch (mAccountStatus) {
					case StatusLogin:
						FIZZClientEventsManager.sendOnLoginCancelEvent(mIAMListeners);
						break;
					case StatusRegister:
						FIZZClientEventsManager.sendOnRegisterCancel(mIAMListeners);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Success also triggers the main manager's post-connect step after listeners are told.
	 */
	private void onConnectionFlowCompleted(boolean isSuccess) {
		if (isSuccess) {
			onFizzConnected();
			getFizzManager().onPostConnect();
		} else {
			onFizzDisconnected();
		}
	}

	private void onFizzConnected() {
		// Clears the flag so that the next disconnect is reported again.
		mIsDisconnectNotified = false;
		mIsFizzConnected = true;
		FIZZClientEventsManager.setFizzConnected(true);
		FIZZClientEventsManager.sendOnFizzConnectedEvent(mConnectionListeners);
	}

	public void onFizzDisconnected() {
		mIsFizzConnected = false;
		FIZZClientEventsManager.setFizzConnected(false);
		// Connection state is always updated, but listeners hear about it only on the first
		// disconnect since the last connect.
		if (!mIsDisconnectNotified) {
			mIsDisconnectNotified = true;
			FIZZClientEventsManager.sendOnFizzDisconnectedEvent(mConnectionListeners);
		}
	}

	void onServiceActive(IFIZZStatus status) {
		FIZZClientEventsManager.sendOnServiceActiveEvent(mConnectionListeners, status);
	}

	void onServiceSuspensionImminent(IFIZZStatus status) {
		FIZZClientEventsManager.sendOnServiceSuspensionImminentEvent(mConnectionListeners, status);
	}

	void onServiceSuspended(IFIZZStatus status) {
		FIZZClientEventsManager.sendOnServiceSuspendedEvent(mConnectionListeners, status);
	}

	private void sendLoginSuccessCallback(boolean isSuccess) {
		if (isSuccess) {
			FIZZClientEventsManager.sendOnLoginSuccessEvent(mIAMListeners, getFizzManager().getSocketManager()
					.getUserToken());
		}
	}

	private void sendRegisterSuccessCallback(boolean isSuccess) {
		if (isSuccess) {
			FIZZClientEventsManager.sendOnRegisterSuccess(mIAMListeners, getFizzManager().getSocketManager()
					.getUserToken());
		}
	}

	@Override
	public void onCancelDialog() {
		sendCancelCallbackOnLoginEvent();
	}

	/**
	 * Passes the returned id and flow type to the main manager to update the user token.
	 */
	@Override
	public void onCompleteDialog(String fuid, FIZZSDKEnums.FIZZAccountStatus accountStatus) {
		getFizzManager().updateUserToken(fuid, accountStatus);
	}

	/**
	 * Clears both the connection and the IAM listener lists, not only the connection ones.
	 */
	void clearConnectionListener() {
		clear();
	}
}
