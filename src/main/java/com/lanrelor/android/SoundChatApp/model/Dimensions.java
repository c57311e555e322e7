/*
 * Holds a mutable integer width and height pair, and the constructor goes through the setters.
 */
package com.lanrelor.android.SoundChatApp.model;

/** size or dimensions of elements */
public class Dimensions {

    private int width, height;

    /**
     * Neither the constructor nor the setters check ranges, so zero or negative sizes are kept
     * exactly as given.
     */
    public Dimensions(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
