package com.lanrelor.android.SoundChatApp.model;

/** some settings for playing sounds */
public class PlaybackSettings {

    /**
     * All fields start at Java defaults: mode 0, volume 0, pitch 0, both flags false, timestamp 0,
     * until a setter runs.
     */
    private byte mode;
    private int volume;
    private int pitch;
    private boolean enabled, locked;
    private long timestamp;

    /**
     * Setters store values as given, with no range check, so callers must keep volume and pitch
     * within what playback accepts.
     */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getVolume() {
        return volume;
    }

    public int getPitch() {
        return pitch;
    }

    public byte getMode() {
        return mode;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
