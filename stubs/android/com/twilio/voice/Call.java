// Stand-in for Call of the Twilio Voice SDK (com.twilio.voice), which no registry here serves:
// only the call state the app reads.
package com.twilio.voice;

public abstract class Call {
    public enum State {
        /**
         * Only two states; the Twilio SDK's Call.State also has CONNECTING, RINGING and
         * RECONNECTING.
         */
        CONNECTED, DISCONNECTED
    }

    public abstract State getState();
}
