/*
 * Builds SQL placeholder text: a comma-separated run of question marks for IN lists, and an
 * AND-joined chain of column = ? tests. Both throw RuntimeException when asked for zero items.
 */
package com.syravel.sdk.core.database;

public class FIZZDBUtils {

    public static String makePlaceholdersINQuery(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            // Capacity equals the exact result length: len 3 gives ?,?,? of five characters.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    public static String makePlaceholdersEqualsQuery(String[] keys) {
        int len = keys.length;
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append(keys[0]).append(" = ? ");
            for (int i = 1; i < len; i++) {
                sb.append("AND ").append(keys[i]).append(" = ? ");
            }
            return sb.toString();
        }
    }
}
