/*
 * Performs HTTP calls through one OkHttpClient created in init and runs them on
 * FIZZAsyncTaskPlatform.THREAD_POOL_EXECUTOR. The constructor is private and create calls init, so
 * mClient is set before any request. executeRequest starts a FIZZAsyncTask whose doInBackground
 * calls GetResult on the request URL, and whose onPostExecute hands the delegate call to
 * FIZZExecutorService.
 */
package com.syravel.sdk.core.server.services;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.server.requests.FIZZHttpRequest;
import com.syravel.sdk.core.test.util.FIZZTestHelper;
import com.syravel.sdk.platform.FIZZAsyncTaskPlatform;

public class FIZZHttpSessionService extends FIZZObject {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	
	private OkHttpClient mClient = null;
	
	private FIZZHttpSessionService(int id) {
		super(id);
	}
	
	public static FIZZHttpSessionService create(int id) {
		FIZZHttpSessionService service = new FIZZHttpSessionService(id);
		
		service.init();
		
		return service;
	}
	
	@Override
    protected void init() {
    	super.init();
    	
    	mClient = new OkHttpClient();
    }
	
	/**
	 * Returns a non-null cached body when caching is enabled. Otherwise it does a blocking GET and
	 * returns the body for any status code, or an empty string if the call throws. With caching
	 * on, the fetched string, empty or not, is then saved for the URL.
	 */
	private String GetResult(String url) {
		String responseString = "";
		
		if (FIZZTestHelper.getInstance().isCacheEnabled()) {
			responseString = FIZZTestHelper.getInstance().getDataFromUrl(url);
			
			if (responseString != null) {
				return responseString;
			}
		}
		
		try {
			Request request = new Request.Builder().url(url).build();
			
			Response response = mClient.newCall(request).execute();
			
			responseString = response.body().string();
		} catch (Exception e) {
			FIZZLog.e(e);
			responseString = "";
		}
		
		if (FIZZTestHelper.getInstance().isCacheEnabled()) {
			FIZZTestHelper.getInstance().saveDataForUrl(url, responseString);
		}

		return responseString;
	}
	
	/**
	 * Does a blocking POST of postBody as JSON and returns the body, or an empty string when the
	 * call throws.
	 */
	private String PostResult(String url, String postBody) {
		String responseString = "";
		
		try {
			RequestBody postData = RequestBody.create(JSON, postBody);
			Request request = new Request.Builder().url(url).post(postData).build();
			
			Response response = mClient.newCall(request).execute();
			
			responseString = response.body().string();
		} catch (Exception e) {
			FIZZLog.e(e);
		}

		return responseString;
	}
	
	/**
	 * Only the URL of the request is used; its type and params are not read, so every request sent
	 * here is a GET.
	 */
	public void executeRequest(FIZZHttpRequest request) {
		FIZZAsyncTask asyncTask = new FIZZAsyncTask(request);
		asyncTask.executeOnExecutor(FIZZAsyncTaskPlatform.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Non-static so it can reach the enclosing service's mClient through GetResult.
	 */
	private class FIZZAsyncTask extends FIZZAsyncTaskPlatform<String, String, String> {
		private String mResponse = "";
		private FIZZHttpRequest mRequest = null;
		
		public FIZZAsyncTask(FIZZHttpRequest request) {
			mRequest = request;
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			try {
				mResponse = FIZZHttpSessionService.this.GetResult(mRequest.getUrl());
			} catch (Exception e) {
				FIZZLog.e(e);
				mResponse = e.getMessage();
			}
			
			return mResponse;
		}
		
		@Override
		protected void onPostExecute(final String result) {
		    super.onPostExecute(result);
		    
		    FIZZExecutorService.executeTask(new FIZZRunnable() {
				@Override
				public void run() {
				    if (mRequest.getResponse() != null) {
				    	mRequest.getResponse().onHTTPResult(mResponse);
				    }
				}
			});
		}
	}
}
