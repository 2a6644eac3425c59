package jp.gr.java_conf.sukusuku;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
