// Stand-in for Play services' task Continuation (served only as an AAR).
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
