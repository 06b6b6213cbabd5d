/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package com.bririrex.app.sdk.media;

/** A player could not open what it was asked to play (unchecked: the open methods declare none). */
public class PlaybackException extends RuntimeException {

    public PlaybackException(String message) {
        super(message);
    }
}
