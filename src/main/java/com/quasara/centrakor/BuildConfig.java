package com.quasara.centrakor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
