/*
 * Holds the server base addresses as string constants: the app interface root, the file download
 * and upload prefixes, and a version-check endpoint built from the app root.
 */
package com.welrania.qt.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "https://www.city-parking.example:2080/suqian_app-inf/";
    String FILE_URL = "https://www.city-parking.example:2080/"+"/suqian_file-srv/download.do?file=";
    String FILE_CENTER_URL ="https://www.city-parking.example:2080/";
    String UP = "https://www.city-parking.example:2080/"+"/suqian_file-srv/upload.do?file=";
    String GET_VERSION_CHECK = APP_DOMAIN + "sys/android/version";

}
