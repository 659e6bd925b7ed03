package com.zenvira.satconnect.db

object CommunicationLog {
    private var log: ArrayList<String> = arrayListOf()

    fun write(msg: String) {
    }

    fun read(msg: String) {
    }


    /**
     * Every entry ends with a newline, and an empty log yields an empty result.
     */
    fun loadAll(): String {
        var data: String = ""

        for (item in log) {
            data += "${item}\n"
        }

        return data
    }
}
