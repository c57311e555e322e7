package com.lanrelor.android.SoundChatApp.model;

/** settings of the sound notification: its time of day, how often it comes and whether it is on */
public class PlaybackSettings {

    /**
     * All fields start at Java defaults: mode 0, hour 0, minute 0, both flags false, timestamp 0,
     * until a setter runs.
     */
    private byte mode;
    private int hour;
    private int minute;
    private boolean enabled, locked;
    private long timestamp;

    /**
     * Setters store values as given, with no range check, so callers must keep hour and minute
     * within a day.
     */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public byte getMode() {
        return mode;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
