/*
 * Estimates one day's sunrise and sunset for a location from a clock time in epoch milliseconds
 * and stores the results in fields. The time is turned into days since a fixed reference instant.
 * Sun position terms are built from sine series of that count, and the solar transit is shifted by
 * longitude. The hour angle at the horizon then gives either sunrise and sunset, or shows that the
 * sun neither rises nor sets that day.
 */
package unnamed;

/** Approximates the sunrise and sunset times of a day for a location. */
public final class SunTimeCalculator {

    public static SunTimeCalculator instance;

    public long sunset;
    public long sunrise;

    // 0 means day
    // 1 means night
    public int state;

    public final void computeSunTimes(long now, double latitude, double longitude) {
        float daysFromCentury = (now - 946728000000L) / 8.64E07F;
        float someAngleAboutRevolution = 0.01720197F * daysFromCentury + 6.24006F;
        double meanAnomaly = someAngleAboutRevolution;
        double trueAnomaly = Math.sin(meanAnomaly) * 0.03341960161924362 + meanAnomaly;
        trueAnomaly = Math.sin(2.0F * someAngleAboutRevolution) * 0.00034906598739326 + trueAnomaly;
        double ecliptic =
                Math.sin(someAngleAboutRevolution * 3.0F) * 5.236000106378924e-06
                        + trueAnomaly
                        + 1.796593063
                        + 3.141592653589793;

        // Longitude moves the transit by a fraction of a day unit, with 360 degrees as one whole
        // unit; for example, 90 degrees east gives an offset of -0.25.
        double longitudeOffset = -longitude / 360.0;
        double transitDay =
                Math.round(daysFromCentury - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double solarTransit = Math.sin(meanAnomaly) * 0.0053 + transitDay;
        solarTransit = Math.sin(2.0 * ecliptic) * -0.0069 + solarTransit;

        double sunDeclination =
                Math.asin(Math.sin(0.4092797040939331) * Math.sin(ecliptic));

        double latitudeRad = 0.01745329238474369 * latitude;
        double omegaZero =
                (Math.sin(-0.10471975803375244)
                                - Math.sin(sunDeclination) * Math.sin(latitudeRad))
                        / (Math.cos(sunDeclination) * Math.cos(latitudeRad));

        // omegaZero is the cosine of the hour angle. Outside (-1, 1) there is no horizon crossing,
        // so both times become -1 and only state tells day from night. Example: omegaZero 1.2 sets
        // state 1.
        if (omegaZero >= 1.0) {
            state = 1; // the sun stays below the horizon
        } else if (omegaZero <= -1.0) {
            state = 0; // the sun stays above the horizon
        } else {
            // Example: omegaZero 0 gives acos of π/2, which divided by 2π is 0.25, so sunrise and
            // sunset fall 0.25 day units either side of transit.
            double hourAngle = (float) (Math.acos(omegaZero) / 6.283185307179586);
            sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
            sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;

            // state is 0 only when now lies strictly between the computed sunrise and sunset.
            if (sunrise < now && sunset > now) {
                state = 0;
            } else {
                state = 1;
            }

            return;
        }

        sunset = -1L;
        sunrise = -1L;
    }
}
