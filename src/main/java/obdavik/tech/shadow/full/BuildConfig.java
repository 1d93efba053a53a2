package obdavik.tech.shadow.full;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
