// Stand-in for Play services' Task: type only, for compiling.
package com.google.android.gms.tasks;

public interface Task {
    boolean isSuccessful();

    Exception getException();
}
