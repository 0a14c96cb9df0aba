/*
 * Rounds a decimal string to two decimal places and returns it as a double.
 */
package com.veldera.myapp.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class JavaUtilHelper {

    public static double roundTwoDecimals(String number) {
        BigDecimal value = new BigDecimal(number);
        // UP rounds away from zero, so "1.231" becomes 1.24 and "-1.231" becomes -1.24.
        return value
                .setScale(2, RoundingMode.UP)
                .doubleValue();
    }
}
