// Stand-in for Google Play services Tasks: a small working replacement of what this project calls.
// A task here is complete when made; its listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        // Throws IllegalStateException when the task has failed, where Play services throws
        // RuntimeExecutionException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // The activity is ignored; Play services removes an activity-scoped listener when that
        // activity stops.
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (exception != null) MAIN.post(() -> listener.onFailure(exception));
        return this;
    }
}
