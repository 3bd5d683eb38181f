/*
 * Checks the splash-to-login path without a profile, the page each tab and link opens, and how a
 * saved profile opens the shell. It also checks that switching account clears the saved profile.
 * Robolectric builds MainActivity, and passSplash moves past the delayed showStart.
 */
package com.rensatro.rvcmobile

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashThenLoginWithoutProfile() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash stays visible until SPLASH_MILLIS has passed.
        assertEquals(View.VISIBLE, activity.views.splashScreen.visibility)
        passSplash()
        with(activity.views) {
            assertEquals(View.GONE, splashScreen.visibility)
            assertEquals(View.VISIBLE, loginScreen.visibility)
            assertEquals(View.GONE, mainShell.visibility)
        }
    }

    @Test
    fun tabsShowTheirPages() {
        saveProfile()
        with(launchMain().views) {
            val pages = listOf(homePage, libraryPage, templatePage, shopPage, profilePage, purchasesPage, worksPage, rechargePage)
            // The click order changes the page at every step, so each assertion sees a page
            // switch.
            listOf(
                cloudTab to homePage, commonTab to libraryPage, templateTab to templatePage,
                shopTab to shopPage, profileTab to profilePage, profilePurchasesTab to purchasesPage,
                purchasesWorksTab to worksPage, worksDetailsTab to profilePage, profileWorksTab to worksPage,
                worksPurchasesTab to purchasesPage, purchasesDetailsTab to profilePage,
                openLibraryButton to libraryPage, pointsLabel to rechargePage,
            ).forEach { (tab, page) ->
                tab.performClick()
                // Exactly one page may be visible after each click.
                assertEquals(listOf(page), pages.filter { it.visibility == View.VISIBLE })
            }
            // pointsLabel was clicked last and is the only tab mapped to rechargePage.
            assertTrue(pointsLabel.isSelected)
        }
    }

    @Test
    fun savedProfileOpensShellAndSwitchAccountClearsIt() {
        saveProfile()
        with(launchMain().views) {
            assertEquals(View.VISIBLE, mainShell.visibility)
            assertEquals(View.VISIBLE, homePage.visibility)
            // showStart copied the saved name into the profile header.
            assertEquals("小明", profileLoginState.text.toString())
            profileSwitchAccount.performClick()
            assertEquals(View.VISIBLE, loginScreen.visibility)
            assertEquals(View.GONE, mainShell.visibility)
        }
        // clear removed the token from the shared preferences.
        assertEquals("", AuthClient(RuntimeEnvironment.getApplication()).token)
        // A fresh launch without a token lands on the login screen.
        assertEquals(View.VISIBLE, launchMain().views.loginScreen.visibility)
    }
}
