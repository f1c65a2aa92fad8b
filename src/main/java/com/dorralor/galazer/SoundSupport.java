/*
 * Plays sounds by index into rawIds. Index below nMusics is music: one MediaPlayer at a time,
 * replaced by every new music and recorded in music. Effects play through a SoundPool only after
 * allocateCache has loaded their ids. The last eight stream ids are kept, so stopping and volume
 * changes can reach them. soundActive and volume, on a 0 to 100 scale, apply to every later call.
 */
package com.dorralor.galazer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

/* Plays the game's raw sounds: ids below nMusics are music, one at a time through a MediaPlayer,
 * the others effects through a SoundPool filled by allocateCache
 */
public class SoundSupport {
	static int nMusics;

	public boolean soundActive = true;

	private Context context;
	private int[] rawIds;
	/**
	 * Length in ms of each sound, by id, read by Engine.pause; all zeros until setSoundLength is
	 * called.
	 */
	long[] soundLength;
	private int volume = 70;

	private MediaPlayer player;
	// The music that plays now, or null
	MySound music;

	private SoundPool pool;
	private int[] poolIds;
	/**
	 * Ring of the last eight stream ids from pool.play, indexed by nStreams modulo 8; older
	 * streams are no longer reachable.
	 */
	private int[] streams = new int[8];
	private int nStreams;

	public SoundSupport(Context ct) {
		context = ct;
	}

	public void initSoundSupport(int[] _rawIds, int _nMusics) {
		rawIds = _rawIds;
		nMusics = _nMusics;
		poolIds = new int[rawIds.length];
		soundLength = new long[rawIds.length];
	}

	public void setSoundLength(long[] ms) {
		soundLength = ms;
	}

	public void allocateCache(int first, int last) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(streams.length).build();
		}
		for (int i = first; i <= last; i++) {
			// A poolIds entry of 0 marks a sound not yet loaded, so loading a range twice loads
			// nothing new.
			if (poolIds[i] == 0) {
				poolIds[i] = pool.load(context, rawIds[i], 1);
			}
		}
	}

	public void playSound(int id) {
		playSound(id, 1);
	}

	// loop is the number of plays, -1 repeats forever
	public void playSound(int id, int loop) {
		if (!soundActive) {
			return;
		}
		MySound sound = new MySound(id, loop);
		float v = volume / 100.0f;
		if (sound.isMusic) {
			stopMusic();
			player = MediaPlayer.create(context, rawIds[id]);
			// When create fails there is no player, and music stays null from stopMusic.
			if (player == null) {
				return;
			}
			player.setLooping(loop == -1);
			player.setVolume(v, v);
			player.start();
			sound.startedTime = Engine.getTime();
			music = sound;
		} else if (pool != null && poolIds[id] != 0) {
			// SoundPool counts repeats after the first play: loop 1 passes 0 and plays once, and
			// loop 3 passes 2. An effect that is not loaded is skipped without a sound.
			streams[nStreams++ % streams.length] = pool.play(poolIds[id], v, v, 1, loop == -1 ? -1 : loop - 1, 1);
		}
	}

	private void stopMusic() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		music = null;
	}

	public void stopAllSounds() {
		stopMusic();
		if (pool != null) {
			for (int i = 0; i < streams.length; i++) {
				pool.stop(streams[i]);
			}
		}
	}

	public void on() {
		soundActive = true;
	}

	public void off() {
		soundActive = false;
		stopAllSounds();
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int _volume) {
		volume = _volume;
		// A volume of 70 becomes 0.7 for the current player and for the recorded streams.
		float v = volume / 100.0f;
		if (player != null) {
			player.setVolume(v, v);
		}
		if (pool != null) {
			for (int i = 0; i < streams.length; i++) {
				pool.setVolume(streams[i], v, v);
			}
		}
	}

	@Override
	public void finalize() {
		stopAllSounds();
		if (pool != null) {
			pool.release();
			pool = null;
		}
	}
}
