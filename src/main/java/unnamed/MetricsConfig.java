package unnamed;

/**
 * The settings that each request's metrics are started with; it carries none yet.
 */
public final class MetricsConfig {
}
