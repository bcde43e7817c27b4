/*
 * Maps server error codes to display messages for CommonSubscriber's failure path. A single lazily
 * created instance fills an ArrayMap once in its private constructor and afterwards only reads
 * from it, so getTip lookups never change the map. Codes are grouped by prefix, A_, AC_, B_ and
 * E_, each numbered from zero.
 */
package cn.melberix.android.account.rx;

import android.support.v4.util.ArrayMap;

public class ErrorCodeTips {

    /**
     * Volatile so the double-checked lock publishes an instance whose map is already filled.
     */
    private volatile static ErrorCodeTips instance;

    /**
     * Filled only by initTips and never written after construction; keys are the error_code
     * strings from the server's error body.
     */
    private ArrayMap<String, String> sMap;

    /**
     * Private, so getInstance is the only way to obtain the table, and the table is built exactly
     * once per instance.
     */
    private ErrorCodeTips() {
        initTips();
    }

    public static ErrorCodeTips getInstance() {
        // The outer check avoids locking on every lookup; the inner check stops a second
        // construction when two threads both saw null.
        if (instance == null) {
            synchronized (ErrorCodeTips.class) {
                if (instance == null)
                    instance = new ErrorCodeTips();
            }
        }
        return instance;

    }

    /**
     * Looks the code up directly, with no trimming or case folding, so "ac_1" would not match
     * "AC_1".
     */
    public String getTip(String code) {
        String msg = sMap.get(code);
        // Unknown codes, and a null code, give an empty string rather than null, so callers can
        // pass the result straight on.
        if (msg == null) {
            msg = "";
        }
        return msg;
    }


    private void initTips() {
        // Each put uses a distinct key; a repeated key would silently replace the earlier message.
        sMap = new ArrayMap<>();
        sMap.put("A_0", "The error controller caught a non-Catastrophe error.");
        sMap.put("A_1", "Could not get configuration for Tiger");
        sMap.put("A_2", "Could not parse string into json");
        sMap.put("A_3", "IP address was found in Tiger's block list");
        sMap.put("A_4", "Could not parse xml into JavaScript object");
        sMap.put("A_5", "无效的用户输入");
        sMap.put("A_6", "ip not in whitelist");
        sMap.put("AC_0", "用户不存在");
        sMap.put("AC_1", "密码不正确");
        sMap.put("AC_2", "用户不能重复设置初始密码");
        sMap.put("AC_3", "用户不能重复更新用户名");
        sMap.put("AC_4", "存在相同的用户名");
        sMap.put("AC_5", "用户需要绑定手机号或邮箱");
        sMap.put("AC_6", "用户已经绑定手机号");
        sMap.put("AC_7", "手机号已经被绑定");
        sMap.put("AC_8", "旧手机号错误");
        sMap.put("AC_9", "手机号未被注册");
        sMap.put("AC_10", "用户不能绑定相同的旧手机号");
        sMap.put("AC_11", "发送邮件太频繁");
        sMap.put("AC_12", "无效的pid");
        sMap.put("AC_13", "邮箱已经被注册");
        sMap.put("AC_14", "请用当前绑定的手机号发送验证码");
        sMap.put("AC_15", "邮箱验证码已经失效");
        sMap.put("AC_16", "用户不能绑定相同的旧手机号");
        sMap.put("AC_17", "错误的名字");
        sMap.put("AC_18", "id不是数组");
        sMap.put("AC_19", "id为空");
        sMap.put("AC_20", "id不是数字或字符串");
        sMap.put("AC_21", "无效的签名");
        sMap.put("AC_22", "存在相同的昵称");
        sMap.put("AC_23", "无效的QQ appid");
        sMap.put("AC_24", "无效的选择区域");
        sMap.put("AC_25", "invalid_toB_code");
        sMap.put("AC_26", "无效的验证码");
        sMap.put("AC_27", "邮箱未被注册");
        sMap.put("AC_28", "邮箱查询");
        sMap.put("AC_29", "邮箱字段");
        sMap.put("AC_30", "over_max_batch_registeration_limit_in_one_time");
        sMap.put("AC_31", "achieved_registration_limit");
        sMap.put("AC_32", "current_product_doses_not_exist_code_to_token_url");
        sMap.put("AC_33", "微信或者QQ账号已经被他人使用");
        sMap.put("AC_34", "微信或者QQ账号已经被你使用");
        sMap.put("AC_35", "platform source error");
        sMap.put("AC_36", "不能解绑");
        sMap.put("AC_37", "unionid为空");
        sMap.put("AC_38", "账号已经被绑定");
        sMap.put("AC_39", "不正确的token");
        sMap.put("AC_40", "没有找到该appId");
        sMap.put("B_0", "无效的手机号");
        sMap.put("B_1", "验证码发送太频繁");
        sMap.put("B_2", "用户短时间内发送了太多短信请求");
        sMap.put("B_3", "发送验证码失败");
        sMap.put("B_4", "用户提供的短信代码响应失败");
        sMap.put("B_5", "用户已存在");
        sMap.put("B_6", "老师不存在");
        sMap.put("B_7", "管理员不存在");
        sMap.put("B_8", "用户不存在或者密码不正确");
        sMap.put("B_9", "重置验证码不对或者已过期");
        sMap.put("B_10", "账号密码需要");
        sMap.put("B_11", "获取验证码失败");
        sMap.put("B_12", "获取JiLinEdu token失败");
        sMap.put("B_13", "验证JiLinEdu用户sessionId失败");
        sMap.put("B_14", "获取JiLinEdu用户信息失败");
        sMap.put("B_15", "检查JiLinEdu ticket失败");
        sMap.put("B_16", "手机号已被使用");
        sMap.put("B_17", "手机号已经被绑定账号");
        sMap.put("B_18", "无效的用户");
        sMap.put("B_19", "根不存在");
        sMap.put("B_20", "无法得到noahedu用户");
        // E_ codes concern tokens and authorization.
        sMap.put("E_0", "没有授权的token");
        sMap.put("E_1", "token已经过期");
        sMap.put("E_2", "用户类型无效");
        sMap.put("E_3", "用户没有权限");
        sMap.put("E_4", "用户jwt已经满期");
        sMap.put("E_5", "用户未被授权");
        sMap.put("E_6", "公共路由和定义的用户类型");

    }


}
