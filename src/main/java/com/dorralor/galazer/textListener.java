/*
 * Callback that text calls after a left or right key press changes its page.
 */
package com.dorralor.galazer;

interface textListener
{
    /**
     * text.process ignores the returned value.
     */
    boolean pageChanged(text page);
}
