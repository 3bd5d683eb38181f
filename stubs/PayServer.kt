// A plain stand-in for the payment service, used by the tests and the README's start command.
// It hands out a new order number per call but never takes money: every order stays unpaid.
package stubs

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class PayServer(port: Int = 0) : FormJsonServer(port, mapOf(
    "/app/pay/payment_app.php" to ::createOrder,
    "/app/pay/check_order.php" to { form ->
        """{"code":201,"message":"订单未支付","data":{"order":${json(form["order"].orEmpty())},"status":"unpaid"}}"""
    },
))

private val counter = AtomicLong()

private fun createOrder(form: Map<String, String>): String {
    if (form["token"].isNullOrBlank()) return """{"code":401,"message":"请先登录"}"""
    val now = System.currentTimeMillis()
    val order = "$now${"%04d".format(counter.incrementAndGet())}"
    val fields = linkedMapOf(
        "appid" to form["appid"].orEmpty(), "noncestr" to UUID.randomUUID().toString().replace("-", ""),
        "package" to "Sign=WXPay", "partnerid" to "stub-partner", "prepayid" to "wx-prepay-$order",
        "timestamp" to (now / 1000).toString(),
    )
    val signed = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=stub-key"
    fields["sign"] = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02X".format(it) }
    val data = fields.entries.joinToString(",") { "${json(it.key)}:${json(it.value)}" }
    return """{"code":200,"message":"下单成功","data":{"order":${json(order)},$data}}"""
}
