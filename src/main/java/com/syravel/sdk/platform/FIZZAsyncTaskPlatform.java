package com.syravel.sdk.platform;

import android.os.AsyncTask;

/**
 * The platform's background task: doInBackground runs on the executor given to
 * executeOnExecutor (THREAD_POOL_EXECUTOR), onPostExecute on the main thread.
 */
public abstract class FIZZAsyncTaskPlatform<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
