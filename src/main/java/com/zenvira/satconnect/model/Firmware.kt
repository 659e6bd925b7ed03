/*
 * Holds one firmware release, built from a string-keyed map, and decides whether a given version
 * string is older than it. Versions are compared as numbers split on dots, dashes, underscores or
 * spaces, after any "rc" suffixes are removed.
 */
package com.zenvira.satconnect.model

import java.util.regex.Pattern

data class Firmware(val version: String, val downloadUrl: String, val id: String = "") {

    companion object {
        /**
         * The version is read from the "name" key. A missing or non-string name or downloadUrl
         * makes the cast throw, while a missing id becomes an empty string.
         */
        fun fromMap(map: Map<String, Any>): Firmware {
            val id: String = if (map.containsKey("id")) {
                map["id"] as String
            } else ""


            return Firmware(map["name"] as String, map["downloadUrl"] as String, id)
        }
    }

    /**
     * True when v is older than this release, e.g. v "1.2rc1" against "1.3" gives 1-1=0, then
     * 2-3=-1.
     */
    fun isUpdate(v: String): Boolean {
        return compareVersion(v, version) < 0
    }

    // Compares the numeric parts of two versions after removing "rc" suffixes; 1 when version2 is empty.
    private fun compareVersion(version1: String, version2: String?): Int {


        if (version2.isNullOrEmpty()) {
            return 1
        }

        val rcPattern = Pattern.compile("rc[0-9]*")

        val v1 = rcPattern.matcher(version1).replaceAll("")
        val v2 = rcPattern.matcher(version2).replaceAll("")

        val vals1 = v1.split("\\.|-|_| ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val vals2 = v2.split("\\.|-|_| ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i = 0

        // Only the shared prefix is compared, so "1.2" equals "1.2.5". A non-numeric part makes
        // parseInt throw NumberFormatException.
        val oldLength = Math.min(vals1.size, vals2.size)
        while (i < oldLength) {
            val diff: Int = Integer.parseInt(vals1[i]) - Integer.parseInt(vals2[i])
            if (diff != 0)
                return diff
            i++
        }
        return 0
    }

}
