/*
 * Checks TempUtil's two-way mapping between a set temperature from 5 to 35 degrees and a dial
 * angle from 0 to 300.
 */
package com.callalor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TempUtilTest {

    @Test
    public void dialAngleAndSetTemperatureMapBothWays() {
        // Ten dial degrees per degree, so angle 157 is 20.7 before rounding.
        TempUtil util = new TempUtil().setDistance(35, 5);
        assertEquals(150, util.getDegreee(20));
        assertEquals(0, util.getDegreee(5));
        assertEquals(300, util.getDegreee(35));
        // A dial angle rounds up to the next half degree.
        assertEquals(21.0f, util.getTemp(157), 0);
        assertEquals(20.5f, util.getTemp(152), 0);
        assertEquals(20.0f, util.getTemp(150), 0);
    }
}
