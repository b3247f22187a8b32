/*
 * Base callback for RequestExecutor: responseType, taken from the subclass's type argument, is
 * what doRequest parses the body into. Every hook does nothing by default, and parseResponse
 * returns null.
 */
package com.selmetia.sdk.download;

import java.lang.reflect.Type;

public abstract class ResponseHandler<T> {

    public final Type responseType = TypeUtils.resolveTypeArgument(getClass());
    
    public void prepareRequest(RequestPacket request){
        
    }
    
    /**
     * Runs before the request is sent.
     */
    public void onStart() {
    }

    public abstract void onSuccess(T data, Response response,Object result);
    public void onFailure(T data, Response response, ResponseCode code){ 
    }
    public Object parseResponse(T data, Response response){
        return null;
    }

    /**
     * Runs after onSuccess or onFailure.
     */
    public void onComplete() {
    }
}
