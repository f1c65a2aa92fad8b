/*
 * Saves and loads named records as private files of the app through Data streams. A caller opens a
 * record for reading or writing, reads or writes values in one fixed order, then closes it. Only
 * one input and one output slot exist, so one record is used at a time. Read failures give 0 or an
 * empty text, and write failures are only logged, so callers never see exceptions.
 */
package com.dorralor.galazer;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/* Named records kept as private files of the app: ints and strings, read back in the order
 * written
 */
public class RMSSupport {
	private static final String LOG_TAG = "RMSSupport";

	private Context context;
	private DataInputStream in;
	private DataOutputStream out;

	public RMSSupport(Context ct) {
		context = ct;
	}

	// mode 0 reads the record, false when none is stored; mode 1 writes it anew
	public boolean openRecord(PEString name, int mode) {
		try {
			if (mode == 0) {
				in = new DataInputStream(context.openFileInput(name.getString()));
			} else {
				// MODE_PRIVATE replaces the file's old contents.
				out = new DataOutputStream(context.openFileOutput(name.getString(), Context.MODE_PRIVATE));
			}
			return true;
		} catch (IOException e) {
			Log.d(LOG_TAG, "openRecord " + name.getString() + ": " + e);
			return false;
		}
	}

	public int readInt() {
		try {
			// Past the end, readInt throws EOFException, so reading beyond what a shorter record
			// holds yields 0.
			return in.readInt();
		} catch (IOException e) {
			Log.d(LOG_TAG, "readInt: " + e);
			return 0;
		}
	}

	public PEString readString() {
		try {
			// Pairs with writeUTF in writeString.
			return new PEString(in.readUTF());
		} catch (IOException e) {
			Log.d(LOG_TAG, "readString: " + e);
			return new PEString("");
		}
	}

	public void writeInt(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
			Log.d(LOG_TAG, "writeInt: " + e);
		}
	}

	public void writeString(PEString s) {
		try {
			out.writeUTF(s.getString());
		} catch (IOException e) {
			Log.d(LOG_TAG, "writeString: " + e);
		}
	}

	public void closeRecord() {
		try {
			// Closes whichever stream is open, and then both slots are cleared for the next
			// openRecord.
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			Log.d(LOG_TAG, "closeRecord: " + e);
		}
		in = null;
		out = null;
	}
}
