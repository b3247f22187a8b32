/*
 * Empty base type that bounds the service classes ApiManager caches.
 */
package cn.zalvovo.shopping.api;

public abstract class BaseApi {
}
