/*
 * One bus track point: a time, x and y coordinates, a name and a speed. name can be set but not
 * read back.
 */
package com.dravevel.android.emergentpro.map;

/**
 * 大巴轨迹点
 */
public class TraveRoute {
    /**
     * Kept as the raw time string, not parsed.
     */
    private String btime;
    private double coordinate_x;
    private double coordinate_y;
    private String name;
    /**
     * Speed is kept as text, not as a number.
     */
    private String speed;

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public double getCoordinate_x() {
        return coordinate_x;
    }

    public void setCoordinate_x(double coordinate_x) {
        this.coordinate_x = coordinate_x;
    }

    public double getCoordinate_y() {
        return coordinate_y;
    }

    public void setCoordinate_y(double coordinate_y) {
        this.coordinate_y = coordinate_y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
