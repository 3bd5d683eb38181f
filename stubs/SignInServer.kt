// A plain stand-in for the WeChat sign-in service (POST /app/login/wechat_login.php), used by the
// tests and the README's start command. Any non-blank code signs in; names are derived from it.
package stubs

class SignInServer(port: Int = 0) : FormJsonServer(port, mapOf("/app/login/wechat_login.php" to ::signIn))

private fun signIn(form: Map<String, String>): String {
    val code = form["code"].orEmpty()
    if (code.isBlank()) return """{"code":400,"message":"缺少微信授权码"}"""
    return """{"code":200,"message":"登录成功","data":{"token":${json("token-$code")},""" +
        """"info":{"user":${json("wx_$code")},"name":${json("微信用户$code")}}}}"""
}
