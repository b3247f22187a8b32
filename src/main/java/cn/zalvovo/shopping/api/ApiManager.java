/*
 * Hands out one shared instance per API service class, created lazily through its no-argument
 * constructor by reflection and kept in a map. The manager itself is a double-checked lazy
 * singleton on a volatile field. getOrCreate is synchronized, so two threads can't build the same
 * service twice.
 */
package cn.zalvovo.shopping.api;

import java.util.HashMap;

public class ApiManager {
    private static volatile ApiManager instance;
    private HashMap<Class<? extends BaseApi>, BaseApi> services = new HashMap<>();

    private synchronized BaseApi getOrCreate(Class<? extends BaseApi> cls) {
        BaseApi service = services.get(cls);
        if (service == null) {
            try {
                // If construction throws, nothing is cached and null is returned, so the static
                // getter returns null and the next call tries again.
                service = cls.newInstance();
                services.put(cls, service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return service;
    }

    public static SignatureApi getSignatureApi() {
        return (SignatureApi) getInstance().getOrCreate(SignatureApi.class);
    }

    public static ShopApiFacade getShopApi() {
        return (ShopApiFacade) getInstance().getOrCreate(ShopApiFacade.class);
    }

    public static ContentApi getContentApi() {
        return (ContentApi) getInstance().getOrCreate(ContentApi.class);
    }

    public static AccountApi getAccountApi() {
        return (AccountApi) getInstance().getOrCreate(AccountApi.class);
    }

    private static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }
}
