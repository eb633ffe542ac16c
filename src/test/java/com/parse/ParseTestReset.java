package com.parse;

/** Undoes Parse.initialize, which every test's Application runs. */
public class ParseTestReset {

    /**
     * Placed in package com.parse so it can reach Parse.eventuallyQueue and Parse.destroy.
     */
    public static void reset() {
        Parse.eventuallyQueue = null; // its onDestroy throws under Robolectric
        Parse.destroy();
    }
}
