/*
 * Keeps the result={...} text of an answer; checkSign only searches it for sign="<given>".
 */
package unnamed;

/**
 * Stand-in for the Alipay SDK's result checker: reads a plugin answer "resultStatus={..};memo={..};result={..}"
 * and checks the sign the server gave against the one in its result.
 */
public class PayResultParser {
	private String result;

	public PayResultParser(String answer) {
		result = part(answer, "result=");
	}

	private static String part(String answer, String key) {
		int start = answer.indexOf(key + "{");
		if (start < 0) {
			return "";
		}
		start += key.length() + 1;
		int end = answer.indexOf("}", start);
		return end < 0 ? "" : answer.substring(start, end);
	}

	/** 0 = no result to check, 1 = signature does not match, 2 = signature ok. */
	public int checkSign(String sign) {
		if (result.length() == 0) {
			return 0;
		}
		if (sign != null && sign.length() > 0 && result.indexOf("sign=\"" + sign + "\"") >= 0) {
			return 2;
		}
		return 1;
	}
}
