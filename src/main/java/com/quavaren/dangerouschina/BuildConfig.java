package com.quavaren.dangerouschina;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
