/*
 * Read-only weather snapshot for one city: condition, temperature and wind, each as text with no
 * unit or format fixed here.
 */
package com.welrania.qt.mvp.model.entity;

public class WeatherBean {
    private String city;
    private String weather;
    private String temperature;
    private String wind;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }
}
