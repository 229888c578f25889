package com.google.firebase;

/**
 * Stand-in for Firebase's Timestamp (Firebase is not served here): a point in time as seconds and
 * nanoseconds since the epoch.
 */
public final class Timestamp {
    private final long seconds;
    private final int nanoseconds;

    private Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public static Timestamp now() {
        long millis = System.currentTimeMillis();
        return new Timestamp(millis / 1000, (int) (millis % 1000) * 1_000_000);
    }
}
