/*
 * Wraps any single object, null included, in a fixed-size one-element list.
 */
package app.fragment;

import java.util.List;

import java.util.Arrays;

    public final class PremiumMonthlyProducts {
        public static List toList(Object obj) {
            return Arrays.asList(new Object[]{obj});
        }
    }
