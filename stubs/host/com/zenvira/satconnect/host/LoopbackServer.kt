// Stand-in for the host that serves firmware files: an HTTP server (the JDK's com.sun.net.httpserver) on
// 127.0.0.1 that answers a GET of path with body; any other path gets 404. Port 0 takes a free port;
// url is what to put in a version document's downloadUrl.
package com.zenvira.satconnect.host

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class LoopbackServer(path: String, body: ByteArray, port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == path) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
    }

    val url = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)
}
