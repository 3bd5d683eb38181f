/*
 * Starts SignInServer, PayServer and ConversionServer and points rvc.api.base, rvc.pay.base and
 * rvc.vc.url at their ports. It then builds MainActivity through create, start and resume, prints
 * the visible screens, and passes the splash before printing them again. Finally it lays out and
 * draws the window into a bitmap.
 */
package com.rensatro.rvcmobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.ConversionServer
import stubs.PayServer
import stubs.SignInServer

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the stand-ins of stubs/ on
 * 127.0.0.1 and points the app's settings at them, launches MainActivity as the launcher does, prints which screen shows before and after the splash, and saves the screen as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val signIn = SignInServer()
        System.setProperty("rvc.api.base", "http://127.0.0.1:${signIn.port}")
        val pay = PayServer()
        System.setProperty("rvc.pay.base", "http://127.0.0.1:${pay.port}")
        val conversion = ConversionServer()
        System.setProperty("rvc.vc.url", "wss://127.0.0.1:${conversion.port}/realtime")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Printed before passSplash, this shows splashScreen, because showStart waits for
        // SPLASH_MILLIS.
        println("screen: " + shown(activity))
        passSplash()
        println("screen: " + shown(activity))
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // The decor view is measured and laid out at the full display size so that draw has real
        // bounds.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png")
        signIn.close()
        pay.close()
        conversion.close()
    }

    private fun shown(activity: MainActivity) = with(activity.views) {
        // Joins the names of the visible screens; showScreen leaves exactly one visible.
        mapOf("splashScreen" to splashScreen, "loginScreen" to loginScreen, "mainShell" to mainShell)
            .filterValues { it.visibility == View.VISIBLE }.keys.joinToString()
    }
}
