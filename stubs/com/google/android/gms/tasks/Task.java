// Stand-in for Google Play services tasks: Task, the result of an asynchronous Play services or
// Firebase call. The stand-ins finish their work before handing a Task back, so every Task is
// already complete (made by Tasks.forResult / Tasks.forException). As on a device, a listener is
// never called inside addOnCompleteListener: it is posted to the main thread's looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** Throws when the task failed, with its exception as the cause. */
    public TResult getResult() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        final Task<TResult> task = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
        return this;
    }
}
