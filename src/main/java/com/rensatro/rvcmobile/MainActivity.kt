/*
 * Runs the whole app in one activity. After a splash delay it shows either the login screen or the
 * main shell, and swaps pages inside the shell from a tab map. It filters the voice and template
 * lists as the user types, starts WeChat login and payment, and checks orders with the pay server.
 * It also streams microphone audio to a conversion server. Network work runs on plain threads and
 * comes back through runOnUiThread. The realtime session belongs to whichever client sits in
 * vcClient; the microphone thread checks that field on every chunk, and listener callbacks touch
 * views only through onMain or runOnUiThread.
 */
package com.rensatro.rvcmobile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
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
import java.net.URLEncoder
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.roundToInt
import org.json.JSONObject

class MainActivity : Activity(), TencentVcWsClient.Listener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: AuthClient
    /**
     * Filled in onCreate before any click can reach showPage, which reads it to mark tabs
     * selected.
     */
    private lateinit var tabs: Map<View, View>
    private lateinit var voices: List<Voice>
    private var currentVoice: Voice? = null
    /**
     * Order number of the last order created in this process; checkOrder asks about it, and it
     * stays empty until a createOrder succeeds.
     */
    private var lastOrder = ""
    /**
     * Volatile because the microphone thread reads it on every chunk while onClosed clears it from
     * the client's thread; null means no session, and clearing or replacing it ends the recording
     * loop.
     */
    @Volatile private var vcClient: TencentVcWsClient? = null
    /**
     * Created lazily on the first converted chunk heard while monitoring is on, and released in
     * onClosed.
     */
    private var player: AudioTrack? = null
    private val templates = listOf(
        CopyTemplate("greeting", "开场问候", "直播", "大家好，欢迎来到直播间！"),
        CopyTemplate("promotion", "好物推荐", "带货", "这款产品今天限时优惠，喜欢的朋友不要错过。"),
        CopyTemplate("story", "睡前故事", "故事", "从前有座山，山里有座庙，庙里有个老和尚在讲故事。"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // auth and voices must exist before the listeners and list-building calls below read them.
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
            // With an empty voice list no voice is current, and startRealtime then sends an empty
            // voice id.
            voices.firstOrNull()?.let(::selectVoice)
            voiceSearchInput.onTextChanged(::showVoices)
            templateSearchInput.onTextChanged(::showTemplates)
            showVoices()
            showTemplates()
            // Labels and gids pair by index, so the row for label i orders goods[i]; the two
            // arrays need the same length.
            val goods = resources.getStringArray(R.array.recharge_gids)
            resources.getStringArray(R.array.recharge_labels).forEachIndexed { index, label ->
                rechargePage.addView(listRow(label) { createOrder(goods[index]) })
            }
            loginWechatButton.setOnClickListener {
                val started = WechatAuth.start(this@MainActivity, getString(R.string.wechat_app_id))
                loginStatus.text = if (started) "正在打开微信授权…" else "未检测到微信，请先安装微信"
            }
            // vcClient is set as soon as connecting starts, so a second tap while still connecting
            // also stops the session.
            realtimeVcButton.setOnClickListener { if (vcClient == null) startRealtime() else stopRealtime() }
            // showStart runs after SPLASH_MILLIS (1200 ms), and handleWechat after it, so a login
            // carried by the launching intent finishes on the screen that showStart chose.
            root.postDelayed({
                showStart()
                handleWechat(intent)
            }, SPLASH_MILLIS)
        }
    }

    /** WXEntryActivity brings WeChat's answers here (singleTop). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleWechat(intent)
    }

    private fun handleWechat(intent: Intent) = with(binding) {
        intent.getStringExtra("wechat_error")?.let { loginStatus.text = it }
        // A pay result carries no order number here, so checkOrder uses lastOrder.
        if (intent.hasExtra("wechat_pay_result")) checkOrder()
        val code = intent.getStringExtra("wechat_code") ?: return@with
        loginStatus.text = "正在登录…"
        // On success the login has already saved the token, so showStart now opens the main shell
        // instead of the login screen.
        inBackground({ WechatLoginApi(this@MainActivity).login(code) }) { result ->
            if (result.ok) showStart() else loginStatus.text = result.message
        }
    }

    private fun createOrder(gid: String) {
        val appId = getString(R.string.wechat_app_id)
        inBackground({ PayClient().createOrder("wx", gid, auth.token, appId) }) { result ->
            if (!result.ok) return@inBackground toast(result.message)
            // Stored before WeChat opens so that the later pay-result intent checks this order.
            lastOrder = result.orderNo
            // With no data, every PayReq field ends up empty except appId, which falls back to the
            // app's own id.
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
        // The && skips sendReq when WeChat is not installed, which is the case that yields the
        // "未检测到微信" toast.
        return api.isWXAppInstalled && api.sendReq(req)
    }

    /** Asks the pay server about the last order once WeChat reports a pay result. */
    private fun checkOrder() {
        // Read on the main thread before the worker starts, so a later createOrder cannot change
        // which order this check asks about.
        val order = lastOrder
        val appId = getString(R.string.wechat_app_id)
        inBackground({ PayClient().checkOrder(order, auth.token, appId) }) { result ->
            toast("订单 ${result.orderNo}：${result.message}")
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /** Connects to the conversion server with the current voice; asks for the microphone first. */
    private fun startRealtime() = with(binding) {
        // Without the grant it only asks and returns; the status text and vcClient stay unchanged.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return@with requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
        val voice = URLEncoder.encode(currentVoice?.id.orEmpty(), "UTF-8")
        // The JVM system property rvc.vc.url overrides the built-in address; the voice id is
        // URL-encoded into the query.
        val client = TencentVcWsClient(System.getProperty("rvc.vc.url", "wss://vc.example/realtime") + "?voice=$voice", this@MainActivity)
        // Set before connect so that onOpen, arriving from the client, finds this client.
        vcClient = client
        realtimeStatusText.text = "正在连接…"
        client.connect()
    }

    private fun stopRealtime() {
        // Clearing vcClient ends the microphone loop at its next check; the client's onClosed
        // later clears it again and releases the player.
        vcClient?.close()
        vcClient = null
        binding.realtimeVcButton.isActivated = false
    }

    override fun onDestroy() {
        stopRealtime()
        super.onDestroy()
    }

    override fun onOpen() {
        // A session stopped before it opened leaves vcClient null, so no recording starts.
        val client = vcClient ?: return
        onMain {
            realtimeStatusText.text = "已连接"
            realtimeVcButton.isActivated = true
        }
        // The thread is handed this exact client, so after a restart the old loop sees a different
        // vcClient and stops instead of feeding the new session.
        thread(name = "rvc-microphone") { record(client) }
    }

    /** Sends 100 ms chunks of 16 kHz mono 16-bit microphone PCM while [client] is the live one. */
    @SuppressLint("MissingPermission")
    private fun record(client: TencentVcWsClient) {
        val minimum = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // The buffer holds at least two chunks, 6400 bytes, even when the device minimum is
        // smaller.
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minimum, CHUNK_BYTES * 2)
        )
        recorder.startRecording()
        val chunk = ByteArray(CHUNK_BYTES)
        while (vcClient === client) {
            val read = recorder.read(chunk, 0, chunk.size)
            // Zero or a negative error code from read ends recording.
            if (read <= 0) break
            // copyOf(read) trims a short read so that no stale bytes from the previous chunk are
            // sent.
            val pcm = chunk.copyOf(read)
            client.send(pcm)
            showLevel(pcm, binding.monitorLevelBar, binding.monitorLevelText)
        }
        recorder.stop()
        recorder.release()
    }

    /** Converted PCM: its level is shown, and it is played while realtimeMonitorSwitch is on. */
    override fun onBinary(payload: ByteArray) {
        showLevel(payload, binding.outputLevelBar, binding.outputLevelText)
        // The level is shown even with monitoring off; only playback depends on the switch.
        if (!binding.realtimeMonitorSwitch.isChecked) return
        // The stream buffer is 12800 bytes, four chunks or 400 ms of 16 kHz mono 16-bit audio.
        @Suppress("DEPRECATION")
        val track = player ?: AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, CHUNK_BYTES * 4, AudioTrack.MODE_STREAM
        ).also {
            it.play()
            player = it
        }
        track.write(payload, 0, payload.size)
    }

    override fun onText(payload: String) = onMain { realtimeLogView.append("$payload\n") }

    override fun onLog(text: String) = onMain { realtimeLogView.append("$text\n") }

    override fun onError(message: String) = onMain { realtimeStatusText.text = "连接错误：$message" }

    /** Called last on the client's own thread, the one that plays, so the player is released here. */
    override fun onClosed(reason: String) {
        player?.release()
        player = null
        vcClient = null
        onMain {
            realtimeStatusText.append("\n$reason")
            realtimeVcButton.isActivated = false
        }
    }

    /** Peak level of 16-bit little-endian PCM, from 0 to 1. */
    private fun showLevel(pcm: ByteArray, bar: BlockLevelView, text: TextView) {
        var peak = 0
        // Steps two bytes at a time and skips an odd last byte; the low byte is masked to 0..255
        // while shl keeps the high byte's sign, so bytes 0x80, 0x3E give 16000 and 0x00, 0x80 give
        // -32768.
        for (i in 0 until pcm.size - 1 step 2) {
            peak = maxOf(peak, abs((pcm[i].toInt() and 0xFF) or (pcm[i + 1].toInt() shl 8)))
        }
        // A peak of 16000 gives 0.488, shown as 49%; a sample of -32768 gives exactly 1, and empty
        // input gives 0.
        val level = peak / 32768f
        // Called from the microphone thread and the client's thread, so the views are changed on
        // the UI thread.
        runOnUiThread {
            bar.setLevel(level)
            text.text = "${(level * 100).roundToInt()}%"
        }
    }

    private fun onMain(update: ActivityMainBinding.() -> Unit) = runOnUiThread { binding.update() }

    /** Runs network work off the main thread and hands its result back to it. */
    private fun <T> inBackground(work: () -> T, done: (T) -> Unit) {
        // Each call starts its own thread; done always runs on the main thread.
        thread {
            val result = work()
            runOnUiThread { done(result) }
        }
    }

    /** Opens mainShell on the home page for a saved profile, or the login screen without one. */
    private fun showStart() = with(binding) {
        // A blank token means the login screen, even if profile info is still stored.
        if (auth.token.isBlank()) return@with showScreen(loginScreen)
        val info = auth.info
        profileLoginState.text = info.optString("name")
        profileAccountState.text = info.optString("user")
        showScreen(mainShell)
        showPage(homePage)
    }

    private fun showScreen(screen: View) = with(binding) {
        // Exactly one of the three screens stays visible.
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
        // An empty query matches every voice, because contains("") is true; voice names match
        // ignoring case.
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
        // Template matching is case-sensitive and also searches the content, so 优惠 finds 好物推荐
        // through its text.
        templates.filter { it.title.contains(query) || it.content.contains(query) }.forEach { template ->
            templateList.addView(listRow("${template.title} · ${template.category}") {
                textInput.setText(template.content)
                showPage(homePage)
            })
        }
    }

    private fun listRow(text: String, onClick: () -> Unit) = TextView(this).apply {
        // 12 dp in pixels, for example 24 px at density 2.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        this.text = text
        setOnClickListener { onClick() }
    }

    /**
     * Only afterTextChanged acts, and it also fires for setText from code, which the tests rely
     * on.
     */
    private fun EditText.onTextChanged(action: () -> Unit) = addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action()
    })

    private fun View.showIf(shown: Boolean) {
        // GONE rather than INVISIBLE, so hidden screens and pages take no layout space.
        visibility = if (shown) View.VISIBLE else View.GONE
    }

    private companion object {
        const val SPLASH_MILLIS = 1200L
        const val REQUEST_RECORD_AUDIO = 1
        const val SAMPLE_RATE = 16000
        /**
         * 3200 bytes is 1600 16-bit samples, which is 100 ms at 16000 Hz.
         */
        const val CHUNK_BYTES = 3200
    }
}
