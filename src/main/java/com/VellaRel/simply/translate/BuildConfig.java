package com.VellaRel.simply.translate;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
