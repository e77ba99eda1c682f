package com.branovan.hollysheep;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
