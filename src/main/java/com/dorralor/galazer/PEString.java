/*
 * Wraps a String and mirrors many String methods by delegating to the wrapped value, returning
 * PEString wrappers for string results, so an instance's text never changes after construction. On
 * top of that it adds trimming of any chosen separator character. It also adds getInRows, which
 * splits text on newlines and then wraps each line to a width measured by a Font. Wrapping happens
 * either at separators or at any character, depending on the shared static flag
 * keepWordsIntegrity. An instance built with the no-argument constructor holds null, and every
 * delegating method then throws NullPointerException.
 */
package com.dorralor.galazer;

import java.util.Vector;

/* String wrapper whose operations return a new PEString
 * instead of changing this one
 */
public class PEString {
    private String myString;

    /**
     * Shared by every instance and every getInRows call: true wraps only at separators, false lets
     * a row break at any character.
     */
    public static boolean keepWordsIntegrity = true;

    public PEString() {
        super();
    }

    public PEString(String string) {
        super();
        this.myString = string;
    }

    public String getString() {
        return this.myString;
    }


    /**
     * Returns str itself when this holds null, this itself when str holds null, and a new joined
     * PEString only when both hold text. When this holds text, str must not be a null reference,
     * since getString is called on it.
     */
    public PEString concat(PEString str) {
        PEString result;


        result = str;
        if (this.myString != null) {
            if (str.getString() != null) {
                result = new PEString(this.myString.concat(str.getString()));
            } else {
                result = this;
            }
        }

        return result;
    }


    public char charAt(int index) {
        return this.myString.charAt(index);
    }

    public boolean equals(PEString string) {
        return this.myString.equals(string.getString());
    }


    public int indexOf(int ch) {
        return this.myString.indexOf(ch);
    }

    public int indexOf(int ch, int fromIndex) {
        return this.myString.indexOf(ch, fromIndex);
    }

    public int indexOf(PEString str) {
        return this.myString.indexOf(str.getString());
    }

    public int indexOf(PEString str, int fromIndex) {
        return this.myString.indexOf(str.getString(), fromIndex);
    }

    public int lastIndexOf(int ch) {
        return this.myString.lastIndexOf(ch);
    }

    public int lastIndexOf(int ch, int fromIndex) {
        return this.myString.lastIndexOf(ch, fromIndex);
    }

    public int length() {
        return this.myString.length();
    }

    public PEString replace(char oldChar, char newChar) {
        return new PEString(this.myString.replace(oldChar, newChar));
    }

    public PEString substring(int beginIndex) {
        return new PEString(this.myString.substring(beginIndex));
    }

    public PEString substring(int beginIndex, int endIndex) {
        return new PEString(this.myString.substring(beginIndex, endIndex));
    }

    public PEString toLowerCase() {
        return new PEString(this.myString.toLowerCase());
    }

    public PEString toUpperCase() {
        return new PEString(this.myString.toUpperCase());
    }

    public PEString trim() {
        return new PEString(this.myString.trim());
    }

    public PEString trim(char separator) {
        int f, l;
        PEString result;


        result = this;
        // The first loop skips leading separators up to f, and the second skips trailing ones down
        // to l, stopping at f. For example, "--ab-" with '-' gives f 2, l 3 and "ab". An
        // all-separator string leaves f at its length and gives an empty result, while an empty
        // string returns this.
        if (this.length() > 0) {
            //trims left
            for (f = 0; f < this.length() && this.charAt(f) == separator; f++) ;

            //trims right
            for (l = this.length() - 1; l >= f && this.charAt(l) == separator; l--) ;

            result = this.substring(f, l + 1);
        }

        return result;
    }


    public static PEString valueOf(boolean b) {
        return new PEString(String.valueOf(b));
    }

    public static PEString valueOf(char c) {
        return new PEString(String.valueOf(c));
    }

    public static PEString valueOf(char[] data) {
        return new PEString(String.valueOf(data));
    }

    public static PEString valueOf(char[] data, int offset, int count) {
        return new PEString(String.valueOf(data, offset, count));
    }

    public static PEString valueOf(double d) {
        return new PEString(String.valueOf(d));
    }

    public static PEString valueOf(float f) {
        return new PEString(String.valueOf(f));
    }

