/*
 * Opens a TLS socket to the URL's host, sends a hand-built WebSocket upgrade request, and after a
 * 101 reply reads frames on a background thread, handing each complete text or binary message to
 * the Listener. connect starts that thread. send and close can be called from other threads once
 * output is set. Every outgoing frame is written under writeLock, so frames from send, close,
 * pongs and close replies never interleave. The reader thread and callers share socket, output and
 * the running/opened flags, and the thread's finally block clears them and reports onClosed.
 */
package com.rensatro.rvcmobile

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.security.SecureRandom
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.thread

/** Tencent VC WebSocket 客户端：手动完成 Upgrade 握手 */
class TencentVcWsClient(
    private val url: String,
    private val listener: Listener
) {
    /**
     * Most callbacks run on the connection thread, but onError can also run on whichever thread
     * called send.
     */
    interface Listener {
        fun onOpen()
        fun onBinary(payload: ByteArray)
        fun onText(payload: String)
        fun onClosed(reason: String)
        fun onError(message: String)
        fun onLog(text: String)
    }

    /**
     * socket and output are set only after a successful 101 reply, so before that send returns
     * false and close writes no frame.
     */
    @Volatile private var socket: Socket? = null
    @Volatile private var output: OutputStream? = null
    /**
     * running keeps the read loop going, and opened records a completed handshake. Together they
     * decide whether a caught exception is reported: it is reported during the handshake or while
     * running, and not after close() on an open connection.
     */
    @Volatile private var running = false
    @Volatile private var opened = false
    private val writeLock = Any()
    private val random = SecureRandom()

    // 每累计 2 个二进制帧才 flush 一次输出流。
    private var pendingBinaryFrames = 0

    fun connect() {
        // All blocking work (connect, TLS, handshake, reading) happens on this thread, so connect
        // returns at once.
        thread(name = "tencent-vc-ws", start = true) {
            var handshakeSocket: Socket? = null
            try {
                val uri = URI(url)
                val host = uri.host
                // URI.port is -1 when absent, so the default is 443; the scheme is not checked and
                // TLS is always used.
                val port = if (uri.port > 0) uri.port else 443
                val plainSocket = Socket()
                plainSocket.connect(InetSocketAddress(host, port), 12000)
                val factory = SSLSocketFactory.getDefault() as SSLSocketFactory
                // autoClose=true makes closing the TLS socket also close the underlying plain
                // socket.
                val sslSocket = factory.createSocket(plainSocket, host, port, true) as SSLSocket
                handshakeSocket = sslSocket
                // HTTPS endpoint identification makes the TLS handshake verify that the
                // certificate matches host.
                sslSocket.sslParameters = sslSocket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
                sslSocket.startHandshake()
                // The 8-second timeout covers only the wait for the upgrade reply; it is reset to
                // 0 (no timeout) once the handshake succeeds, so an idle connection is not
                // dropped.
                sslSocket.soTimeout = 8000

                val out = sslSocket.outputStream
                val input = sslSocket.inputStream

                // 16 random bytes encode to the 24-character Sec-WebSocket-Key.
                val keyBytes = ByteArray(16)
                random.nextBytes(keyBytes)
                val key = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
                val path = if (uri.rawPath.isEmpty()) "/" else uri.rawPath
                val query = if (uri.rawQuery != null) "?" + uri.rawQuery else ""
                val request = StringBuilder()
                    .append("GET ").append(path).append(query).append(" HTTP/1.1\r\n")
                    .append("Host: ").append(host).append("\r\n")
                    .append("Upgrade: websocket\r\n")
                    .append("Connection: Upgrade\r\n")
                    .append("Sec-WebSocket-Key: ").append(key).append("\r\n")
                    .append("Sec-WebSocket-Version: 13\r\n")
                    .append("\r\n")
                    .toString()
                out.write(request.toByteArray(Charsets.US_ASCII))
                out.flush()

                val head = readHttpHead(input)
                val statusLine = head.substringBefore("\r\n")
                listener.onLog("WebSocket 握手：$statusLine")
                // Only the status line is checked; the response headers are otherwise ignored.
                if (!statusLine.contains(" 101 ")) {
                    listener.onError("握手失败：$statusLine")
                    // Returning still runs finally, so onClosed follows onError.
                    return@thread
                }
                sslSocket.soTimeout = 0
                socket = sslSocket
                output = out
                running = true
                opened = true
                listener.onOpen()

                readLoop(input)
            } catch (ex: Exception) {
                // Before the handshake completes, opened is false, so those failures are reported.
                if (running || !opened) {
                    listener.onError(ex.message ?: ex.javaClass.simpleName)
                }
                listener.onLog("连接异常：${ex.javaClass.simpleName}")
            } finally {
                running = false
                opened = false
                runCatching { handshakeSocket?.close() }
                socket = null
                output = null
                listener.onClosed("连接已断开")
            }
        }
    }

    /**
     * Returns false if not connected or if the write throws. A true result may leave the frame
     * buffered: the 1st, 3rd, 5th… frames are not flushed until the next send.
     */
    fun send(payload: ByteArray): Boolean {
        val out = output ?: return false
        return try {
            synchronized(writeLock) {
                pendingBinaryFrames += 1
                val flushNow = pendingBinaryFrames >= 2
                writeFrame(out, OP_BINARY, payload, flush = flushNow)
                if (flushNow) {
                    pendingBinaryFrames = 0
                }
                true
            }
        } catch (ex: Exception) {
            if (running) listener.onError(ex.message ?: "发送失败")
            false
        }
    }

    fun close() {
        // Clearing running first makes the read error caused by closing the socket go unreported;
        // the connection thread then ends and reports onClosed.
        running = false
        runCatching {
            val out = output
            if (out != null) {
                synchronized(writeLock) {
                    writeFrame(out, OP_CLOSE, ByteArray(0), true)
                }
            }
        }
        runCatching { socket?.close() }
        socket = null
        output = null
        pendingBinaryFrames = 0
    }

    private fun readLoop(input: InputStream) {
        val message = ByteArrayOutputStream()
        var messageOpcode = -1
        try {
            while (running) {
                val b0 = readByte(input)
                val b1 = readByte(input)
                val fin = (b0 and 0x80) != 0
                val opcode = b0 and 0x0F
                val masked = (b1 and 0x80) != 0
                // A 7-bit length of 126 or 127 means a 16- or 64-bit length follows. For example,
                // b1=0x7E followed by 0x01 0x00 gives 256.
                var len = (b1 and 0x7F).toLong()
                if (len == 126L) len = readUInt16(input).toLong()
                else if (len == 127L) len = readUInt64(input)
                // The payload must fit in one ByteArray.
                if (len > Int.MAX_VALUE) throw IOException("WebSocket 帧过大")

                val mask = if (masked) ByteArray(4).also { readExact(input, it) } else null
                val payload = ByteArray(len.toInt()).also { readExact(input, it) }
                if (mask != null) {
                    for (i in payload.indices) {
                        payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                    }
                }

                when (opcode) {
                    // A new text or binary frame discards any unfinished fragmented message.
                    OP_BINARY, OP_TEXT -> {
                        messageOpcode = opcode
                        message.reset()
                        message.write(payload)
                        if (fin) {
                            dispatch(opcode, message.toByteArray())
                        }
                    }
                    OP_CONT -> {
                        // A continuation frame with no preceding start frame ends the loop with an
                        // error.
                        if (messageOpcode < 0) throw IOException("无起始帧的分片")
                        message.write(payload)
                        if (fin) {
                            dispatch(messageOpcode, message.toByteArray())
                            messageOpcode = -1
                        }
                    }
                    OP_CLOSE -> {
                        // 收到关闭帧立即回发关闭帧
                        sendFrameRaw(OP_CLOSE, payload)
                        running = false
                    }
                    // Pings get a pong with the same payload; pongs and other opcodes are ignored.
                    OP_PING -> sendFrameRaw(OP_PONG, payload)
                    else -> { /* 忽略其他帧 */ }
                }
            }
        } catch (ex: IOException) {
            // Only IOExceptions are handled here; other exceptions reach connect's catch.
            if (running) listener.onError(ex.message ?: "连接异常")
        }
    }

    private fun dispatch(opcode: Int, payload: ByteArray) {
        if (opcode == OP_TEXT) {
            listener.onText(String(payload, Charsets.UTF_8))
        } else {
            listener.onBinary(payload)
        }
    }

    /**
     * Failures are swallowed, and the frame is always flushed; this does nothing when not
     * connected.
     */
    private fun sendFrameRaw(opcode: Int, payload: ByteArray) {
        val out = output ?: return
        runCatching {
            synchronized(writeLock) {
                writeFrame(out, opcode, payload, true)
            }
        }
    }

    /**
     * Builds the whole frame in one array and writes it with a single call. Size is 2 + extended
     * length (0/2/8) + 4 mask bytes + payload. For example, a 300-byte payload gives 308 bytes,
     * with length bytes 0xFE 0x01 0x2C.
     */
    private fun writeFrame(out: OutputStream, opcode: Int, payload: ByteArray, flush: Boolean) {
        val headerExtra = when {
            payload.size < 126 -> 0
            payload.size < 65536 -> 2
            else -> 8
        }
        val frame = ByteArray(2 + headerExtra + 4 + payload.size)
        var index = 0
        // FIN is always set, so outgoing messages are never fragmented.
        frame[index++] = (0x80 or opcode).toByte()
        when (headerExtra) {
            // The 0x80 bit marks the frame as masked, which client frames must be.
            0 -> frame[index++] = (0x80 or payload.size).toByte()
            2 -> {
                frame[index++] = (0x80 or 126).toByte()
                frame[index++] = ((payload.size ushr 8) and 0xFF).toByte()
                frame[index++] = (payload.size and 0xFF).toByte()
            }
            else -> {
                frame[index++] = (0x80 or 127).toByte()
                val length = payload.size.toLong()
                for (shift in 7 downTo 0) {
                    frame[index++] = ((length ushr (shift * 8)) and 0xFFL).toByte()
                }
            }
        }
        // Each frame gets a fresh random mask.
        val mask = ByteArray(4)
        random.nextBytes(mask)
        mask.copyInto(frame, index)
        index += 4
        for (i in payload.indices) {
            frame[index + i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        }
        out.write(frame)
        if (flush) {
            out.flush()
        }
    }

    /**
     * Reads one byte at a time so that no frame bytes after the blank line are consumed. It stops
     * at CRLFCRLF or after 16384 bytes.
     */
    private fun readHttpHead(input: InputStream): String {
        val buffer = ByteArrayOutputStream()
        var matchIndex = 0
        val terminator = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte(), '\r'.code.toByte(), '\n'.code.toByte())
        while (buffer.size() < 16384) {
            val b = input.read()
            if (b < 0) throw IOException("握手连接关闭")
            buffer.write(b)
            // On a mismatch, a '\r' restarts the match at 1. For "\r\n\r\r\n\r\n", the fourth byte
            // drops the count from 3 to 1, and the match completes on the last byte.
            matchIndex = if (b.toByte() == terminator[matchIndex]) matchIndex + 1 else if (b == '\r'.code) 1 else 0
            if (matchIndex == 4) break
        }
        // ISO-8859-1 maps each byte to exactly one character.
        return buffer.toString("ISO-8859-1")
    }

    private fun readByte(input: InputStream): Int {
        val b = input.read()
        if (b < 0) throw IOException("连接已关闭")
        return b
    }

    /**
     * Arguments are evaluated left to right, so the first byte read is the high byte.
     */
    private fun readUInt16(input: InputStream): Int =
        (readByte(input) shl 8) or readByte(input)

    private fun readUInt64(input: InputStream): Long {
        var value = 0L
        repeat(8) { value = (value shl 8) or readByte(input).toLong() }
        return value
    }

    private fun readExact(input: InputStream, target: ByteArray) {
        var offset = 0
        while (offset < target.size) {
            val n = input.read(target, offset, target.size - offset)
            // A read of 0 or -1 before the array is full counts as a closed connection.
            if (n <= 0) throw IOException("连接已关闭")
            offset += n
        }
    }

    companion object {
        private const val OP_CONT = 0x0
        private const val OP_TEXT = 0x1
        private const val OP_BINARY = 0x2
        private const val OP_CLOSE = 0x8
        private const val OP_PING = 0x9
        private const val OP_PONG = 0xA
    }
}
