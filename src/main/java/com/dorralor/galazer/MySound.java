/*
 * Holds the settings for one sound request: its id, whether it counts as music, a loop count, a
 * volume fraction and an optional start time. Every constructor first resets all fields to
 * defaults (no time, loop 1, full volume, mTime 0) and then overrides the ones it takes.
 * Constructors that begin with a long delay turn it into an absolute time by adding
 * Engine.getTime(). Each constructor ends by calling init, which sets isMusic from the final id.
 */
package com.dorralor.galazer;

/* Class for representing a sound
 * with all the extra parameters that can be applied
 * such as: time it should begin playing, loop, relative volume, etc.
 */
class MySound {
    int id; // sound id
    boolean isMusic; // ids below SoundSupport.nMusics are music
    /**
     * 0 means no scheduled time; otherwise it is Engine.getTime() at construction plus the
     * requested delay.
     */
    long time;
    int loop;
    float relativeVolume; // range between 0.0 and 1.0
    /**
     * Taken unchanged from the _mTime argument, and 0 otherwise.
     */
    long mTime;
    /**
     * No constructor sets this, so it starts at 0.
     */
    long startedTime;

    public MySound(int _id) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.id = _id;
        // init must come after the id is assigned, since isMusic is computed from it.
        init();
    }

    public MySound(int _id, int _loop) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.id = _id;
        this.loop = _loop;
        init();
    }

    public MySound(int _id, int _loop, int _relativeVolume) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.id = _id;
        this.loop = _loop;
        // Volume arrives as a whole-number percentage and is stored as a fraction, so 50 becomes
        // 0.5f and 100 becomes 1.0f. Values outside 0..100 are not clamped.
        this.relativeVolume = _relativeVolume / 100.0f;
        init();
    }

    public MySound(int _id, int _loop, int _relativeVolume, long _mTime) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.id = _id;
        this.loop = _loop;
        this.relativeVolume = _relativeVolume / 100.0f;
        this.mTime = _mTime;

        init();
    }

    public MySound(long _time, int _id) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        // Example: a delay of 500 when Engine.getTime() returns 10000 stores 10500.
        this.time = Engine.getTime() + _time;
        this.id = _id;
        init();
    }

    public MySound(long _time, int _id, int _loop) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.time = Engine.getTime() + _time;
        this.id = _id;
        this.loop = _loop;
        init();
    }

    public MySound(long _time, int _id, int _loop, int _relativeVolume) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.time = Engine.getTime() + _time;
        this.id = _id;
        this.loop = _loop;
        this.relativeVolume = _relativeVolume / 100.0f;
        init();
    }

    public MySound(long _time, int _id, int _loop, int _relativeVolume, long _mTime) {
        isMusic = false;
        time = 0;
        loop = 1;
        relativeVolume = 1;
        mTime = 0;

        this.time = Engine.getTime() + _time;
        this.id = _id;
        this.loop = _loop;
        this.relativeVolume = _relativeVolume / 100.0f;
        this.mTime = _mTime;
        init();
    }

    /**
     * Needs SoundSupport.nMusics to be set, and an id equal to nMusics is not music.
     */
    private void init() {
        isMusic = id < SoundSupport.nMusics;
    }
}
