package com.app.radiofm.india;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
