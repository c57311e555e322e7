/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanrelor.android.SoundChatApp;

public final class Placeholder {}
