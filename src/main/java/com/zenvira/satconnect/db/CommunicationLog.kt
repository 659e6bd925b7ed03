/*
 * Holds one in-memory, process-wide list of messages, tagged [W] by write and [R] by read, and
 * joins them one per line.
 */
package com.zenvira.satconnect.db

object CommunicationLog {
    private var log: ArrayList<String> = arrayListOf()

    fun write(msg: String) {
        log.add("[W] $msg")
    }

    fun read(msg: String) {
        log.add("[R] $msg")
    }


    fun loadAll(): String {
        var data: String = ""

        for (item in log) {
            data += "${item}\n"
        }

        return data
    }
}
