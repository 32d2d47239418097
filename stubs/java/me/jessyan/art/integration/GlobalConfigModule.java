package me.jessyan.art.integration;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Stand-in for the MVPArt framework's global configuration: what the app's ConfigModule sets.
 */
public class GlobalConfigModule {
    private String baseUrl;
    private ResponseErrorListener responseErrorListener;

    /**
     * Keeps an empty URL; the framework's Builder throws on one.
     */
    public GlobalConfigModule baseurl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public GlobalConfigModule responseErrorListener(ResponseErrorListener listener) {
        this.responseErrorListener = listener;
        return this;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }
}
