/*
 * Finds how far a point lies from the straight segment between two coordinates, in two ways. One
 * samples the segment by halving it recursively until each piece is shorter than
 * intervalDistancekm, then keeps the smallest distance from the point to any sample. The other
 * works in the X/Y plane: perpendiculars at both ends decide whether the nearest spot is an
 * endpoint or lies inside the segment.
 */
package com.evtania.cyclenow.location.approximator;

import java.util.ArrayList;

public class Approximator {


    /**
     * Threshold compared against GeoCoordinate.distance results; a segment at or above it is split
     * again.
     */
    private final static float intervalDistancekm = 4;

    public Approximator() {

    }

    /**
     * Appends the start point of each piece shorter than the threshold, in order from g1 toward
     * g2, but never the final end. If each halving halves the distance, 10 splits into 5 and then
     * 2.5, adding starts at 0, 2.5, 5 and 7.5.
     */
    public static void setMidPoints(GeoCoordinate g1, GeoCoordinate g2, ArrayList<GeoCoordinate> coordinates) {
        double distance = g1.distance(g2);
        if (distance < intervalDistancekm) {
            coordinates.add(g1);
            return;
        }
        GeoCoordinate midPoint = getMidPoint(g1, g2);

        setMidPoints(g1, midPoint, coordinates);
        setMidPoints(midPoint, g2, coordinates);
    }

    public static void print(ArrayList<GeoCoordinate> geoCoordinates) {
        for (GeoCoordinate geoCoordinate : geoCoordinates) {
            geoCoordinate.printLatLon();
        }
    }

    public static GeoCoordinate getMidPoint(GeoCoordinate g1, GeoCoordinate g2) {

        // Plain average of latitude and longitude, not a great-circle midpoint.
        return new GeoCoordinate((g1.getLat() + g2.getLat()) / 2, (g1.getLon() + g2.getLon()) / 2);
    }

    public static ArrayList<GeoCoordinate> getPointsInBetween(GeoCoordinate g1, GeoCoordinate g2) {
        ArrayList<GeoCoordinate> coordinates = new ArrayList<>();
        setMidPoints(g1, g2, coordinates);
        // setMidPoints leaves out the last end point, so it is added here; for two points closer
        // than the threshold the list is just g1, g2.
        coordinates.add(g2);
        return coordinates;
    }

    public static double findClosestDistance(GeoCoordinate g1, GeoCoordinate g2, GeoCoordinate p) {
        ArrayList<GeoCoordinate> geoCoordinates = getPointsInBetween(g1, g2);
        double shortestDistance = Double.MAX_VALUE;
        for (GeoCoordinate geoCoordinate : geoCoordinates) {
            double distance = p.distance(geoCoordinate);
            if (distance < shortestDistance) {
                shortestDistance = distance;
            }
        }
        return shortestDistance;
    }

    public static double findClosestDistanceVectorMethod(GeoCoordinate g1, GeoCoordinate g2, GeoCoordinate p){
        //In this we create a new coordinate whose direction is 90 degree to line

        GeoCoordinate pl = new GeoCoordinate(g2.getY() - g1.getY() + g1.getX(), -g2.getX() + g1.getX() + g1.getY());
        // pl and pr lie on lines through g1 and g2 perpendicular to the segment, offset from them
        // by (dy, -dx).
        GeoCoordinate pr = new GeoCoordinate(g2.getY() - g1.getY() + g2.getX(), -g2.getX() + g1.getX() + g2.getY());

        // Both tests use the same perpendicular direction, so equal results put p outside the
        // strip between the perpendiculars, where the nearest spot is an endpoint; a point exactly
        // on a perpendicular counts as false.
        if (sideBound(g1, pl, p) == sideBound(g2, pr, p)) {

            double distTog1 = g1.distance(p);
            double distTog2 = g2.distance(p);
            if (distTog1 > distTog2) {
                return distTog2;
            } else {
                return distTog1;
            }

        }

        double num = Math.sqrt(Math.pow((g2.getX() - g1.getX()), 2) + Math.pow(g2.getY() - g1.getY(), 2)) ;
        if(num < 0) return 0;
        // The cross product over the segment length gives the perpendicular distance in X/Y units;
        // multiplying by g1.distance(g2)/num rescales it into the units distance returns.
        return Math.abs((g2.getX() - g1.getX()) * (g1.getY() - p.getY()) - (g1.getX() - p.getX()) * (g2.getY() - g1.getY())) / num * (g1.distance(g2) / num);


    }

    public static boolean sideBound(GeoCoordinate g1, GeoCoordinate g2, GeoCoordinate p) {
        // True when the cross product of g1→g2 with g1→p is positive, meaning p lies strictly to
        // the left; collinear points give false.
        return ((g2.getX() - g1.getX()) * (p.getY() - g1.getY()) - (g2.getY() - g1.getY()) * (p.getX() - g1.getX())) > 0;
    }
}
