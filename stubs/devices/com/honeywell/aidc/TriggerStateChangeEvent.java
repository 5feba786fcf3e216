// Stand-in for Honeywell's AIDC device SDK, which no registry serves: only what the app calls.
package com.honeywell.aidc;

public class TriggerStateChangeEvent {
    private final boolean state;

    TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
