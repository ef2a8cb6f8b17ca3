package launch;

/**
 * How the app was started.
 */
public enum LaunchConfig {
    /** From the device's launcher. */
    LAUNCHER
}
