/*
 * Preloads every mapped sound into SoundPool instances and plays them one at a time. The
 * constructor spreads the loads across several pools. For each lookup key it records a Dimensions
 * whose width is the pool's sound id and whose height is the pool index. play stops the previous
 * stream, sets a stop time 2700 ms ahead, and starts PlaybackTimerTask when none is running; that
 * task later resets the play button.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.model.Dimensions;

import java.util.ArrayList;

public class SoundPlayer
{
    static boolean isPlaying = false;
    private SparseIntArray soundIds;
    private SparseArray<Dimensions> loadedSounds; //mapping resource ids to loaded sound ids and pool indexes
	private ArrayList<SoundPool> pools;
	private Dimensions currentSound; //current sound source to be played
	private int currentStreamId;
	long stopTime;

	public SoundPlayer(Context context)
	{
		soundIds = AppUtils.mapDrawablesToSounds(context);
		pools = new ArrayList<SoundPool>();
		// Each pool can play up to 7 streams at once.
		pools.add(new SoundPool(7, AudioManager.STREAM_MUSIC, 0));
		loadedSounds = new SparseArray<Dimensions>();
		int poolIndex = 0;
		int soundPoolCounter = 0;
		for(int i=0;i<soundIds.size();i++)
		{
			// The counter rises before the check, so pool 0 gets i = 0 to 14. At i = 15 the
			// counter reaches 16, a new pool is added and the counter resets, so pool 1 gets i =
			// 15 to 30, and each later pool gets 16.
			soundPoolCounter++;
			//spread the sounds over several pools
			if(soundPoolCounter>15)
			{
                pools.add(new SoundPool(7, AudioManager.STREAM_MUSIC, 0));
				poolIndex++;
				soundPoolCounter = 0;
			}
			try
			{
				// keyAt is the id that play looks up and valueAt is the resource loaded; a failed
				// load is logged and that key stays unmapped.
				loadedSounds.put(soundIds.keyAt(i), new Dimensions(pools.get(poolIndex).load(context, soundIds.valueAt(i), 1), poolIndex));
			}
			catch(Exception e) {e.printStackTrace(); Log.e("loading", "failed while loading sound: "+soundIds.valueAt(i)+" at step "+i+".");}
		}
	}	
	
	public void pauseAll() {for(SoundPool pool : pools) pool.autoPause();}
	public void releaseAll() {for(SoundPool pool : pools) pool.release();}
	public void stop()
	{
		// Nothing is stopped before the first play.
		if(currentSound!=null) pools.get(currentSound.getHeight()).stop(currentStreamId);
	}
	
	public void play(int soundId)
	{
		if(currentSound!=null) pools.get(currentSound.getHeight()).stop(currentStreamId);
        currentSound = loadedSounds.get(soundId);
		// Each play sets the stop time 2700 ms ahead, e.g. a play at t = 10000 lets the timer
		// finish at 12700 or later.
		stopTime = System.currentTimeMillis()+2700; //stop in 2,7 seconds
		// A timer that is already waiting picks up the new stopTime the next time it checks.
		if(!isPlaying) new PlaybackTimerTask(this).execute(0);
		// Plays at full left and right volume, priority 0, with no loop and at normal rate.
		currentStreamId = pools.get(currentSound.getHeight()).play(currentSound.getWidth(),1,1,0,0,1);
	}

	public int getSoundId(int resourceId)
	{
        // Returns 0 for an unmapped id, the SparseIntArray default.
        return soundIds.get(resourceId);
    }
}
