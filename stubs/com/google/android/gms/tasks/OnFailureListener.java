// Stand-in for Google Play services Tasks: a small working replacement of what this project calls.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
