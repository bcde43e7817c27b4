/*
 * Mutable holder for a download's finished and total byte counts; both start at 0 and stay 0 until
 * their setters run.
 */
package com.melberix.box.module.update.events;

public class DownloadProgress {

    private long finishedLength;
    private long totalLength;

    public long getFinishedLength() {
        return this.finishedLength;
    }

    public void setFinishedLength(long finishedLength) {
        this.finishedLength = finishedLength;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
