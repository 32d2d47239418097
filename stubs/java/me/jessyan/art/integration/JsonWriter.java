package me.jessyan.art.integration;

import com.google.gson.Gson;

/**
 * Stand-in for the MVPArt framework's Gson instance, as the app calls it: a(Object) gives JSON.
 */
public class JsonWriter {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }
}
