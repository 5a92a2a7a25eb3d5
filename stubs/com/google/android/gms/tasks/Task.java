// Stand-in for Play services' Task (served only as an AAR): a task that is already finished.
package com.google.android.gms.tasks;

public class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    /**
     * Never throws, unlike Play services on unfinished tasks.
     */
    public Object getResult() {
        return result;
    }
}
