/*
 * Runs the realtime flow against a local ConversionServer on 127.0.0.1. The flow uses the URL from
 * rvc.vc.url, a shadowed microphone that feeds a sine tone, and a listener that counts bytes
 * written to any AudioTrack. The tests cover a full session toggled by two taps, a missing
 * microphone permission, a closed server and a certificate for another host name. waitUntil polls
 * for the UI state that the background threads eventually produce.
 */
package com.rensatro.rvcmobile

import android.Manifest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import stubs.ConversionServer

@RunWith(RobolectricTestRunner::class)
class RealtimeTest {
    private lateinit var server: ConversionServer
    private val played = AtomicInteger()
    /**
     * Counting written bytes proves that converted audio reached playback.
     */
    private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> played.addAndGet(data.size) }

    @Before
    fun startServer() {
        server = ConversionServer()
        // startRealtime reads this property and appends the voice query.
        System.setProperty("rvc.vc.url", "wss://127.0.0.1:${server.port}/realtime")
        ShadowAudioTrack.addAudioDataListener(speaker)
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty("rvc.vc.url")
        // Clears the shadow microphone source so later tests start without it.
        ShadowAudioRecord.clearSource()
        ShadowAudioTrack.removeAudioDataListener(speaker)
    }

    private fun grantMicrophone() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @Test
    fun convertsMicrophoneToneAndStopsOnSecondTap() {
        grantMicrophone()
        // A tone with peaks of 16000 (49 %), at about real time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Paces each read roughly like a live microphone.
                Thread.sleep(20)
                for (i in 0 until sizeInBytes / 2) {
                    val sample = (sin(i / 5.0) * 16000).toInt()
                    // Writes the low byte first and then the high byte, the little-endian order
                    // that showLevel decodes.
                    audioData[offsetInBytes + 2 * i] = sample.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (sample shr 8).toByte()
                }
                return sizeInBytes
            }
        })
        with(launchMain().views) {
            // Monitoring is turned on first, so onBinary plays the converted audio.
            realtimeMonitorSwitch.performClick()
            realtimeVcButton.performClick()
            waitUntil { outputLevelText.text.endsWith("%") && played.get() > 0 }
            // The tone's peak is about 16000, and 16000 / 32768 = 0.488, which rounds to 49%.
            assertEquals("49%", monitorLevelText.text.toString())
            assertEquals("24%", outputLevelText.text.toString())
            assertTrue(realtimeLogView.text.contains("已连接，音色 xiaoyu"))
            assertTrue(realtimeVcButton.isActivated)
            realtimeVcButton.performClick()
            // "已连接" comes from onOpen, and onClosed appends a line break plus its reason.
            waitUntil { realtimeStatusText.text.toString() == "已连接\n连接已断开" }
            assertFalse(realtimeVcButton.isActivated)
        }
    }

    @Test
    fun withoutPermissionAsksAndDoesNotConnect() {
        val activity = launchMain()
        with(activity.views) {
            val status = realtimeStatusText.text.toString()
            realtimeVcButton.performClick()
            // startRealtime returns before setting "正在连接…", so the status stays the same.
            assertEquals(status, realtimeStatusText.text.toString())
        }
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
    }

    @Test
    fun serverDownShowsTheError() {
        grantMicrophone()
        // With the server closed before the tap, the error text must lead the status and the close
        // reason must follow it.
        server.close()
        with(launchMain().views) {
            realtimeVcButton.performClick()
            waitUntil { realtimeStatusText.text.endsWith("连接已断开") }
            assertTrue(realtimeStatusText.text.startsWith("连接错误："))
        }
    }

    @Test
    fun certificateForAnotherHostIsRefused() {
        grantMicrophone()
        // The stand-in's trusted certificate names 127.0.0.1 only, not localhost.
        System.setProperty("rvc.vc.url", "wss://localhost:${server.port}/realtime")
        with(launchMain().views) {
            realtimeVcButton.performClick()
            // Waits for either outcome, so a wrongful connection fails the assertion instead of
            // hanging.
            waitUntil { realtimeStatusText.text.endsWith("连接已断开") || realtimeVcButton.isActivated }
            assertTrue(realtimeStatusText.text.startsWith("连接错误："))
            assertFalse(realtimeVcButton.isActivated)
        }
    }
}
