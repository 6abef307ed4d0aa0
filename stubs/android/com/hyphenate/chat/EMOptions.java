package com.hyphenate.chat;

/**
 * Stand-in for the chat service's options (its SDK needs native libraries and its own servers).
 */
public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }
}
