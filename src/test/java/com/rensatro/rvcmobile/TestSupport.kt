package com.rensatro.rvcmobile

import android.view.ViewGroup
import com.rensatro.rvcmobile.databinding.ActivityMainBinding
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Starts MainActivity as the launcher does and lets the splash pass. */
fun launchMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { passSplash() }

fun passSplash() = ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)

fun saveProfile() = AuthClient(RuntimeEnvironment.getApplication())
    .saveProfile(JSONObject().put("user", "u1").put("name", "小明"), "token-1", "u1")

/** A second binding over the activity's own views. */
val MainActivity.views: ActivityMainBinding
    get() = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

/** Runs the main looper until work from background threads has reached the views. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
