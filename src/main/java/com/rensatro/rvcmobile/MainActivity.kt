package com.rensatro.rvcmobile

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.rensatro.rvcmobile.databinding.ActivityMainBinding

class MainActivity : Activity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: AuthClient
    private lateinit var tabs: Map<View, View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth = AuthClient(this)

        with(binding) {
            // Each tab or link shows one page; the tabs of that page are drawn selected.
            tabs = mapOf(
                cloudTab to homePage,
                commonTab to libraryPage,
                templateTab to templatePage,
                shopTab to shopPage,
                profileTab to profilePage,
                profileDetailsTab to profilePage,
                purchasesDetailsTab to profilePage,
                worksDetailsTab to profilePage,
                profilePurchasesTab to purchasesPage,
                purchasesPurchasesTab to purchasesPage,
                worksPurchasesTab to purchasesPage,
                profileWorksTab to worksPage,
                purchasesWorksTab to worksPage,
                worksWorksTab to worksPage,
                openLibraryButton to libraryPage,
                pointsLabel to rechargePage,
            )
            tabs.forEach { (tab, page) -> tab.setOnClickListener { showPage(page) } }
            profileSwitchAccount.setOnClickListener {
                auth.clear()
                showScreen(loginScreen)
            }
            root.postDelayed({ showStart() }, SPLASH_MILLIS)
        }
    }

    /** Opens mainShell on the home page for a saved profile, or the login screen without one. */
    private fun showStart() = with(binding) {
        if (auth.token.isBlank()) return@with showScreen(loginScreen)
        val info = auth.info
        profileLoginState.text = info.optString("name")
        profileAccountState.text = info.optString("user")
        showScreen(mainShell)
        showPage(homePage)
    }

    private fun showScreen(screen: View) = with(binding) {
        listOf(splashScreen, loginScreen, mainShell).forEach { it.showIf(it === screen) }
    }

    private fun pages() = with(binding) {
        listOf(homePage, libraryPage, templatePage, shopPage, profilePage, purchasesPage, worksPage, rechargePage)
    }

    private fun showPage(page: View) {
        pages().forEach { it.showIf(it === page) }
        tabs.forEach { (tab, target) -> tab.isSelected = target === page }
    }

    private fun View.showIf(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
    }

    private companion object {
        const val SPLASH_MILLIS = 1200L
    }
}
