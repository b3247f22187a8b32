/*
 * Stand-in for org.aurora.library.task.async.BaseAsyncTask (in-house library, not served): an
 * android.os.AsyncTask over plain Objects. Subclasses override doInBackground (worker thread),
 * onProgressUpdate and onPostExecute (main thread) and start it with execute(..).
 */
package org.aurora.library.task.async;

import android.os.AsyncTask;

public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
}
