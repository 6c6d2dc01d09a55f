/*
 * Holds the media stream volume at a fixed level. start records the current level and registers an
 * observer on system settings; every settings change then resets the stream to that level, until
 * stop unregisters the observer and clears the level.
 */
package com.nornerix.microbanking.utility

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

class VolumeLock(private val context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * -1 means no level is held, so the observer leaves the volume alone.
     */
    private var lockedVolume: Int = -1

    // An observer to detect when the system settings, including the volume, change
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

            // If the volume has changed and we have a locked volume set, revert it immediately
            if (lockedVolume != -1 && currentVolume != lockedVolume) {
                // The final flags argument is 0, so the reset shows no volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lockedVolume, 0)
            }
        }
    }

    fun start() {
        // Capture the current media volume as the level to hold
        lockedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Register the observer to start watching for volume changes
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            observer
        )
    }

    fun stop() {
        // Unregister the observer to stop watching for volume changes
        context.contentResolver.unregisterContentObserver(observer)
        // Clearing the level also keeps any callback still in the queue from resetting the volume.
        lockedVolume = -1
    }
}
