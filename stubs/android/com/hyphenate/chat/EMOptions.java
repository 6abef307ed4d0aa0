package com.hyphenate.chat;

/**
 * Stand-in for the chat service's options (its SDK needs native libraries and its own servers).
 */
public class EMOptions {

    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
