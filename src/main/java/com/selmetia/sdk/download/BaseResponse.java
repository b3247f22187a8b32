package com.selmetia.sdk.download;

/**
 * Base of the JSON bodies carried by a packet. hasCommonParams asks for addCommonParams before
 * encoding; compressible turns the packet's gzip off when false.
 */
public class BaseResponse {
    transient boolean hasCommonParams;
    transient boolean compressible = true;

    /**
     * Empty here; a body that sets hasCommonParams overrides this to fill in shared fields.
     */
    void addCommonParams() {
    }
}
