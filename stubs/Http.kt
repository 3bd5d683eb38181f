// A plain shared base for the HTTP stand-ins (SignInServer, PayServer), used by the tests and the
// README's start command: an HttpServer on 127.0.0.1 that answers form POSTs with JSON.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

abstract class FormJsonServer(port: Int, routes: Map<String, (Map<String, String>) -> String>) : AutoCloseable {
    private val server: HttpServer

    init {
        // The JDK server has no socket timeout of its own; these bound every request and response
        // (seconds). They are read once per JVM, when the first HttpServer is created.
        for (p in listOf("sun.net.httpserver.maxReqTime", "sun.net.httpserver.maxRspTime")) {
            if (System.getProperty(p) == null) System.setProperty(p, "15")
        }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        for ((path, answer) in routes) server.createContext(path) { ex ->
            try {
                val json = when {
                    ex.requestMethod != "POST" -> """{"code":405,"message":"只接受 POST"}"""
                    else -> runCatching { answer(form(String(ex.requestBody.readBytes(), Charsets.UTF_8))) }
                        .getOrElse { """{"code":400,"message":"请求格式无效"}""" }
                }
                val bytes = json.toByteArray(Charsets.UTF_8)
                ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.write(bytes)
            } finally {
                ex.close()
            }
        }
        server.start()
    }

    /** The bound port. */
    val port: Int get() = server.address.port

    override fun close() = server.stop(0)
}

private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

/** [s] as a JSON string literal, quotes included. */
internal fun json(s: String): String = buildString {
    append('"')
    for (c in s) when {
        c == '"' || c == '\\' -> append('\\').append(c)
        c < ' ' -> append("\\u%04x".format(c.code))
        else -> append(c)
    }
    append('"')
}