    public static PEString valueOf(int i) {
        return new PEString(String.valueOf(i));
    }

    public static PEString valueOf(long l) {
        return new PEString(String.valueOf(l));
    }


    /**
     * Wraps at spaces, using the three-argument form.
     */
    public PEString[] getInRows(int maxWidth, Font _f) {
        return this.getInRows(maxWidth, ' ', _f);
    }

    /**
     * Returns null when _f is null; otherwise one element per output row, in text order. Rows can
     * still exceed maxWidth: with keepWordsIntegrity set, a single word wider than maxWidth stays
     * whole on its own row.
     */
    public PEString[] getInRows(int maxWidth, char separator, Font _f) {
        PEString[] result;

        if (_f != null) {
            int n, i, j, k, f, l;
            char c;
            PEString _text, _subtext;
            Vector v = new Vector();


            //subdivides text row by row
            n = this.length();
            i = 0;
            // The do-while runs at least once, so an empty string yields one empty row. A trailing
            // newline ends the loop with i equal to n, adding no empty last row. "ab\n\ncd" gives
            // "ab", an empty row and "cd".
            do {
                f = this.indexOf('\n', i);
                if (f == -1) {
                    f = n;
                }
                v.addElement(this.substring(i, f).trim(separator));
                i = f + 1;
            } while (i < n);


            //subdivides row by row (taking whole line's width)
            for (i = v.size() - 1; i >= 0; i--) {
                // Rows are walked from last to first, so inserting wrapped pieces at index l only
                // shifts rows already processed, never those still to visit.
                _text = (PEString) v.elementAt(i);
                // Empty rows stay in place untouched.
                if (_text != null && _text.length() > 0) {
                    // The original row is removed and its pieces are inserted at the same
                    // position, with l advancing after each insert so the pieces keep their order.
                    v.removeElementAt(i);

                    n = _text.length();
                    // f is the start of the row being built within _text, and j scans the
                    // characters.
                    for (f = 0, l = i, j = 0; j < n; j++) {
                        //gets a subdivision
                        c = _text.charAt(j);
                        if (c == separator || (j == n - 1) || !keepWordsIntegrity) {
                            // k is the candidate end: it excludes the separator at j, but includes
                            // the character at j when j is last or words may be split.
                            k = (j == n - 1) || !keepWordsIntegrity ? j + 1 : j;
                            _subtext = _text.substring(f, k);

                            //exceeded width?
                            if (_f.getTextWidth(_subtext) > maxWidth) { //exceeded maxWidth
                                if (!keepWordsIntegrity) {
                                    // The candidate minus its last character becomes a row and f
                                    // moves to j, so the character that overflowed starts the next
                                    // row. At the end of the text, the rest is added as a final
                                    // row.
                                    k = _subtext.length() - 1;
                                    v.insertElementAt(_subtext.substring(0, k), l++);
                                    f += k;
                                    if (j == n - 1) {
                                        v.insertElementAt(_text.substring(f, n), l++);
                                    }
                                } else {
                                    // With rows fitting five characters, "aa bb cc" is too wide as
                                    // a whole at its last character. Its last separator, at 5,
                                    // gives the row "aa bb", j becomes 5 and f 6. Scanning then
                                    // reaches the end with "cc", which fits and is added by the
                                    // end-of-text branch.
                                    k = _subtext.lastIndexOf(separator);
                                    if (k >= 0) {
                                        v.insertElementAt(_subtext.substring(0, k), l++);
                                        // j jumps to the separator's index within _text, so after
                                        // the loop increment, scanning resumes right after it.
                                        j = f + k;
                                    } else { //a single word wider than maxWidth takes its own row
                                        v.insertElementAt(_subtext, l++);
                                    }

                                    f = j + 1;
                                }
                            } else if (j == n - 1) {
                                // A candidate that fits is only emitted at the end of the text;
                                // before that it keeps growing until a later test overflows.
                                v.insertElementAt(_subtext, l++);
                            }
                        }
                    }
                }
            }

            n = v.size();
            result = new PEString[n];
            for (i = 0; i < n; i++) {
                result[i] = (PEString) (v.elementAt(i));
            }
        } else {
            result = null;
        }

        return result;
    }

}
