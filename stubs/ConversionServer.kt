// A plain stand-in for the realtime voice conversion service, used by the tests and the README's
// start command: a TLS WebSocket server on 127.0.0.1 (self-signed certificate) that greets with one
// TEXT frame and answers each BINARY frame of 16-bit little-endian PCM with the same audio at half
// amplitude.
package stubs

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

/**
 * Accepts TLS connections on a daemon thread that wakes each second to notice close, and serves
 * each on its own daemon thread, tracked in open so close also ends live connections. Each
 * connection gets the upgrade reply and the greeting naming the voice query parameter; frames are
 * then read until a close frame, a length over 16 MiB or an error, and pings get pongs.
 */
class ConversionServer(port: Int = 0) : AutoCloseable {
    private val server: ServerSocket
    private val open = ConcurrentHashMap.newKeySet<Socket>()

    /** The bound port. */
    val port: Int get() = server.localPort

    init {
        val store = KeyStore.getInstance("PKCS12").apply { trustStore().inputStream().use { load(it, PASSWORD) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        server = tls.serverSocketFactory.createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server.soTimeout = 1000
        thread(isDaemon = true, name = "conversion-stub-accept") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: SocketTimeoutException) { continue } catch (e: IOException) { break }
                open += socket
                thread(isDaemon = true, name = "conversion-stub-conn") {
                    try { serve(socket) } catch (e: Exception) { } finally { socket.close(); open -= socket }
                }
            }
        }
    }

    override fun close() {
        server.close()
        open.forEach { runCatching { it.close() } }
    }

    private fun serve(socket: Socket) {
        socket.soTimeout = 30_000
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        val out = socket.getOutputStream()
        val head = readHead(input) ?: return
        val target = head.substringBefore("\r\n").split(' ').getOrElse(1) { "/" }
        val key = head.lines().firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }
            ?.substringAfter(':')?.trim()
        if (key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        val voice = target.substringAfter('?', "").split('&').firstOrNull { it.startsWith("voice=") }
            ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }.orEmpty()
        send(out, 0x1, "已连接，音色 $voice".toByteArray())

        val message = ByteArrayOutputStream() // fragments are assembled; only binary messages are answered
        var binary = false
        while (true) {
            val b0 = input.readUnsignedByte()
            val b1 = input.readUnsignedByte()
            val length = when (val n = b1 and 0x7F) { 126 -> input.readUnsignedShort().toLong(); 127 -> input.readLong(); else -> n.toLong() }
            if (length !in 0..(16 shl 20)) return
            // Unmasked client frames are accepted here, unlike RFC 6455, under which a server
            // closes the connection when a client frame is not masked.
            val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (val opcode = b0 and 0x0F) {
                0x0, 0x1, 0x2 -> {
                    if (opcode != 0x0) { binary = opcode == 0x2; message.reset() }
                    message.write(payload)
                    if (b0 and 0x80 != 0 && binary) send(out, 0x2, half(message.toByteArray()))
                }
                0x8 -> { send(out, 0x8, payload.copyOf(minOf(2, payload.size))); return }
                0x9 -> send(out, 0xA, payload)
            }
        }
    }

    companion object {
        private val PASSWORD = "stubpass".toCharArray()

        /** The PKCS12 key store holding the self-signed certificate for 127.0.0.1. */
        val keyStoreFile: File = File("target/stub-tls/conversion.p12").absoluteFile

        /**
         * Creates [keyStoreFile] once (reused if present) and makes it this JVM's trust store
         * (javax.net.ssl.trustStore, trustStorePassword, trustStoreType). Called by the
         * constructor; call it yourself before the first TLS use if that comes earlier.
         */
        @JvmStatic @Synchronized
        fun trustStore(): File {
            if (!keyStoreFile.exists()) {
                val dir = keyStoreFile.parentFile.apply { mkdirs() }
                val tmp = File(dir, "conversion-${ProcessHandle.current().pid()}.tmp").apply { delete() }
                val log = File(dir, "keytool.log")
                val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path,
                    "-genkeypair", "-alias", "conversion", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", tmp.path, "-storepass", String(PASSWORD), "-keypass", String(PASSWORD))
                    .redirectErrorStream(true).redirectOutput(log).start()
                if (!keytool.waitFor(60, TimeUnit.SECONDS) || keytool.exitValue() != 0) {
                    keytool.destroyForcibly()
                    throw IllegalStateException("keytool failed, see $log")
                }
                runCatching { Files.move(tmp.toPath(), keyStoreFile.toPath()) } // another JVM may have won
                tmp.delete()
            }
            System.setProperty("javax.net.ssl.trustStore", keyStoreFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            return keyStoreFile
        }
    }
}

/** The request head up to and including the blank line, or null if the peer stops first. */
private fun readHead(input: InputStream): String? {
    val head = ByteArrayOutputStream()
    var last4 = 0
    while (head.size() < 16384) {
        val b = input.read()
        if (b < 0) return null
        head.write(b)
        last4 = (last4 shl 8) or b
        if (last4 == 0x0D0A0D0A) return head.toString("ISO-8859-1")
    }
    return null
}

/** One unmasked, final frame. */
private fun send(out: OutputStream, opcode: Int, payload: ByteArray) {
    val frame = ByteArrayOutputStream()
    DataOutputStream(frame).apply {
        writeByte(0x80 or opcode)
        when {
            payload.size < 126 -> writeByte(payload.size)
            payload.size < 65536 -> { writeByte(126); writeShort(payload.size) }
            else -> { writeByte(127); writeLong(payload.size.toLong()) }
        }
        write(payload)
    }
    out.write(frame.toByteArray())
    out.flush()
}

/** 16-bit little-endian PCM with every sample halved (sample / 2); an odd last byte is kept. */
private fun half(pcm: ByteArray): ByteArray {
    val samples = ByteBuffer.wrap(pcm.copyOf()).order(ByteOrder.LITTLE_ENDIAN)
    for (i in 0 until pcm.size / 2) samples.putShort(i * 2, (samples.getShort(i * 2) / 2).toShort())
    return samples.array()
}
