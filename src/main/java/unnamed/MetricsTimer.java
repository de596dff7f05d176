package unnamed;

/**
 * Tells the wall-clock time, in milliseconds, for the metrics' timestamps.
 */
public class MetricsTimer {

    public long getTime() {
        return System.currentTimeMillis();
    }
}
