package com.ellefen.newtmc.alipay;

import java.util.Map;

/**
 * 支付宝 SDK payV2 返回结果（键 resultStatus、result）
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
