/*
 * Stand-in for org.aurora.library.task.async.AsyncWorker (in-house library, not served): the same
 * background task as BaseAsyncTask under the name its callers use.
 */
package org.aurora.library.task.async;

public abstract class AsyncWorker extends BaseAsyncTask {
}
