// Stand-in for the channel SDK com.youchen.sdk, which no registry serves (see README).
package com.youchen.sdk.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalHelper {

    /** The amount with two decimals, as the channel's orders take it: "6" gives "6.00". */
    public static String format(String money) {
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
