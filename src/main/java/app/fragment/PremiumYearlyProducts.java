package app.fragment;

import java.util.List;

import util.ArrayLists;

    /**
     * Wraps obj as the only element of a list for the yearly product query.
     */
    public final class PremiumYearlyProducts {
        public static List toList(Object obj) {
            return ArrayLists.asList(new Object[]{obj});
        }
    }
