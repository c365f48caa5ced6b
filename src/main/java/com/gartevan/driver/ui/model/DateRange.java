/*
 * Holds a label with a start and an end time, all set once in the constructor and only read
 * afterwards. Nothing checks that start comes before end.
 */
package com.gartevan.driver.ui.model;

/**
 * A labelled period; start and end are in whole seconds.
 */
public class DateRange {

    private String title;
    private long startTime;
    private long endTime;

    public DateRange(String title, long startTime, long endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
