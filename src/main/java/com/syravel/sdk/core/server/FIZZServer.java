/*
 * Sends a FIZZHttpRequest on FIZZAsyncTaskPlatform.THREAD_POOL_EXECUTOR using HttpURLConnection,
 * and delivers the response text to the request's delegate through onHTTPResult. executeRequest
 * runs FIZZAsyncTask, which does a GET or a url-encoded POST and can read and write a per-URL
 * cache in FIZZTestHelper. executeRawJSONRequest runs FIZZRawJSONAsyncTask, which writes the
 * request's JSON object as the body. Both tasks yield the body on HTTP 200, an empty string on any
 * other status, and the exception message when a step throws.
 */
package com.syravel.sdk.core.server;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.requests.FIZZHttpRequest;
import com.syravel.sdk.core.test.util.FIZZTestHelper;
import com.syravel.sdk.platform.FIZZAsyncTaskPlatform;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FIZZServer {
	
	/** Method to execute the http request*/
	public static void executeRequest(FIZZHttpRequest request) {
		// Uses cacheResult false, so FIZZTestHelper's cache is neither read nor written.
		FIZZServer.executeRequest(request, false);
	}
	
	public static void executeRequest(FIZZHttpRequest request, boolean cacheResult) {
		FIZZAsyncTask asyncTask = new FIZZAsyncTask(request, cacheResult);
		// Returns at once; the result arrives later through the request's delegate.
		asyncTask.executeOnExecutor(FIZZAsyncTaskPlatform.THREAD_POOL_EXECUTOR);
	}
	
	public static void executeRawJSONRequest(FIZZHttpRequest request) {
		FIZZRawJSONAsyncTask asyncTask = new FIZZRawJSONAsyncTask(request);
		asyncTask.executeOnExecutor(FIZZAsyncTaskPlatform.THREAD_POOL_EXECUTOR);
	}
	
	/** Uses the provided param to build the url-encoded POST parameters*/
	private static String getPostDataString(HashMap<String, Object> params) throws UnsupportedEncodingException{
	    // Joins entries as key=value pairs separated by '&', with both sides URLEncoder-encoded in
	    // UTF-8, in HashMap iteration order. For {q: "a b", n: 2} it yields q=a+b&n=2 or the
	    // reverse order, and an empty map yields an empty string. A null value throws
	    // NullPointerException, which doInBackground turns into the result.
	    StringBuilder result = new StringBuilder();
	    boolean first = true;
	    for(Map.Entry<String, Object> entry : params.entrySet()){
	        if (first) {
	        	first = false;
	        } else {
	            result.append("&");
	        }
	        
	        result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
	        result.append("=");
	        result.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
	    }
	    
	    return result.toString();
	}
	
	/** This Task is internal and used to connect to the server and get the response asynchronously*/
	private static class FIZZAsyncTask extends FIZZAsyncTaskPlatform<String, String, String> {
		private FIZZHttpRequest mRequest = null;
		/**
		 * When true, doInBackground returns a stored response for the URL if one exists, and
		 * onPostExecute stores the result under that URL.
		 */
		private boolean mCacheResult = false;
		
		public FIZZAsyncTask(FIZZHttpRequest request) {
			mRequest = request;
		}
		
		public FIZZAsyncTask(FIZZHttpRequest request, boolean cacheResult) {
			mRequest = request;
			mCacheResult = cacheResult;
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			StringBuilder responseBuilder = new StringBuilder();
			String responseString = null;
			try {
				//Create connection object
				URL serverUrl = new URL(mRequest.getUrl());
				
				// A non-null cache entry skips the network; the URL was already parsed above, so a
				// malformed URL still throws.
				if (mCacheResult) {
					responseString = FIZZTestHelper.getInstance().getDataFromUrl(mRequest.getUrl());
					
					if (responseString != null) {
						return responseString;
					}
				}
				
				HttpURLConnection urlConnection = (HttpURLConnection) serverUrl.openConnection();
				// The read timeout is 15 s and the connect timeout is 30 s; a timeout throws, and
				// the exception message becomes the result.
				urlConnection.setReadTimeout(15000 /*milliseconds*/);
				urlConnection.setConnectTimeout(30000 /*milliseconds*/);
				
				// Any type other than TYPE_GET is sent as POST; this GET branch never reads the
				// params map.
				if (mRequest.getType() == FIZZSDKEnums.FIZZRequestType.TYPE_GET) {
					urlConnection.setRequestProperty("content-type", "application/json");
					urlConnection.setRequestProperty("cache-control","no-cache");
					urlConnection.setRequestMethod("GET");
					
					urlConnection.connect();
					
					StringBuilder buf = new StringBuilder();
					// Only exactly 200 counts as success, so 201 or 204 yield an empty result,
					// just like 404 or 500.
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
						try {
							String line = null;
							while ((line = reader.readLine()) != null) {
								// Each line gets a trailing newline, so a body of lines "a" and
								// "b" returns "a\nb\n", while the POST branch joins the same lines
								// as "ab".
								buf.append(line + "\n");
							}
						} finally {
							reader.close();
						}
						
						responseBuilder = new StringBuilder(buf.toString());
					} else {
						responseBuilder = new StringBuilder();
					}
					
					urlConnection.disconnect();
				} else {
					urlConnection.setDoInput(true);
					urlConnection.setDoOutput(true);

					urlConnection.setRequestMethod("POST");

		            OutputStream os = urlConnection.getOutputStream();
		            BufferedWriter writer = new BufferedWriter(
		                    new OutputStreamWriter(os, "UTF-8"));
		            // A null params map throws here, and the exception message becomes the result.
		            writer.write(FIZZServer.getPostDataString(mRequest.getParams()));

		            writer.flush();
		            writer.close();
		            os.close();
					
					// Asking for the code after the body stream is closed waits for and reads the
					// server's status line.
					int responseCode = urlConnection.getResponseCode();
		
					if (responseCode == HttpURLConnection.HTTP_OK) {
						String line;
						BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
						while ((line = br.readLine()) != null) {
							responseBuilder.append(line);
						}
						br.close();
					} else {
						responseBuilder = new StringBuilder();
					}
					urlConnection.disconnect();
				}
			} catch (Exception e) {
				FIZZLog.e(e);
				responseBuilder = new StringBuilder(e.getMessage() != null ? e.getMessage() : "");
			}
			
			responseString = responseBuilder.toString();
			
			return responseString;
		}
		
		/**
		 * The cache write and the delegate call are passed together as one FIZZRunnable to
		 * FIZZExecutorService.executeTask instead of running inline.
		 */
		@Override
		protected void onPostExecute(final String result) {
		    super.onPostExecute(result);
		    
		    FIZZExecutorService.executeTask(new FIZZRunnable() {
				@Override
				public void run() {
					// Stores whatever came back, including an empty string or an exception
					// message, and re-stores a value that was read from the cache.
					if (mCacheResult) {
						FIZZTestHelper.getInstance().saveDataForUrl(mRequest.getUrl(), result);
					}
			    	
				    if (mRequest.getResponse() != null) {
				    	mRequest.getResponse().onHTTPResult(result);
				    }
				}
			});
		}
	}
	
	/** This Task is internal and used to connect to the server and get the response asynchronously*/
	private static class FIZZRawJSONAsyncTask extends FIZZAsyncTaskPlatform<String, String, String> {
		/**
		 * Built up line by line in doInBackground with no separators and then passed to the
		 * delegate; it holds the same value as result.
		 */
		private String mResponse = "";
		private FIZZHttpRequest mRequest = null;
		
		public FIZZRawJSONAsyncTask(FIZZHttpRequest request) {
			mRequest = request;
		}
		
		
		/**
		 * Writes the JSON body whatever the request type; on exception the result is getMessage(),
		 * which can be null.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {
				//Create connection object
				URL serverUrl = new URL(mRequest.getUrl());
				
				HttpURLConnection urlConnection = (HttpURLConnection) serverUrl.openConnection();
				urlConnection.setReadTimeout(15000 /*milliseconds*/);
				urlConnection.setConnectTimeout(30000 /*milliseconds*/);
				
				urlConnection.setRequestMethod(mRequest.getType() == FIZZSDKEnums.FIZZRequestType.TYPE_GET ? "GET" : "POST");
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				
				OutputStream os = urlConnection.getOutputStream();
		        byte[] outputInBytes = mRequest.getRawJSONParams().toString().getBytes("UTF-8");
		        os.write(outputInBytes);    
		        os.close();
		        
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

					String line = null;
					while ((line = reader.readLine()) != null) {
						mResponse += line;
					}
					reader.close();
				} else {
					mResponse = "";
				}
				urlConnection.disconnect();
			} catch (Exception e) {
				FIZZLog.e(e);
				mResponse = e.getMessage();
			}
			
			return mResponse;
		}
		
		@Override
		protected void onPostExecute(String result) {
		    super.onPostExecute(result);
		    
		    if (mRequest.getResponse() != null) {
		    	mRequest.getResponse().onHTTPResult(mResponse);
		    }
		}
	}
}
