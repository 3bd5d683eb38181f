/*
 * Robolectric checks for the library and template pages. A saved profile lets launchMain open the
 * main shell. Typing into the search fields rebuilds the lists, and tapping a row selects a voice
 * or fills the text input. VoiceRepository is also read directly, to check how absent fields load.
 */
package com.rensatro.rvcmobile

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * Reads every child as a TextView in order, which is how listRow builds rows.
     */
    private fun LinearLayout.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun voicesListFilterAndSelect() {
        saveProfile()
        with(launchMain().views) {
            commonTab.performClick()
            assertEquals(View.VISIBLE, libraryPage.visibility)
            // The empty initial query lists all four voices.
            assertEquals(4, voiceList.childCount)
            voiceSearchInput.setText("阿")
            // Each row's text is the name and description on two lines.
            assertEquals(listOf("阿明\n沉稳有力的男声"), voiceList.rows())
            voiceList.getChildAt(0).performClick()
            assertEquals("当前音色：阿明", currentVoiceInputLabel.text.toString())
            assertEquals("阿明", defaultVoiceName.text.toString())
            voiceSearchInput.setText("没有这个音色")
            assertEquals(0, voiceList.childCount)
        }
    }

    @Test
    fun templatesFilterByContentAndFillText() {
        saveProfile()
        with(launchMain().views) {
            templateTab.performClick()
            assertEquals(3, templateList.childCount)
            templateSearchInput.setText("优惠")
            assertEquals(listOf("好物推荐 · 带货"), templateList.rows())
            templateList.getChildAt(0).performClick()
            assertEquals("这款产品今天限时优惠，喜欢的朋友不要错过。", textInput.text.toString())
            assertEquals(View.VISIBLE, homePage.visibility)
            assertEquals(View.GONE, templatePage.visibility)
            // A query that matches nothing leaves the list empty.
            templateSearchInput.setText("没有这个模板")
            assertEquals(0, templateList.childCount)
        }
    }

    @Test
    fun absentCategoriesAndLanguagesGiveEmptyLists() {
        val voices = VoiceRepository(RuntimeEnvironment.getApplication()).load().associateBy { it.id }
        // A voice without categories loads them as an empty list, not null.
        assertEquals(emptyList<String>(), voices.getValue("laowang").categories)
        assertEquals(listOf("中文", "英文"), voices.getValue("aming").languages)
    }
}
