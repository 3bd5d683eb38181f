package com.rensatro.rvcmobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.rensatro.rvcmobile.databinding.ActivityMainBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import kotlin.concurrent.thread

class MainActivity : Activity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: AuthClient
    private lateinit var tabs: Map<View, View>
    private lateinit var voices: List<Voice>
    private var currentVoice: Voice? = null
    private var lastOrder = ""
    private val templates = listOf(
        CopyTemplate("greeting", "开场问候", "直播", "大家好，欢迎来到直播间！"),
        CopyTemplate("promotion", "好物推荐", "带货", "这款产品今天限时优惠，喜欢的朋友不要错过。"),
        CopyTemplate("story", "睡前故事", "故事", "从前有座山，山里有座庙，庙里有个老和尚在讲故事。"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth = AuthClient(this)
        voices = VoiceRepository(this).load()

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
            voices.firstOrNull()?.let(::selectVoice)
            voiceSearchInput.onTextChanged(::showVoices)
            templateSearchInput.onTextChanged(::showTemplates)
            showVoices()
            showTemplates()
            val goods = resources.getStringArray(R.array.recharge_gids)
            resources.getStringArray(R.array.recharge_labels).forEachIndexed { index, label ->
                rechargePage.addView(listRow(label) { createOrder(goods[index]) })
            }
            loginWechatButton.setOnClickListener {
                val started = WechatAuth.start(this@MainActivity, getString(R.string.wechat_app_id))
                loginStatus.text = if (started) "正在打开微信授权…" else "未检测到微信，请先安装微信"
            }
            root.postDelayed({
                showStart()
                handleWechat(intent)
            }, SPLASH_MILLIS)
        }
    }

    /** WXEntryActivity brings WeChat's answers here (singleTop). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleWechat(intent)
    }

    private fun handleWechat(intent: Intent) = with(binding) {
        intent.getStringExtra("wechat_error")?.let { loginStatus.text = it }
        if (intent.hasExtra("wechat_pay_result")) checkOrder()
        val code = intent.getStringExtra("wechat_code") ?: return@with
        loginStatus.text = "正在登录…"
        inBackground({ WechatLoginApi(this@MainActivity).login(code) }) { result ->
            if (result.ok) showStart() else loginStatus.text = result.message
        }
    }

    private fun createOrder(gid: String) {
        val appId = getString(R.string.wechat_app_id)
        inBackground({ PayClient().createOrder("wx", gid, auth.token, appId) }) { result ->
            if (!result.ok) return@inBackground toast(result.message)
            lastOrder = result.orderNo
            val sent = sendPayReq(result.data ?: JSONObject(), appId)
            toast(if (sent) "已发起微信支付，订单号 ${result.orderNo}" else "未检测到微信，订单 ${result.orderNo} 无法支付")
        }
    }

    /** Builds WeChat's pay request from the order's data; false when WeChat cannot take it. */
    private fun sendPayReq(data: JSONObject, appId: String): Boolean {
        val req = PayReq().apply {
            this.appId = data.optString("appid", appId)
            partnerId = data.optString("partnerid")
            prepayId = data.optString("prepayid")
            packageValue = data.optString("package")
            nonceStr = data.optString("noncestr")
            timeStamp = data.optString("timestamp")
            sign = data.optString("sign")
        }
        val api = WXAPIFactory.createWXAPI(this, appId, true)
        api.registerApp(appId)
        return api.isWXAppInstalled && api.sendReq(req)
    }

    /** Asks the pay server about the last order once WeChat reports a pay result. */
    private fun checkOrder() {
        val order = lastOrder
        val appId = getString(R.string.wechat_app_id)
        inBackground({ PayClient().checkOrder(order, auth.token, appId) }) { result ->
            toast("订单 ${result.orderNo}：${result.message}")
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /** Runs network work off the main thread and hands its result back to it. */
    private fun <T> inBackground(work: () -> T, done: (T) -> Unit) {
        thread {
            val result = work()
            runOnUiThread { done(result) }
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

    /** One row per voice whose name holds the search text; a tap makes that voice current. */
    private fun showVoices() = with(binding) {
        val query = voiceSearchInput.text.toString().trim()
        voiceList.removeAllViews()
        voices.filter { it.name.contains(query, ignoreCase = true) }.forEach { voice ->
            voiceList.addView(listRow("${voice.name}\n${voice.desc}") { selectVoice(voice) })
        }
    }

    private fun selectVoice(voice: Voice) = with(binding) {
        currentVoice = voice
        currentVoiceInputLabel.text = "当前音色：${voice.name}"
        defaultVoiceName.text = voice.name
    }

    /** One row per template whose title or content holds the search text; a tap fills textInput. */
    private fun showTemplates() = with(binding) {
        val query = templateSearchInput.text.toString().trim()
        templateList.removeAllViews()
        templates.filter { it.title.contains(query) || it.content.contains(query) }.forEach { template ->
            templateList.addView(listRow("${template.title} · ${template.category}") {
                textInput.setText(template.content)
                showPage(homePage)
            })
        }
    }

    private fun listRow(text: String, onClick: () -> Unit) = TextView(this).apply {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        this.text = text
        setOnClickListener { onClick() }
    }

    private fun EditText.onTextChanged(action: () -> Unit) = addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action()
    })

    private fun View.showIf(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
    }

    private companion object {
        const val SPLASH_MILLIS = 1200L
    }
}
