// Stand-in for Google Play services Tasks: a small working replacement of what this project calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
