/*
 * Holds the sign and sign_iv JSON fields. The no-argument constructor leaves both null.
 */
package com.selmetia.sdk.download;

public class SignInfo {
	@JsonKey(value = "sign")
	public String sign;
	@JsonKey(value = "sign_iv")
	public String signIv;

	public SignInfo() {
	}

	public SignInfo(final String sign, final String signIv) {
		this.sign = sign;
		this.signIv = signIv;
	}
}
